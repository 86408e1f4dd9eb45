/*
 * Binds a list of orders into RecyclerView rows, one row per order, each with a nested list of
 * that order's goods, a status label and action buttons that depend on the status.
 * onBindViewHolder takes the status text from MyUtil.getOrderStatus and uses it to pick which of
 * the pay, cancel, use, buy-again and bargain buttons show. Pay, cancel and use clicks go to the
 * listener passed in, with an order number or a marker string as the view tag. Buy-again rebuilds
 * the order as a one-shop cart, posts it to the cart-add endpoint and opens CartActivity on
 * success. The bargain button either opens an existing bargain page or calls bargainStart, whose
 * response feeds contentShare and the shared umShareListener.
 */
package com.dradatec.haoshua.adapter.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.CommitOrderInfo;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.order.OrdersActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.CartGoodViewholder> {

    private Context mContext;
    private String mOrderType = "";
    private View.OnClickListener mOnClickListener;
    /**
     * Backing list of orders. It stays null after the three-argument constructor until setList is
     * called, and in that state getItemCount reports zero rows.
     */
    private List<OrderInfoNew> mOrderList;
    /**
     * Scratch state for the buy-again click, shared by every row. Each click rebuilds listsBean
     * and clears and refills goodsList and cartInfoList in place, so after any click these fields
     * hold the data of the most recently tapped row.
     */
    private CartInfo.DataBean.ListsBean listsBean;
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList = new ArrayList<>();
    /**
     * Public and mutated on every buy-again click. Anything outside the adapter that reads it sees
     * the single shop entry built for the last click.
     */
    public List<CartInfo.DataBean.ListsBean> cartInfoList = new ArrayList<>();
    private CommitOrderInfo mCommitOrderInfo = new CommitOrderInfo();

    /**
     * Leaves mOrderList null, so the list shows no rows until setList supplies one.
     */
    public OrderListAdapter(Context context, View.OnClickListener onClickListener, String orderType) {
        mContext = context;
        mOnClickListener = onClickListener;
        mOrderType = orderType;
    }

    public OrderListAdapter(Context context, View.OnClickListener onClickListener, String orderType, List<OrderInfoNew> orderList) {
        mOrderList = orderList;
        mContext = context;
        mOnClickListener = onClickListener;
        mOrderType = orderType;
    }

    public List<OrderInfoNew> getmOrderList() {
        return mOrderList;
    }

    /**
     * Stores the given reference without copying it and redraws every row. Passing null makes the
     * list empty through the null check in getItemCount.
     */
    public void setList(List<OrderInfoNew> orderList) {
        mOrderList = orderList;
        notifyDataSetChanged();
    }

    @Override
    public CartGoodViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout parameters from XML apply,
        // while the RecyclerView attaches the view itself.
        CartGoodViewholder cartGoodViewholder = new CartGoodViewholder(LayoutInflater.from(mContext).inflate(R.layout.order_good_item, parent, false));
        return cartGoodViewholder;
    }

    @Override
    public void onBindViewHolder(CartGoodViewholder holder, int position) {
        // The position indexes mOrderList directly. It is also stored in the holder because the
        // copy-button listener is created once per holder, not on each bind.
        final OrderInfoNew orderInfoNew = mOrderList.get(position);
        holder.setPos(position);
        holder.tv_cart_store_name.setText(orderInfoNew.getShop_name());
        OrderALLGoodAdapter adapter;
        // The inner adapter and its layout manager are created only the first time a holder is
        // bound. On later rebinds of a recycled holder the same adapter is reused and only its
        // data is replaced.
        if (holder.order_inner_recyclerview.getAdapter() == null) {
            adapter = new OrderALLGoodAdapter(mContext, mOnClickListener);
            holder.order_inner_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            holder.order_inner_recyclerview.setAdapter(adapter);
        } else {
            adapter = (OrderALLGoodAdapter) holder.order_inner_recyclerview.getAdapter();
        }
        adapter.setGoodList(orderInfoNew);
        // Holders are recycled, so each status branch below sets the visibility of the pay,
        // cancel, use and buy-again buttons explicitly, and the bargain button starts hidden. A
        // status that matches none of the branches leaves the state text and those buttons as the
        // previous row set them.
        holder.ll_btn_bottom_parent.setVisibility(View.VISIBLE);
        holder.tv_bargain.setVisibility(View.GONE);
        String orderStatus = MyUtil.getOrderStatus(orderInfoNew);
        // Only the unpaid branch can change this flag. It decides further down whether the pay
        // button's tag is the order number or the off-shelf marker.
        boolean isOnShelf = true;
        if (orderStatus.equals("已取消")) {
            holder.tv_state.setText("已取消");
            holder.tv_goto_pay.setVisibility(View.GONE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_goto_use.setVisibility(View.GONE);
            holder.tv_buy_again.setVisibility(View.GONE);
        } else if (orderStatus.equals("已删除")) {
            holder.tv_state.setText("已删除");
            holder.tv_goto_pay.setVisibility(View.GONE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_goto_use.setVisibility(View.GONE);
            holder.tv_buy_again.setVisibility(View.GONE);
        } else if (orderStatus.equals("未支付")) {
            holder.tv_state.setText("未支付");
            holder.tv_goto_pay.setVisibility(View.VISIBLE);
            holder.tv_cancel_order.setVisibility(View.VISIBLE);
            holder.tv_goto_use.setVisibility(View.GONE);
            holder.tv_buy_again.setVisibility(View.GONE);

            // The scan stops at the first goods item whose sell status is 4 and leaves isOnShelf
            // false. For example, statuses 1, 4, 1 give false, and statuses 1, 2 give true.
            for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()){
                if (goodsListBean.getSell_status() == 4){
                    isOnShelf = false;
                    break;
                }
                isOnShelf = true;
            }
        } else if (orderStatus.equals("已消费")) {
            // The label shown here differs from the status string that matched, so a change to the
            // status text in MyUtil has to be made in the condition, not in the label.
            holder.tv_state.setText("已使用");
            holder.tv_goto_pay.setVisibility(View.GONE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_goto_use.setVisibility(View.GONE);
            holder.tv_buy_again.setVisibility(View.VISIBLE);
            // This global flag from HaoShuaApplication is read on every bind. When it is false,
            // the bargain button stays hidden for consumed orders.
            if (HaoShuaApplication.barginStatu) {
                holder.tv_bargain.setVisibility(View.GONE);
                final OrderInfoNew.BargainInfo activityInfo = orderInfoNew.getActivity_info();
                if (activityInfo != null) {
                    // An empty or "0" bargain status keeps the button hidden. Any other value
                    // shows it with a fixed label that opens the existing bargain page. A null
                    // activity info leaves it hidden through the setVisibility call above.
                    if (TextUtils.isEmpty(activityInfo.getBargain_status())) {
                        holder.tv_bargain.setVisibility(View.GONE);
                    } else if (activityInfo.getBargain_status().equals("0")) {
                        holder.tv_bargain.setVisibility(View.GONE);
                    } else {
                        holder.tv_bargain.setVisibility(View.VISIBLE);
                        holder.tv_bargain.setText("提现活动");
                        // A new listener is set on every bind so that it captures this row's
                        // activityInfo rather than the info of a row the holder showed earlier.
                        holder.tv_bargain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, JsCallJavaActivity.class);
                                intent.putExtra(JsCallJavaActivity.LOAD_URL, activityInfo.getBargain_url());
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }
            } else {
                holder.tv_bargain.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("未消费")) {
            holder.tv_state.setText("未使用");
            holder.tv_goto_pay.setVisibility(View.GONE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_buy_again.setVisibility(View.GONE);
            // When the goods list is null, the use button is hidden without scanning.
            if (orderInfoNew.getGoods_list() != null) {
                // the button is only shown when some goods have refund status 1 or 4
                boolean hideGotoUse = true;
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    if (goodsListBean.getRefund_status() == 1 || goodsListBean.getRefund_status() == 4) {
                        hideGotoUse = false;
                        break;
                    }
                }
                if (hideGotoUse) {
                    holder.tv_goto_use.setVisibility(View.GONE);
                } else {
                    holder.tv_goto_use.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tv_goto_use.setVisibility(View.GONE);
            }


            // Unlike the consumed branch, here the button shows whenever activity info exists and
            // has a non-empty title, which becomes its text. The click listener is attached even
            // when the missing title has hidden the button.
            if (HaoShuaApplication.barginStatu) {
                holder.tv_bargain.setVisibility(View.GONE);
                final OrderInfoNew.BargainInfo activityInfo = orderInfoNew.getActivity_info();
                if (activityInfo != null) {
                    holder.tv_bargain.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(activityInfo.getTitle())) {
                        holder.tv_bargain.setText(activityInfo.getTitle());
                    } else {
                        holder.tv_bargain.setVisibility(View.GONE);
                    }
                    holder.tv_bargain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status "0" or none starts a bargain through bargainStart, which then
                            // shares it. Any other value opens the existing bargain page.
                            if (TextUtils.isEmpty(activityInfo.getBargain_status()) || activityInfo.getBargain_status().equals("0")) {
                                bargainStart(orderInfoNew.getOrder_number());
                            } else {
                                Intent intent = new Intent(mContext, JsCallJavaActivity.class);
                                intent.putExtra(JsCallJavaActivity.LOAD_URL, activityInfo.getBargain_url());
                                mContext.startActivity(intent);
                            }
                        }
                    });


                }
            } else {
                holder.tv_bargain.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("已退款")) {
            holder.tv_state.setText("已退款");
            holder.tv_goto_pay.setVisibility(View.GONE);
            holder.tv_cancel_order.setVisibility(View.GONE);
            holder.tv_goto_use.setVisibility(View.GONE);
            holder.tv_buy_again.setVisibility(View.GONE);
        }
        // The use and cancel buttons always carry the order number as their tag, even while
        // hidden, so the shared listener passed to the constructor can tell which order was
        // tapped.
        holder.tv_goto_use.setOnClickListener(mOnClickListener);
        holder.tv_goto_use.setTag(orderInfoNew.getOrder_number());
        holder.tv_order_num.setText("订单编号：" + orderInfoNew.getOrder_number());
        holder.tv_tips.setText(orderInfoNew.getList_tips());
        holder.tv_goto_pay.setOnClickListener(mOnClickListener);
        // the click listener reads the tag: an order number, or a marker for goods taken off the shelf
        if (isOnShelf){
            holder.tv_goto_pay.setTag(orderInfoNew.getOrder_number());
        }else {
            holder.tv_goto_pay.setTag("商品下架");
        }

        holder.tv_cancel_order.setTag(orderInfoNew.getOrder_number());
        holder.tv_cancel_order.setOnClickListener(mOnClickListener);
        // Buy-again turns the order into a cart entry for its shop, sends the goods and their
        // quantities to the cart-add endpoint, and on success opens the cart screen.
        holder.tv_buy_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the fast-click check with a 3000 argument reports true,
                // before any shared list is touched or a request is sent.
                if (FastClickUtil.isFastClickWithTime(3000)) {
                    return;
                }
                listsBean = new CartInfo.DataBean.ListsBean();
                listsBean.setShop_name(orderInfoNew.getShop_name());
                // The shop id comes in as a string and is parsed to an int here. A non-numeric id
                // throws NumberFormatException inside the click handler.
                listsBean.setShop_id(Integer.valueOf(orderInfoNew.getShop_id()));
                listsBean.setShop_user_id(orderInfoNew.getShop_user_id());
                goodsList.clear();
                // Copies each ordered goods item into a cart product with the same quantity, price
                // and shop data, and marks it selected.
                for (OrderInfoNew.GoodsListBean goods : orderInfoNew.getGoods_list()) {
                    CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = new CartInfo.DataBean.ListsBean.ProductListsBean();
                    productListsBean.setGoods_id(goods.getGoods_id());
                    productListsBean.setShop_id(orderInfoNew.getShop_id());
                    productListsBean.setName(goods.getName());
                    productListsBean.setDesc(goods.getDesc());
                    productListsBean.setImage_url(goods.getImage_url());
                    productListsBean.setStatus(goods.getSell_status());
                    productListsBean.setShop_name(orderInfoNew.getShop_name());
                    productListsBean.setPrice(goods.getPrice());
                    productListsBean.setShop_user_id(orderInfoNew.getShop_user_id());
                    productListsBean.setNum(goods.getNum());
                    productListsBean.setSelected(true);
                    goodsList.add(productListsBean);
                }
                listsBean.setGoods_list(goodsList);
                cartInfoList.clear();
                cartInfoList.add(listsBean);
                mCommitOrderInfo.cartInfoList = cartInfoList;
                List<GoodsOrder> orders = new ArrayList<>();
                // Every product built above is selected, so every goods item of the order becomes
                // a GoodsOrder. The id comes from getId when that is non-null, because the second
                // assignment overwrites the first, and otherwise from goods_id, which is the only
                // id set above.
                for (int i = 0; i < goodsList.size(); i++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean product = goodsList.get(i);
                    if (product.isSelected) {
                        GoodsOrder goodsOrder = new GoodsOrder();
                        if (product.getGoods_id() != null) {
                            goodsOrder.setId(product.getGoods_id());
                        }
                        if (product.getId() != null) {
                            goodsOrder.setId(product.getId());
                        }
                        goodsOrder.setNum(product.getNum());
                        orders.add(goodsOrder);
                    }
                }
                // Because every product is selected, this list is empty only when the order had no
                // goods. In that case a toast asks the user to pick goods and nothing is posted.
                if (orders.size() == 0) {
                    ToastUtils.show(mContext, "请选择商品");
                    return;
                }

                // Serialises the orders with Gson and parses the result back into a JsonArray, so
                // the params map carries a JSON tree under the data key instead of a plain string.
                // For example, two goods become a two-element array.
                String json = new Gson().toJson(orders);
                Log.e("zztjson000999","看看："+json);

                JsonArray ja = new JsonParser().parse(json).getAsJsonArray();

                Map<String,Object> params = new HashMap<>();
                params.put("data",ja);
                // The token header is read from the current user at click time.
                HttpUtils.with(mContext).url("https://api.shop-backend.example/spcart/add")
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .post()
                        .addParams(params)
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                HSToastUtil.show("" + e.getMessage());
                                Log.e("UserCenterActivity", "" + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String result) {

                                // The success, server-failure and token-lapse callbacks switch to
                                // the UI thread through ThreadUtils before they show toasts or
                                // start activities. onError and noNetWorkConnect call HSToastUtil
                                // directly.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HSToastUtil.show("加入购物成功");
                                        Intent intent  = new Intent(mContext, CartActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }

                            @Override
                            public void noNetWorkConnect() {
                                HSToastUtil.show("网络异常，请稍后再试...");
                            }

                            @Override
                            public void onFailResponse(final HttpResBean httpResBean) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HSToastUtil.show(httpResBean.getMsg());
                                    }
                                });
                            }

                            @Override
                            public void onTokenLapse() {
                                // An expired token sends the user to the login screen. The cart
                                // request is not retried afterwards.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContext.startActivity(new Intent(mContext, AccountLoginAct.class));
                                    }
                                });
                            }
                        });
            }
        });
        // A null item count hides the totals row. Otherwise sum_money is divided by 100 through
        // CalcUtils. For example, 1250 becomes 12.5 and shows as ¥12.5, and 1200 becomes 12.0 and
        // shows as ¥12.0, because the double is printed as is.
        if (orderInfoNew.getSum_number() == null) {
            holder.ll_total.setVisibility(View.GONE);
        } else {
            holder.ll_total.setVisibility(View.VISIBLE);
            holder.tv_total_count.setText("总计(" + orderInfoNew.getSum_number() + "件)");
            double totalPrice = CalcUtils.divide(Double.valueOf(orderInfoNew.getSum_money()), Double.valueOf(100));
            holder.tv_total_price.setText("¥" + totalPrice);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing, which covers the time before setList is
        // first called.
        if (mOrderList == null) {
            return 0;
        }
        return mOrderList.size();
    }

    /**
     * Holds the views of one order row. As an inner class it reads the adapter's mOrderList and
     * mContext directly from its copy listener.
     */
    public class CartGoodViewholder extends RecyclerView.ViewHolder {

        private TextView tv_cart_store_name;
        private ImageView iv_store_icon;

        private TextView tv_order_num;
        private TextView tv_state;

        private TextView tv_tips;

        private RecyclerView order_inner_recyclerview;

        private LinearLayout ll_btn_bottom_parent;

        private TextView tv_goto_pay;
        private TextView tv_cancel_order;
        private TextView tv_buy_again;
        private TextView tv_goto_use;
        private TextView tv_bargain;
        private TextView tv_total_count;
        private TextView tv_total_price;
        private LinearLayout ll_total;
        private TextView tv_cope_icon;

        /**
         * Position of the row most recently bound to this holder. onBindViewHolder writes it and
         * the copy listener reads it.
         */
        private int pos;

        public CartGoodViewholder(View itemView) {
            super(itemView);
            tv_cart_store_name = itemView.findViewById(R.id.tv_cart_store_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            order_inner_recyclerview = itemView.findViewById(R.id.order_inner_recyclerview);
            ll_btn_bottom_parent = itemView.findViewById(R.id.ll_btn_bottom_parent);
            tv_goto_pay = itemView.findViewById(R.id.tv_goto_pay);
            tv_cancel_order = itemView.findViewById(R.id.tv_cancel_order);
            tv_buy_again = itemView.findViewById(R.id.tv_buy_again);
            tv_goto_use = itemView.findViewById(R.id.tv_goto_use);
            tv_bargain = itemView.findViewById(R.id.tv_bargain);
            tv_total_count = itemView.findViewById(R.id.tv_total_count);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            ll_total = itemView.findViewById(R.id.ll_total);
            tv_cope_icon = itemView.findViewById(R.id.tv_cope_icon);
            tv_order_num = itemView.findViewById(R.id.tv_order_num);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            // The buy-again and use buttons start hidden, and each bind then sets them according
            // to the order's status.
            tv_buy_again.setVisibility(View.GONE);
            tv_goto_use.setVisibility(View.GONE);
            // Copies the order number of the row at pos to the clipboard and shows a toast. The
            // listener is attached once per holder, so it depends on setPos being called on every
            // bind.
            tv_cope_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfoNew oin = mOrderList.get(getPos());
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(oin.getOrder_number());
                    ToastUtils.show(mContext, "复制成功");
                }
            });
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getPos() {
            return this.pos;
        }
    }

    /**
     * Starts a bargain for one order. A logged-out user is sent to the login screen and a null
     * order number gets a toast. Otherwise the order number is posted, and on success
     * thumbnail_url, title, describe and bargain_url are read from the response's data object and
     * shared to the WEIXIN platform through contentShare.
     */
    private void bargainStart(String order_number) {
        if (!AccountManagerNew.getInstance().isUserLogin()) {
            Intent intent = new Intent(mContext, AccountLoginAct.class);
            mContext.startActivity(intent);
            return;
        }

        if (order_number == null) {
            HSToastUtil.show("订单异常");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_number", order_number);
        HttpUtils.with(mContext).url("https://api.shop-backend.example/bargain/bargain_start")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("CosumeSucessActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String result) {

                        // Parsing and sharing run on the UI thread, because contentShare shows a
                        // dialog and starts a share action from the activity.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject resultJO = new JSONObject(result);
                                    // A missing or JSON-null data field ends the handler with no
                                    // message. A data object that lacks any of the four keys makes
                                    // getString throw JSONException, which is caught and shown as
                                    // a toast, and nothing is shared.
                                    if (!resultJO.isNull("data")) {
                                        JSONObject dataJO = resultJO.getJSONObject("data");
                                        if (dataJO != null) {
                                            String thumbnail_url = dataJO.getString("thumbnail_url");
                                            String title = dataJO.getString("title");
                                            String describe = dataJO.getString("describe");
                                            String bargain_url = dataJO.getString("bargain_url");
                                            contentShare(SHARE_MEDIA.WEIXIN, thumbnail_url, title, describe, bargain_url);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // As with the cart request, a lapsed token opens the login screen, and the
                        // bargain is not started again afterwards.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.startActivity(new Intent(mContext, AccountLoginAct.class));
                            }
                        });


                    }
                });

    }

    /**
     * Builds a web share with the bargain URL, the title, the description and the thumbnail image,
     * then starts a ShareAction on the given platform. Every outcome of the share is reported to
     * umShareListener.
     */
    private void contentShare(SHARE_MEDIA share_media, String thumbnail_url, String title, String describe, String bargain_url) {
        Log.e("UMeng分享", "title:" + title + "\r\ndesc:" + describe + "\r\nthumbnail_url:" + thumbnail_url + "\r\nbargain_url:" + bargain_url);
        // Sharing needs an Activity context. Any other context gets a long toast and no share is
        // started.
        if (mContext instanceof Activity) {
            UMImage image = new UMImage(mContext, thumbnail_url); //图片来源
            UMWeb web = new UMWeb(bargain_url);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(describe);//描述
            (((OrdersActivity) mContext)).showDiglog();
            new ShareAction(((OrdersActivity) mContext))
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(umShareListener).share();
        } else {
            Toast.makeText(mContext, "Context异常", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One listener is shared by all share requests from this adapter. Each callback hides the
     * OrdersActivity dialog, and every callback except onStart also shows a long toast with the
     * outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (mContext != null) {
                ((OrdersActivity) mContext).hideDiglog();
            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mContext != null) {
                ((OrdersActivity) mContext).hideDiglog();
            }

            Toast.makeText(mContext, "分享成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mContext != null) {
                ((OrdersActivity) mContext).hideDiglog();
            }

            // The throwable's message is appended to the failure text, so the toast shows the
            // cause reported by the share library.
            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mContext != null) {
                ((OrdersActivity) mContext).hideDiglog();
            }

            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };
}
