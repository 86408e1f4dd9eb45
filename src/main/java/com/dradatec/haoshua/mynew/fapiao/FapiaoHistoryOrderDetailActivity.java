/*
 * Shows one past order passed in as a serialized OrderInfoNew extra: shop name, order number,
 * time, the goods list (collapsed to the first three when longer), discount rows and totals, with
 * sections shown or hidden according to the order's status string. For an unconsumed order where
 * some item has refund status 1 or 4, it asks the server for a consume token and draws it as a QR
 * code. An EventBus push carrying the same consume key then marks the code as used. The buy-again
 * button rebuilds the goods as cart entries, posts them to the cart endpoint and opens the cart.
 * The refund button opens the refund screen with request code 23, and its result sets the returned
 * sub-orders to refund status 2 and updates the QR state. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.CommitOrderInfo;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;
import com.dradatec.haoshua.mynew.adapter.OrderDetailAdapter;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.order.OrderRefundNewActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.MyUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FapiaoHistoryOrderDetailActivity extends HSBaseActivity {

    /**
     * Intent extra key under which the caller must put the Serializable OrderInfoNew that initView
     * reads.
     */
    public static final String ORDERINFONEW = "ORDERINFONEW";

    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cart_store_name)
    TextView tvCartStoreName;

    @BindView(R.id.rl_cart_item_top)
    RelativeLayout rlCartItemTop;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_yu_e)
    RelativeLayout rlYuE;
    @BindView(R.id.rl_eat_cart)
    RelativeLayout rlEatCart;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;
    @BindView(R.id.tv_eat_card_detail)
    TextView tvEatCardDetail;
    @BindView(R.id.iv_goto_store_icon)
    ImageView ivGotoStoreIcon;
    @BindView(R.id.tv_eatcard_name)
    TextView tvEatcardName;
    @BindView(R.id.listview)
    MyListviewNew listview;

    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_youhui_money_all)
    TextView tvYouhuiMoneyAll;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    /**
     * Created in initView. The expand/collapse click swaps its list between the full goods list
     * and goodsListBeanListZheTie.
     */
    private OrderDetailAdapter orderDetailAdapter;

    /**
     * Working objects for buy-again, rebuilt or cleared on each click so repeated taps do not pile
     * up goods.
     */
    private CartInfo.DataBean.ListsBean listsBean;
    public List<CartInfo.DataBean.ListsBean> cartInfoList = new ArrayList<>();
    private CommitOrderInfo mCommitOrderInfo = new CommitOrderInfo();
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList = new ArrayList<>();

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;


    @BindView(R.id.rl_erweima)
    RelativeLayout rlErweima;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_word_desc)
    TextView tvWordDesc;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_buy_again)
    TextView tvBuyAgain;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.rl_order_total_info)
    RelativeLayout rlOrderTotalInfo;
    @BindView(R.id.rl_erweima_layout)
    RelativeLayout rlErweimaLayout;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;

    /**
     * Consume token from the last successful createCode response. It stays null until then, so
     * push messages arriving earlier never match in getTokenFromUmengMsg.
     */
    private String order_token;

    @BindView(R.id.tv_GoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.iv_yu_e)
    ImageView ivYuE;
    @BindView(R.id.tv_yu_e_tag)
    TextView tvYuETag;
    @BindView(R.id.img_GoodsCount)
    ImageView imgGoodsCount;
    @BindView(R.id.linear_ShowOrHideGoods)
    LinearLayout linearShowOrHideGoods;

    /**
     * Expand state of the goods list. It starts collapsed and is flipped by the
     * linear_ShowOrHideGoods click.
     */
    private boolean isShowingMoreGoods = false;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;

    private Unbinder mBind;
    private OrderInfoNew orderInfoNew;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    /**
     * Copy of the first three goods, used as the adapter list while collapsed. It is filled only
     * when the order has more than three goods.
     */
    private List<OrderInfoNew.GoodsListBean> goodsListBeanListZheTie = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling is applied before setContentView.
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);

        setContentView(R.layout.activity_fapiao_history_order_detail);
        // Binding must happen before initView, because initView and judgeViewVisibleAndGone write
        // to the bound views.
        mBind = ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initView();

        // Sets the collapsed-state label. With 5 goods, diff is 5 - 3 = 2, so the text reads
        // "还有2个商品" with the expand icon. With three or fewer goods only the icon is hidden, since
        // initView has already hidden the whole toggle row.
        if (!isShowingMoreGoods) {
            if (orderInfoNew != null && orderInfoNew.getGoods_list() != null && orderInfoNew.getGoods_list().size() > 3) {
                int diff = orderInfoNew.getGoods_list().size() - 3;
                tvGoodsCount.setText("还有" + diff + "个商品");
                imgGoodsCount.setImageResource(R.drawable.icon_kuozhan);
            } else {
                imgGoodsCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the order number to the QR endpoint. On success it stores the returned token in
     * order_token, shows the validity period and renders the token as a QR bitmap. Errors are
     * shown as toasts, and a lapsed token opens the login screen.
     */
    private void createCode(String order_number) {

        Map<String, Object> map = new HashMap<>();
        map.put("order_number", order_number);

        // The auth token is read from the current user at call time. Each request sends it as the
        // "token" header.
        HttpUtils.with(FapiaoHistoryOrderDetailActivity.this).url("https://api.shop.example/order/create_qrcode")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        Log.e("OrderDetailActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String string) {

                        // UI updates from the success callback are posted to the main thread,
                        // because the widgets may only be touched there.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(string);
                                    // When "data" is missing or null, nothing is shown and the QR
                                    // image stays empty without any message.
                                    if (!json.isNull("data")) {
                                        String data = json.getString("data");
                                        UmengMsgBeanNew.PaymentAndConsumptionBean consumptionBean = new Gson().fromJson(data, UmengMsgBeanNew.PaymentAndConsumptionBean.class);
                                        if (consumptionBean != null) {
                                            order_token = consumptionBean.getToken();
                                            Log.e("order_token", order_number + ",具体：" + consumptionBean.toString());
                                            // Validity text is start and end timestamps formatted
                                            // by MyUtil.stampToDate and joined with "-".
                                            tvDate.setText("有效期：" + MyUtil.stampToDate(consumptionBean.getSubTime()) + "-" + MyUtil.stampToDate(consumptionBean.getExpTime()));
                                            //生成二维码
                                            int widthAndHeight = DensityUtil.dip2px(getBaseContext(), 200);
                                            // The QR code encodes order_token, and the null
                                            // argument means no logo bitmap is drawn in the code.
                                            Bitmap mBitmap = CodeUtils.createImage(order_token, widthAndHeight, widthAndHeight, null);
                                            ivErweima.setImageBitmap(mBitmap);
                                        } else {
                                            HSToastUtil.show("订单信息解析异常");
                                        }
                                    }

                                } catch (Exception e) {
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
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Server-side failures show the response code and message
                                // together, for example "code:<code>, <msg>".
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Token expiry sends the user to the login screen. This activity
                                // stays on the back stack.
                                startActivity(new Intent(FapiaoHistoryOrderDetailActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });


    }

    /**
     * Reads the order from the intent extra and fills the header, the goods list and the price
     * rows. Every price row is hidden when its amount is null or not positive.
     */
    private void initView() {
        tvTitle.setText("订单详情");
        Intent intent = getIntent();
        if (intent != null) {
            // orderInfoNew must be assigned before judgeViewVisibleAndGone runs, because that
            // method reads it.
            orderInfoNew = (OrderInfoNew) intent.getSerializableExtra(ORDERINFONEW);
            if (orderInfoNew != null) {
                judgeViewVisibleAndGone();

                tvCartStoreName.setText(orderInfoNew.getShop_name());
                tvOrderNum.setText(orderInfoNew.getOrder_number());
                tvOrderTime.setText(orderInfoNew.getCreate_at());

                // More than three goods means collapsed mode. With 5 goods, indexes 0–2 go into
                // the copy list and the toggle row is shown. Three or fewer goods are passed to
                // the adapter as they are, with the toggle row hidden.
                if (orderInfoNew.getGoods_list() != null && orderInfoNew.getGoods_list().size() > 3) {
                    goodsListBeanListZheTie.clear();
                    linearShowOrHideGoods.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        OrderInfoNew.GoodsListBean goodsListBean = orderInfoNew.getGoods_list().get(i);
                        goodsListBeanListZheTie.add(goodsListBean);
                    }
                    orderDetailAdapter = new OrderDetailAdapter(this);
                    orderDetailAdapter.setLists(goodsListBeanListZheTie);
                    listview.setAdapter(orderDetailAdapter);

                } else {
                    linearShowOrHideGoods.setVisibility(View.GONE);
                    orderDetailAdapter = new OrderDetailAdapter(this);
                    orderDetailAdapter.setLists(orderInfoNew.getGoods_list());
                    listview.setAdapter(orderDetailAdapter);

                }
            }

            if (orderInfoNew.getGoods_list() != null && orderInfoNew.getGoods_list().size() > 0) {
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    goodsListBean.getPrice();
                    goodsListBean.getNum();
                }
            }

            // Amounts are nullable Integers. Null or zero hides the row, and positive values are
            // formatted by Utils.getCouponMoneyStr behind a "-¥ " prefix.
            if (orderInfoNew.getCoupon_money() != null && orderInfoNew.getCoupon_money() > 0) {
                tvCouponDetail.setText("-¥ " + Utils.getCouponMoneyStr(orderInfoNew.getCoupon_money()));
                rlCoupon.setVisibility(View.VISIBLE);
            } else {
                rlCoupon.setVisibility(View.GONE);
            }

            if (orderInfoNew.getBalance_money() != null && orderInfoNew.getBalance_money() > 0) {
                tvYuE.setText("-¥ " + Utils.getCouponMoneyStr(orderInfoNew.getBalance_money()));
                rlYuE.setVisibility(View.VISIBLE);
            } else {
                rlYuE.setVisibility(View.GONE);
            }

            if (orderInfoNew.getEatcard_discount_money() != null && orderInfoNew.getEatcard_discount_money() > 0) {
                rlEatCart.setVisibility(View.VISIBLE);
                tvEatCardDetail.setText("-¥ " + Utils.getCouponMoneyStr(orderInfoNew.getEatcard_discount_money()));

                // The eat-card name is replaced only when non-empty. Otherwise the layout's own
                // text remains.
                if (!TextUtils.isEmpty(orderInfoNew.getEatcard_name())) {
                    tvEatcardName.setText(orderInfoNew.getEatcard_name());
                }
            } else {
                rlEatCart.setVisibility(View.GONE);
            }

            // 缺少的优惠金额按 0 计算
            int couponMoney = orderInfoNew.getCoupon_money() != null ? orderInfoNew.getCoupon_money() : 0;
            // The total discount counts only the coupon and eat-card amounts, with null taken as
            // 0. The balance amount is not included. For example, coupon 300 and eat card 200 pass
            // 500 to getCouponMoneyStr.
            int eatcardDiscountMoney = orderInfoNew.getEatcard_discount_money() != null ? orderInfoNew.getEatcard_discount_money() : 0;
            tvYouhuiMoneyAll.setText("-¥" + Utils.getCouponMoneyStr(couponMoney + eatcardDiscountMoney));

            // The order total is shown as sum_money, formatted the same way as the discounts.
            tvTotalMoney.setText("¥" + Utils.getCouponMoneyStr(orderInfoNew.getSum_money()));
        }
    }


    /*
        根据状态判断部分控件是否可见
    */
    private void judgeViewVisibleAndGone() {
        // Status text comes from MyUtil.getOrderStatus. A status matching none of the five
        // branches leaves every view at its layout default.
        String status = MyUtil.getOrderStatus(orderInfoNew);
        if (status.equals("已取消")) {
            rlList.setVisibility(View.VISIBLE);
            rlOrderTotalInfo.setVisibility(View.VISIBLE); // 价格清单

            tvOrderStatus.setText("订单已取消");
            rlErweima.setVisibility(View.GONE);
        } else if (status.equals("已删除")) {
            rlList.setVisibility(View.VISIBLE);
            rlOrderTotalInfo.setVisibility(View.VISIBLE); // 价格清单

            tvOrderStatus.setText("订单已删除");
            rlErweima.setVisibility(View.GONE);
        } else if (status.equals("已消费")) {
            rlList.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("订单已完成");
            rlOrderTotalInfo.setVisibility(View.VISIBLE); // 价格清单

            rlErweima.setVisibility(View.GONE);
        } else if (status.equals("未消费")) {
            // Unconsumed orders show "可使用", hide the price summary, and are the only case that may
            // show and request the QR code.
            rlList.setVisibility(View.VISIBLE);
            tvStatus.setText("可使用");
            tvState.setTextColor(Color.GRAY);

            rlOrderTotalInfo.setVisibility(View.GONE); // 价格清单

            boolean isHideEWM = true;// 是否隐藏二维码

            // 有退款状态为 1 或 4 的商品时才显示二维码
            for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                // One matching item is enough. With refund statuses [2, 4], the second item clears
                // isHideEWM and the loop stops.
                if (goodsListBean.getRefund_status() == 1 || goodsListBean.getRefund_status() == 4) {
                    isHideEWM = false;
                    break;
                }
            }
            if (isHideEWM) {
                rlErweima.setVisibility(View.GONE);
            } else {
                rlErweima.setVisibility(View.VISIBLE);
                // The QR area becomes visible first, and the image fills in only when the
                // asynchronous createCode response arrives.
                createCode(orderInfoNew.getOrder_number());
            }

        } else if (status.equals("已退款")) {
            rlList.setVisibility(View.VISIBLE);

            tvOrderStatus.setText("订单已退款");
            rlOrderTotalInfo.setVisibility(View.VISIBLE); // 价格清单

            rlErweima.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings. Bound views must not be used after this.
        mBind.unbind();

        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for the back, buy-again, refund and expand/collapse clicks, dispatched by view
     * id.
     */
    @OnClick({R.id.edit_back, R.id.tv_buy_again, R.id.tv_refund, R.id.linear_ShowOrHideGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_back:
                finish();
                break;
            case R.id.tv_buy_again: // 再次购买

                // Ignores taps that come within 2000 ms of the previous one, so the cart request
                // is not sent twice.
                if(FastClickUtil.isFastClickWithTime(2000)) {
                    return;
                }

                // Rebuilds the order as a single-shop cart entry. Shop id, name and user id are
                // copied to the entry and to each product.
                listsBean = new CartInfo.DataBean.ListsBean();
                listsBean.setShop_name(orderInfoNew.getShop_name());
                listsBean.setShop_id(orderInfoNew.getShop_id());
                listsBean.setShop_user_id(orderInfoNew.getShop_user_id());
                goodsList.clear();
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = new CartInfo.DataBean.ListsBean.ProductListsBean();
                    productListsBean.setGoods_id(goodsListBean.getGoods_id());
                    productListsBean.setShop_id(orderInfoNew.getShop_id());
                    productListsBean.setName(goodsListBean.getName());
                    productListsBean.setDesc(goodsListBean.getDesc());
                    productListsBean.setImage_url(goodsListBean.getImage_url());
                    productListsBean.setStatus(goodsListBean.getSell_status());
                    productListsBean.setShop_name(orderInfoNew.getShop_name());
                    productListsBean.setPrice(goodsListBean.getPrice());
                    productListsBean.setShop_user_id(orderInfoNew.getShop_user_id());
                    productListsBean.setNum(goodsListBean.getNum());
                    // Every rebuilt product is marked selected, so all of them pass the isSelected
                    // filter below. The "请选择商品" toast can therefore only appear when the order has
                    // no goods.
                    productListsBean.setSelected(true);
                    goodsList.add(productListsBean);
                }
                listsBean.setGoods_list(goodsList);
                cartInfoList.clear();
                cartInfoList.add(listsBean);
                mCommitOrderInfo.cartInfoList = cartInfoList;
                List<GoodsOrder> orderList = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = goodsList.get(i);
                    if (goodsBean.isSelected) {
                        GoodsOrder order = new GoodsOrder();
                        // goods_id is set first and then replaced by getId when that is non-null,
                        // so when both exist the id field wins.
                        if (goodsBean.getGoods_id() != null) {
                            order.setId(goodsBean.getGoods_id());
                        }

                        if (goodsBean.getId() != null) {
                            order.setId(goodsBean.getId());
                        }

                        order.setNum(goodsBean.getNum());
                        orderList.add(order);
                    }
                }

                if (orderList.size() == 0) {
                    ToastUtils.show(FapiaoHistoryOrderDetailActivity.this, "请选择商品");
                    return;
                }
                // The list is serialized to a JSON string and parsed back into a Gson JsonArray,
                // so the "data" parameter holds a JSON array tree rather than a plain string.
                Gson gson = new Gson();
                String json = gson.toJson(orderList);
                Log.e("zztjson000999", "看看：" + json);

                JsonParser parser = new JsonParser();
                JsonArray data = parser.parse(json).getAsJsonArray();

                Map<String, Object> map = new HashMap<>();

                map.put("data", data);

                // Posts the goods ids and quantities to the cart endpoint. On success it toasts
                // and opens CartActivity; the other callbacks mirror createCode.
                HttpUtils.with(FapiaoHistoryOrderDetailActivity.this).url("https://api.shop.example/spcart/add")
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .post()
                        .addParams(map)
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                HSToastUtil.show("" + e.getMessage());
                                Log.e("UserCenterActivity", "" + e.getMessage());

                            }

                            @Override
                            public void onSuccess(String string) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HSToastUtil.show("加入购物成功");

                                            Intent intent = new Intent(FapiaoHistoryOrderDetailActivity.this,CartActivity.class);
                                       startActivity(intent);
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
                                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());

                                    }
                                });
                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(FapiaoHistoryOrderDetailActivity.this, AccountLoginAct.class));
                                    }
                                });
                            }
                        });

                break;

            case R.id.tv_refund: // 申请退款

                // Ignores refund taps within 1000 ms of the previous one, so the refund screen is
                // not opened twice.
                if(FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }

                // 看下有没有申请退款记录，有，提示--该订单已申请退款，不能再申请退款
                boolean isAllApplyRefund = true;
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    Log.e("退款状态", "商品名称：" + goodsListBean.getName() + ", 退款状态：" + goodsListBean.getRefund_status());

                    //判断是否全部申请退款
                    if (goodsListBean.getRefund_status() == 1) {
                        // Any item still at refund status 1 lets the refund screen open. For
                        // example, statuses [2, 1] open it, while [2, 2] show "该订单已申请过退款".
                        isAllApplyRefund = false;
                        break;
                    }
                }
                if (!isAllApplyRefund) {
                    Intent intent = new Intent(this, OrderRefundNewActivity.class);
                    intent.putExtra("refund_good_info", orderInfoNew);
                    // Request code 23 must match the case handled in onActivityResult.
                    startActivityForResult(intent, 23);
                } else {
                    HSToastUtil.show("该订单已申请过退款");
                }

                break;

            case R.id.linear_ShowOrHideGoods:
                // Flips the expand state, then swaps the adapter list to match the new state.
                isShowingMoreGoods = !isShowingMoreGoods;
                if (isShowingMoreGoods) {// 点击展开更多商品
                    tvGoodsCount.setText("收起展开的商品");
                    imgGoodsCount.setImageResource(R.drawable.icon_zhedie);
                    // Expanded shows the full goods list. Collapsing restores the three-item copy
                    // and the "还有N个商品" label.
                    orderDetailAdapter.setLists(orderInfoNew.getGoods_list());
                } else {
                    if (orderInfoNew != null && orderInfoNew.getGoods_list() != null && orderInfoNew.getGoods_list().size() > 3) {
                        int diff = orderInfoNew.getGoods_list().size() - 3;
                        tvGoodsCount.setText("还有" + diff + "个商品");
                        imgGoodsCount.setImageResource(R.drawable.icon_kuozhan);
                    }
                    orderDetailAdapter.setLists(goodsListBeanListZheTie);

                }

                break;
        }
    }


    /**
     * Receives push messages on the main thread while the activity is registered. Only type 1
     * messages whose consume key equals order_token change the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTokenFromUmengMsg(UmengMsgBeanNew umengMsgBean) {
        UmengMsgBeanNew.BodyBean.CustomBean custom = umengMsgBean.getBody().getCustom();
        if (custom == null) {
            return;
        }
        // Type 1 messages carry JSON in custom data, which is parsed into the same bean used for
        // the QR response.
        if (umengMsgBean.getBody().getCustom().getType() == 1) {
            UmengMsgBeanNew.PaymentAndConsumptionBean consumptionBean = new Gson().fromJson(custom.getData(), UmengMsgBeanNew.PaymentAndConsumptionBean.class);
            if (consumptionBean == null) {
                return;
            }
            // The consume key is compared with the token from createCode. Equality means this
            // order's code was just used.
            String order_token = consumptionBean.getConsume_key();
            if (!TextUtils.isEmpty(order_token)) {//核销之后的处理
                if (order_token.equals(this.order_token)) {
                    Log.e("订单消费通知", "订单详情----消息推送订单已使用.....");
                    if (tvStatus != null) {
                        tvStatus.setText("已使用");
                        tvStatus.setTextColor(Color.RED);
                    }
                    // An alpha of 100 out of 255 dims the QR image to show that it is no longer
                    // valid.
                    ivErweima.setImageAlpha(100);
                }
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 23:
                if (data == null) {
                    return;
                }
                // The result extra holds one sub-order number or several joined by commas.
                String sub_order_number_List = data.getStringExtra("sub_order_number_List");

                if (TextUtil.isEmpty(sub_order_number_List)) {
                    return;
                }
                // For "A1,A2", the split gives ["A1", "A2"], and each goods item whose sub-order
                // number matches either one is set to 2.
                if (sub_order_number_List.contains(",")) {
                    String[] split = sub_order_number_List.split(",");
                    for (int i = 0; i < split.length; i++) {
                        for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                            if (goodsListBean.getSub_order_number().equals(split[i])) {
                                // Status 2 marks the item as having a refund applied, so the
                                // refund-button check no longer counts it as status 1.
                                goodsListBean.setRefund_status(2);
                            }
                        }
                    }
                } else {
                    for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                        if (goodsListBean.getSub_order_number().equals(sub_order_number_List)) {
                            goodsListBean.setRefund_status(2);
                        }
                    }
                }
                // 判断 是否全部申请退款
                boolean IsAllRefund = true; // 全部申请退款为true
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    Log.e("退款状态", "商品名称：" + goodsListBean.getName() + ", 退款状态：" + goodsListBean.getRefund_status());

                    //判断是否全部申请退款
                    if (goodsListBean.getRefund_status() == 1) {
                        IsAllRefund = false;
                        break;
                    }
                }
                // When no item remains at status 1, the QR is dimmed and labeled "退款中...".
                // Otherwise it returns to full opacity with "可使用".
                if (IsAllRefund) {
                    ivErweima.setImageAlpha(100);
                    tvStatus.setText("退款中...");
                    tvStatus.setTextColor(Color.RED);
                } else {
                    // An alpha of 255 restores full opacity, in case an earlier refund or consume
                    // event had dimmed the QR.
                    ivErweima.setImageAlpha(255);
                    tvStatus.setText("可使用");
                    tvStatus.setTextColor(Color.BLACK);
                }

                break;
        }

    }


}
