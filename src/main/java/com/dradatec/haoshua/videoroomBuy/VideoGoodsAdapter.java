/*
 * Shows one shop's products as checkable rows and turns the user's picks into either an
 * add-to-cart request or an order confirmation screen. Selection is held in two places kept in
 * step: each product's selected flag and checkItemList, which holds row positions. Row checkboxes,
 * checkAll and quantity clicks update these and then call getTotalPrice. getTotalPrice sums the
 * selected items in cents and reports the total, the unit count and whether every row is selected
 * through OnVideoGoodsAdapterEvent. Until setCartInfoList is called there are no rows, and both
 * purchase actions stop at a prompt.
 */
package com.dradatec.haoshua.videoroomBuy;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.CommitOrderInfo;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.order.OrderConfirmActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.widget.AmountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be created and used on a thread with a Looper, since checkAll queues its refresh on the
 * calling thread's MessageQueue.
 */
public class VideoGoodsAdapter extends RecyclerView.Adapter<VideoGoodsAdapter.VideoGoodsViewholder> {

    private Context mContext;
    /**
     * Stays null until setCartInfoList runs, and getItemCount treats null as zero rows.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> mCartItemList;
    private OnVideoGoodsAdapterEvent mOnClickListener;
    /**
     * payGoods rebuilds this to hold exactly one entry, listsBean, before passing it on inside
     * mCommitOrderInfo.
     */
    public List<CartInfo.DataBean.ListsBean> cartInfoList = new ArrayList<>();
    private CommitOrderInfo mCommitOrderInfo = new CommitOrderInfo();
    /**
     * Holds positions, not product ids, so binding can restore a checkbox when a holder is reused
     * for another row.
     */
    private List<Integer> checkItemList = new ArrayList<>();
    /**
     * The shop wrapper is built once per adapter and reused, and payGoods refreshes its name and
     * goods before each confirmation.
     */
    private CartInfo.DataBean.ListsBean listsBean;

    /**
     * Both ids go through Integer.valueOf, so they must be decimal integer strings or construction
     * throws NumberFormatException.
     */
    public VideoGoodsAdapter(Context context, OnVideoGoodsAdapterEvent onClickListener, String name, String shop_id, String shop_user_id) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;

        listsBean = new CartInfo.DataBean.ListsBean();
        listsBean.setShop_id(Integer.valueOf(shop_id));
        listsBean.setShop_user_id(Integer.valueOf(shop_user_id));
    }

    /**
     * Positions already in checkItemList are kept, so after a swap they point at whatever rows now
     * sit at those indexes.
     */
    public void setCartInfoList(List<CartInfo.DataBean.ListsBean.ProductListsBean> cartItemList) {
        mCartItemList = cartItemList;
        //加载数据
        notifyDataSetChanged();
        //计算总价格
        getTotalPrice();
    }

    /**
     * 创建viewholder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public VideoGoodsViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still applies its layout params.
        return new VideoGoodsViewholder(LayoutInflater.from(mContext).inflate(R.layout.cart_good_item, parent, false));
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull VideoGoodsViewholder holder, int position) {
// 当前position 绑定的 cartItem 数据
        CartInfo.DataBean.ListsBean.ProductListsBean productCartItem = mCartItemList.get(position);
        if (!TextUtils.isEmpty(productCartItem.getImage_url())) {
            new ImageLoaderImpl().loadImage(mContext, productCartItem.getImage_url()).into(holder.iv_good_view);
        } else {
            // Clearing the Glide request keeps a late image from the row's earlier product from
            // landing in this reused view.
            Glide.with(mContext).clear(holder.iv_good_view);
            holder.iv_good_view.setImageDrawable(null);
        }
        //商品名称
        if (!TextUtils.isEmpty(productCartItem.getName())) {
            holder.tv_good_name.setText(productCartItem.getName());
        } else {
            holder.tv_good_name.setText("");
        }
//简介
        if (!TextUtils.isEmpty(productCartItem.getDesc())) {
            holder.tv_intro.setText(productCartItem.getDesc());
        } else {
            holder.tv_intro.setText("");
        }
//商品状态
        if (productCartItem.getStatus()==2){
            holder.checkbox_good_item.setEnabled(true);
            holder.tv_undercarriage.setVisibility(View.GONE);
            holder.tv_undercarriage_bg.setVisibility(View.GONE);
            holder.checkbox_good_item.setVisibility(View.VISIBLE);
        }else if (productCartItem.getStatus()==4){
            holder.checkbox_good_item.setEnabled(false);
            holder.tv_undercarriage.setVisibility(View.VISIBLE);
            holder.tv_undercarriage_bg.setVisibility(View.VISIBLE);
            holder.checkbox_good_item.setVisibility(View.INVISIBLE);
        }
        //价格
        holder.tv_good_price.setText("¥" + (productCartItem.getPrice() / 100.0));


        //复位  重要  否则checkbox会回复状态
        holder.checkbox_good_item.setTag(new Integer(position));
        // The listener is detached first so the setChecked below cannot fire the listener left by
        // the holder's previous row and change that row's selection.
        holder.checkbox_good_item.setOnCheckedChangeListener(null);

        //重新loadView 时 重新加载选中状态
        holder.checkbox_good_item.setChecked(checkItemList.contains(new Integer(position)));
        //给item 设置选中状态
        productCartItem.setSelected(checkItemList.contains(new Integer(position)));

        //选中赋值给item实体类
        holder.checkbox_good_item.setOnCheckedChangeListener((compoundButton, b) -> {
            //给item 设置选中状态
            productCartItem.setSelected(b);
            // The tag is an Integer, so contains compares by value; remove(new Integer(position))
            // calls remove(Object) and deletes that value, not the element at that index.
            if (b) {
                if (!checkItemList.contains(holder.checkbox_good_item.getTag())) {
                    //如果 选中的 list中不包含当前position 就添加
                    checkItemList.add(new Integer(position));
                }
            } else {
                if (checkItemList.contains(holder.checkbox_good_item.getTag())) {
                    //如果 选中的 list中包含当前position 就删除
                    checkItemList.remove(new Integer(position));
                }
            }
            //选中或不选中 重要  影响总钱数
            getTotalPrice();
        });

        //商品数量改变回调
        holder.amount_view.setText(String.valueOf(productCartItem.getNum()));
        // AmountView calls this after changing its own count, and the text is parsed back as the
        // new quantity before totals are redone.
        holder.amount_view.setLocalOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 给每个 item 指定数量
                int dishNum = Integer.parseInt(holder.amount_view.getText());
                productCartItem.setNum(dishNum);
                //选中或不选中 重要  影响总钱数
                getTotalPrice();
            }
        });
//来源于谁
        if (productCartItem.getNickname() != null) {
            holder.tv_from_user.setText("@" + productCartItem.getNickname());
        } else {
            // The shop name is used only when the nickname is null, so an empty nickname still
            // wins and the label shows just "@".
            if (productCartItem.getShop_name() != null) {
                holder.tv_from_user.setText("@" + productCartItem.getShop_name());
            } else {
                holder.tv_from_user.setText("");
            }
        }

    }

    /**
     * 返回有多少呗展示的个数
     *
     * @return
     */

    @Override
    public int getItemCount() {
        return mCartItemList == null ? 0 : mCartItemList.size();
    }

    /**
     * Looks up each child view once per holder so binding does not search the layout again.
     */
    public class VideoGoodsViewholder extends RecyclerView.ViewHolder {
        private TextView tv_good_name, tv_good_price, tv_intro, tv_from_user, tv_undercarriage, tv_undercarriage_bg;
        private AmountView amount_view;
        public ImageView iv_good_view;
        public CheckBox checkbox_good_item;

        public VideoGoodsViewholder(@NonNull View itemView) {
            super(itemView);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            checkbox_good_item = itemView.findViewById(R.id.checkbox_good_item);
            iv_good_view = itemView.findViewById(R.id.iv_good_view);
            amount_view = itemView.findViewById(R.id.amount_view);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            tv_from_user = itemView.findViewById(R.id.tv_from_user);
            tv_undercarriage = itemView.findViewById(R.id.tv_undercarriage);
            tv_undercarriage_bg = itemView.findViewById(R.id.tv_undercarriage_bg);
        }
    }

    /**
     * 加入购物车
     */
    public void addGoodToCart(String video_id) {
        // A null list, an empty list or no selected item each end with the same prompt and no
        // request.
        if (mCartItemList == null) {
            ToastUtils.show(mContext, "请选择商品");
            return;
        } else {
            if (mCartItemList.size() == 0) {
                ToastUtils.show(mContext, "请选择商品");
                return;
            }
        }
        List<GoodsOrder> goods_list = new ArrayList<>();
        for (int i = 0; i < mCartItemList.size(); i++) {
            //选中的
            CartInfo.DataBean.ListsBean.ProductListsBean dataBean = mCartItemList.get(i);
            if (dataBean.isSelected() == true) {
                //添加商品id和数量给加入购物车接口
                GoodsOrder goodsOrder= new GoodsOrder();
                // When both ids are present, getId is applied last and wins; the id stays unset
                // only when both are null.
                if (dataBean.getGoods_id() != null) {
                    goodsOrder.setId(dataBean.getGoods_id());
                }
                if (dataBean.getId() != null) {
                    goodsOrder.setId(dataBean.getId());
                }
                goodsOrder.setNum(dataBean.getNum());
                // A non-null video_id must be an integer string, because Integer.valueOf throws
                // otherwise.
                if (video_id != null) {
                    goodsOrder.setVideo_id(Integer.valueOf(video_id));
                }

                goods_list.add(goodsOrder);
            }
        }

        if (goods_list.size() == 0) {
            ToastUtils.show(mContext, "请选择商品");
            return;
        }

        // The goods are turned into JSON and parsed back into a JsonArray, so the data param holds
        // a JSON tree rather than a string or Java objects.
        Gson gson = new Gson();
        String json = gson.toJson(goods_list);
        Log.e("zztjson000999","看看："+json);
        JsonParser parser = new JsonParser();  //创建JsonParser
        JsonArray jsonElements =parser.parse(json).getAsJsonArray();

        Map<String, Object> params = new HashMap<>();
        params.put("data", jsonElements);

        // Sends the selected ids and quantities with the current user's token in a header.
        HttpUtils.with(mContext).url("https://api.shop.example/spcart/add")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(params)
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("VideoGoodsAdapter", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bodyString) {
                        // On success a toast is shown and the cart screen is opened, both run
                        // through ThreadUtils.runOnUiThread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("加入购物成功");
                                Intent intent = new Intent(mContext, CartActivity.class);
                                mContext.startActivity(intent);
                            }
                        });


                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the server's message for a response it marked as failed.
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token sends the user to the login screen instead of retrying.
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
     * 跳转到订单确认页
     */
    public void payGoods(String video_id) {
        final AliPayUtil aliPayUtil = new AliPayUtil();
        //购买商品
        List<CartInfo.DataBean.ListsBean.ProductListsBean> buyDishList = new ArrayList<>();
        if (mCartItemList == null) {
            ToastUtils.show(mContext, "请选择商品");
            return;
        } else {
            if (mCartItemList.size() == 0) {
                ToastUtils.show(mContext, "请选择商品");
                return;
            }
        }
        for (int i = 0; i < mCartItemList.size(); i++) {
            //选中的
            CartInfo.DataBean.ListsBean.ProductListsBean dataBean = mCartItemList.get(i);

            // Every row gets video_id written onto it, selected or not, so video_id must be an
            // integer string here.
            dataBean.setVideo_id(Integer.valueOf(video_id));

            // Only selected rows with status 2 are bought, so a status-4 row that checkAll marked
            // as selected is still left out.
            if (dataBean.getStatus()==2) {
                if (dataBean.isSelected() == true){
                    buyDishList.add(dataBean);
                }
            }
        }

        if (buyDishList.size() == 0) {
            ToastUtils.show(mContext, "请选择商品");
            return;
        }

        // The shop name comes from the first row whether or not that row is selected.
        String shop_name = mCartItemList.get(0).getShop_name();
        listsBean.setShop_name(shop_name);
        listsBean.setGoods_list(buyDishList);

        // Clearing before adding keeps a single shop entry across repeated calls, and since
        // listsBean is reused its goods list from the last call is replaced.
        cartInfoList.clear();
        cartInfoList.add(listsBean);

        mCommitOrderInfo.cartInfoList = cartInfoList;
        Intent intent = new Intent(mContext, OrderConfirmActivity.class);
        // The whole CommitOrderInfo travels as an extra, so it has to be a type putExtra accepts,
        // such as Serializable or Parcelable.
        intent.putExtra("order_cart_info", mCommitOrderInfo);
        intent.putExtra("IS_CART_COME", 0);
        mContext.startActivity(intent);

    }

    /**
     * 全选 / 取消全选
     */
    public void checkAll(boolean ischecked) {
        // Selecting adds each index from 0 to size-1 that is missing, and deselecting clears all
        // positions after the loop; with 3 rows and row 1 already checked, selecting leaves [1, 0,
        // 2].
        if (mCartItemList != null) {
            for (int i = 0; i < mCartItemList.size(); i++) {
                mCartItemList.get(i).setSelected(ischecked);

                if (ischecked) {
                    if (!checkItemList.contains(i)) {
                        checkItemList.add(i);
                    }
                }
            }
            if (!ischecked) {
                checkItemList.clear();
            }

        }
        //IdleHandler会在MessageQueue空闲时执行。
        //queueIdle回调的返回值false，代表一次性，执行完queueIdle方法后，移除。
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                notifyDataSetChanged();
                getTotalPrice();
                return false;
            }
        });
    }

    /**
     * 计算一下总价格
     */
    private void getTotalPrice() {
        // Totals are rebuilt from the selected flags alone on every call, so checkItemList has no
        // direct effect here.
        float totalPrice = 0;
        int totalCount = 0;
        //全选反选
        if (mCartItemList != null) {
            int selectAll = 0;
            for (int i = 0; i < mCartItemList.size(); i++) {
                CartInfo.DataBean.ListsBean.ProductListsBean productDish = mCartItemList.get(i);
                if (productDish.isSelected()) {
                    // A selected item with quantity 0 is raised to 1 and written back, so every
                    // selected row counts at least one unit.
                    if (productDish.getNum() == 0) {
                        productDish.setNum(1);
                    }
                    // Prices are in cents: 2 units at 1999 add 3998, which is reported as "39.98".
                    totalPrice += productDish.getNum() * productDish.getPrice();
                    selectAll++;
                    totalCount =totalCount +productDish.getNum() ;
                }
            }
            if (mOnClickListener != null) {
                //选中的item == list size 就代表全选
                if (selectAll == mCartItemList.size()) {
                    mOnClickListener.onCheckoutAll(true);
                } else {
                    mOnClickListener.onCheckoutAll(false);
                }
            }

        }
        // This runs even when the list is null, reporting "0.0" with a count of 0.
        if (mOnClickListener != null) {
            mOnClickListener.onTotalPrice((totalPrice / 100.0F) + "", totalCount);
        }

    }

    /**
     * item点击监听
     */
    public interface OnVideoGoodsAdapterEvent {
        // 支付成功
        void onPaySuccessful(Map<String, String> map);

        // 支付失败
        void onPayError(String error);

        /**
         * 是否全选
         *
         * @param ischecked 是否选中
         */
        void onCheckoutAll(boolean ischecked);

        /**
         * 总价格改变
         *
         * @param totalPrice       总价
         */
        void onTotalPrice(String totalPrice,int num);
    }

}
