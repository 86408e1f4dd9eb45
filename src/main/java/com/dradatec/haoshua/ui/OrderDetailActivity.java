/*
 * Shows one order passed in through the launching Intent: shop, order number, goods list, discount
 * rows and totals, with sections shown or hidden by the status string that MyUtil.getOrderStatus
 * returns. For an unconsumed order, createCode asks the server for a consumption token and draws
 * it as a QR code; the token is kept in orderToken so that a later EventBus push with a matching
 * consume_key can mark the code as used. One click handler goes back, copies the goods into a cart
 * request, expands or collapses lists of more than three goods, opens the refund screen or opens
 * the invoice screen. When the refund screen returns under request code 23, the listed sub-orders
 * get refund status 2 and the status label and QR opacity are set again.
 */
package com.dradatec.haoshua.ui;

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
import com.dradatec.haoshua.mynew.fapiao.KaiJuFapiaoActivity;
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

/**
 * 订单详情
 */
public class OrderDetailActivity extends HSBaseActivity {
    @BindView(R.id.line)
    View line;
    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it through unbind.
     */
    private Unbinder unbinder;
    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.tv_cart_store_name)
    TextView tvCartStoreName;
    @BindView(R.id.iv_goto_store_icon)
    ImageView ivGotoStoreIcon;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rl_cart_item_top)
    RelativeLayout rlCartItemTop;
    @BindView(R.id.img_GoodsCount)
    ImageView imgGoodsCount;
    @BindView(R.id.tv_GoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.linear_ShowOrHideGoods)
    LinearLayout linearShowOrHideGoods;
    @BindView(R.id.rl_erweima)
    RelativeLayout rlErweima;
    @BindView(R.id.listview)
    MyListviewNew listview;
    @BindView(R.id.tv_buy_again)
    TextView tvBuyAgain;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_yu_e)
    RelativeLayout rlYuE;
    @BindView(R.id.iv_yu_e)
    ImageView ivYuE;
    @BindView(R.id.tv_yu_e_tag)
    TextView tvYuETag;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;
    @BindView(R.id.rl_eat_cart)
    RelativeLayout rlEatCart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_erweima_layout)
    RelativeLayout rlErweimaLayout;
    @BindView(R.id.tv_kaiju_fapiao)
    TextView tvKaijuFapiao;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.tv_word_desc)
    TextView tvWordDesc;
    @BindView(R.id.tv_youhui_money_all)
    TextView tvYouhuiMoneyAll;
    @BindView(R.id.rl_order_total_info)
    RelativeLayout rlOrderTotalInfo;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_eat_card_detail)
    TextView tvEatCardDetail;
    @BindView(R.id.tv_eatcard_name)
    TextView tvEatcardName;

    /**
     * Intent extra key for the order. initView reads the literal "ORDERINFONEW" rather than this
     * constant, so the two must stay equal.
     */
    public static final String ORDERINFONEW = "ORDERINFONEW";
    /**
     * The order on screen. It stays null until initView reads it from the Intent, and
     * onActivityResult changes the refund status of its goods in place.
     */
    private OrderInfoNew orderInfoNew;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Rebuilt on each buy-again click to hold exactly one shop entry, which is then handed to
     * mCommitOrderInfo.
     */
    public List<CartInfo.DataBean.ListsBean> cartInfoList = new ArrayList<>();
    private CommitOrderInfo mCommitOrderInfo = new CommitOrderInfo();
    /**
     * Products for the buy-again request. It is cleared before each refill, so repeated clicks do
     * not pile up duplicates.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList = new ArrayList<>();
    private CartInfo.DataBean.ListsBean listsBean;
    /**
     * False means the collapsed view with the first three goods; the goods toggle row flips it.
     */
    private boolean isShowingMoreGoods = false;
    /**
     * The first three goods of the order, shown while collapsed. It is filled only when the order
     * has more than three goods.
     */
    private List<OrderInfoNew.GoodsListBean> goodsListBeanListZheTie = new ArrayList<>();
    /**
     * Set only when createCode succeeds, and compared with consume_key in getTokenFromUmengMsg.
     * While it is null no push can match, because equals(null) is false.
     */
    private String orderToken; //图片上二维码的order_token,消费使用

    /**
     * The order of steps matters: setContentView must come before ButterKnife.bind, and bind
     * before initView, because initView writes to the bound views. EventBus registration here is
     * undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 设置沉浸式状态栏
         * StatusBarUtil.setTransparent(...)是隐藏掉状态栏
         * StatusBarUtil.setDarkStatusIcon(...)是更改状态栏图标、文字颜色
         */
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);

        setContentView(R.layout.activity_order_detail);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();

        // isShowingMoreGoods is always false at this point, so this only checks for more than
        // three goods. For example, 5 goods give a label of "还有2个商品" with the expand icon.
        if (!isShowingMoreGoods && null != orderInfoNew && null != orderInfoNew.getGoods_list() && orderInfoNew.getGoods_list().size() > 3) {
            int moreGoodsCount = orderInfoNew.getGoods_list().size() - 3;
            tvGoodsCount.setText("还有" + moreGoodsCount + "个商品");
            imgGoodsCount.setImageResource(R.drawable.icon_kuozhan);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Posts the order number as "order_number" with the current user's token header. It needs a
     * logged-in user, because getCurruntUser().getTokenInfo() is read directly. The result, UI
     * failure and token-expiry callbacks move to the UI thread through ThreadUtils before touching
     * views.
     */
    private void createCode(String token) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_number", token);
        String url = "https://api.shop.example/order/create_qrcode";
        HttpUtils.with(this).url(url)
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(paramMap)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("OrderDetailActivity", "" + e.getMessage());

                    }

                    @Override
                    public void onSuccess(final String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(result);
                                    // When the response has no "data" key, or the key holds JSON
                                    // null, nothing changes and no message is shown.
                                    if (!jsonObject.isNull("data")) {
                                        String data = jsonObject.getString("data");
                                        // The "data" text is parsed into
                                        // PaymentAndConsumptionBean. Its token becomes the QR
                                        // content, and getSubTime and getExpTime are formatted by
                                        // MyUtil.stampToDate into the validity range shown in
                                        // tvDate.
                                        UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean = new Gson().fromJson(data, UmengMsgBeanNew.PaymentAndConsumptionBean.class);
                                        if (null != paymentAndConsumptionBean) {
                                            orderToken = paymentAndConsumptionBean.getToken();
                                            Log.e("order_token", "" + token + ",具体：" + paymentAndConsumptionBean.toString());
                                            tvDate.setText("有效期：" + MyUtil.stampToDate(paymentAndConsumptionBean.getSubTime()) + "-" + MyUtil.stampToDate(paymentAndConsumptionBean.getExpTime()));
                                            //创建二维码
                                            int dp200 = DensityUtil.dip2px(getBaseContext(), 200);
                                            Bitmap qrCode = CodeUtils.createImage(orderToken, dp200, dp200, null);
                                            ivErweima.setImageBitmap(qrCode);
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
                    public void onFailResponse(final HttpResBean httpResBean) {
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
                                startActivity(new Intent(OrderDetailActivity.this, AccountLoginAct.class));
                            }
                        });

                    }
                });

    }

    /**
     * Reads the order from the Intent, sets the status sections through judgeViewVisibleAndGone,
     * then fills the shop, number and time fields, the goods list, the discount rows and the
     * totals.
     */
    private void initView() {
        tvTitle.setText("订单详情");
        Intent intent = getIntent();
        if (intent != null) {
            orderInfoNew = (OrderInfoNew) intent.getSerializableExtra("ORDERINFONEW");
            if (orderInfoNew != null) {
                judgeViewVisibleAndGone();
                tvCartStoreName.setText(orderInfoNew.getShop_name());
                tvOrderNum.setText(orderInfoNew.getOrder_number());
                tvOrderTime.setText(orderInfoNew.getCreate_at());

                // With more than three goods, the adapter gets only items 0 to 2 and the toggle
                // row appears; for example, 6 goods show 3 and the row offers 3 more. Otherwise
                // the adapter gets the full list as it stands and the toggle row is hidden.
                if (null != orderInfoNew.getGoods_list() && orderInfoNew.getGoods_list().size() > 3) {
                    goodsListBeanListZheTie.clear();
                    linearShowOrHideGoods.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        OrderInfoNew.GoodsListBean goodsListBean = orderInfoNew.getGoods_list().get(i);
                        goodsListBeanListZheTie.add(goodsListBean);
                    }
                    orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivity.this);
                    orderDetailAdapter.setLists(goodsListBeanListZheTie);
                    listview.setAdapter(orderDetailAdapter);
                } else {
                    linearShowOrHideGoods.setVisibility(View.GONE);
                    orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivity.this);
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
            // Each discount row (coupon, balance, eat card) is shown only when its amount is
            // non-null and greater than zero. Null or zero hides the row.
            if (null != orderInfoNew.getCoupon_money() &&
                    orderInfoNew.getCoupon_money() > 0) {
                tvCouponDetail.setText("-" + "¥ " + Utils.getCouponMoneyStr(orderInfoNew.getCoupon_money()));
                rlCoupon.setVisibility(View.VISIBLE);
            } else {
                rlCoupon.setVisibility(View.GONE);
            }
            if (null != orderInfoNew.getBalance_money() &&
                    orderInfoNew.getBalance_money() > 0) {
                tvYuE.setText("-" + "¥ " + Utils.getCouponMoneyStr(orderInfoNew.getBalance_money()));
                rlYuE.setVisibility(View.VISIBLE);
            } else {
                rlYuE.setVisibility(View.GONE);
            }
            if (null != orderInfoNew.getEatcard_discount_money() &&
                    orderInfoNew.getEatcard_discount_money() > 0) {
                rlEatCart.setVisibility(View.VISIBLE);
                tvEatCardDetail.setText("-" + "¥ " + Utils.getCouponMoneyStr(orderInfoNew.getEatcard_discount_money()));
                // The eat-card name is replaced only when non-empty, so an empty name keeps the
                // layout's default text.
                if (!TextUtils.isEmpty(orderInfoNew.getEatcard_name()))
                    tvEatcardName.setText(orderInfoNew.getEatcard_name());
            } else {
                rlEatCart.setVisibility(View.GONE);
            }

            // The total discount is the coupon amount plus the eat-card discount, with null
            // counted as 0. The balance amount is not part of it. For example, a coupon of 5 and
            // an eat-card discount of 3 pass 8 to Utils.getCouponMoneyStr.
            tvYouhuiMoneyAll.setText("-" + "¥" + Utils.getCouponMoneyStr((orderInfoNew.getCoupon_money() != null ? orderInfoNew.getCoupon_money() : 0) + (orderInfoNew.getEatcard_discount_money() != null ? orderInfoNew.getEatcard_discount_money() : 0)));
            tvTotalMoney.setText("¥" + Utils.getCouponMoneyStr(orderInfoNew.getSum_money()));
            tvTips.setText(orderInfoNew.getDetail_tips());
            // Falls back to the label "商家优惠券" when the coupon name is null or empty.
            if (TextUtils.isEmpty(orderInfoNew.getCoupon_name())) {
                tvCouponName.setText("商家优惠券");
            } else {
                tvCouponName.setText(orderInfoNew.getCoupon_name());
            }
        }

    }

    /**
     * Maps the status string to visibility. Cancelled, deleted, consumed and refunded orders show
     * the totals block, hide the QR area and set a status title. The unconsumed case hides the
     * totals and may request a QR code. Any other string leaves the layout defaults alone.
     */
    private void judgeViewVisibleAndGone() {
        String orderStatus = MyUtil.getOrderStatus(orderInfoNew);
        if (orderStatus.equals("已取消")) {
            rlList.setVisibility(View.VISIBLE);
            rlOrderTotalInfo.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("订单已取消");
            rlErweima.setVisibility(View.GONE);
        } else if (orderStatus.equals("已删除")) {
            rlList.setVisibility(View.VISIBLE);
            rlOrderTotalInfo.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("订单已删除");
            rlErweima.setVisibility(View.GONE);
        } else if (orderStatus.equals("已消费")) {
            rlList.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("订单已完成");
            rlOrderTotalInfo.setVisibility(View.VISIBLE);
            rlErweima.setVisibility(View.GONE);
        } else if (orderStatus.equals("未消费")) {
            rlList.setVisibility(View.VISIBLE);
            tvStatus.setText("可使用");
            tvState.setTextColor(Color.GRAY);
            rlOrderTotalInfo.setVisibility(View.GONE);
            boolean isAllRefund = true; // 没有退款状态为1或4的商品
            // For example, goods with refund statuses [2, 3] keep isAllRefund true and hide the QR
            // area. Statuses [2, 1] set it false, show the area and call createCode.
            for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                if (goodsListBean.getRefund_status() == 1 || goodsListBean.getRefund_status() == 4) {
                    isAllRefund = false;
                    break;
                }
            }
            if (isAllRefund) {
                rlErweima.setVisibility(View.GONE);
            } else {
                rlErweima.setVisibility(View.VISIBLE);
                // 存在退款状态为1或4的商品时显示二维码
                createCode(orderInfoNew.getOrder_number());
            }

        } else if (orderStatus.equals("已退款")) {
            rlList.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("订单已退款");
            rlOrderTotalInfo.setVisibility(View.VISIBLE);
            rlErweima.setVisibility(View.GONE);
        }
    }


    /**
     * Unregistering from EventBus here stops getTokenFromUmengMsg from being called after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * One handler for the five bound click targets, chosen by view id.
     */
    @OnClick({R.id.edit_back, R.id.tv_refund, R.id.tv_buy_again, R.id.tv_kaiju_fapiao, R.id.linear_ShowOrHideGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_back:
                finish();
                break;
            case R.id.tv_buy_again:
                /**
                 * 再次购买
                 */
                if (FastClickUtil.isFastClickWithTime(2000)) {
                    return;
                }
                // Builds one cart shop entry from the order's shop fields. Every goods item is
                // copied with its quantity and sell status and marked selected.
                listsBean = new CartInfo.DataBean.ListsBean();
                listsBean.setShop_name(orderInfoNew.getShop_name());
                listsBean.setShop_id(orderInfoNew.getShop_id());
                listsBean.setShop_user_id(orderInfoNew.getShop_user_id());
                goodsList.clear();
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    CartInfo.DataBean.ListsBean.ProductListsBean productBean = new CartInfo.DataBean.ListsBean.ProductListsBean();
                    productBean.setGoods_id(goodsListBean.getGoods_id());
                    productBean.setShop_id(orderInfoNew.getShop_id());
                    productBean.setName(goodsListBean.getName());
                    productBean.setDesc(goodsListBean.getDesc());
                    productBean.setImage_url(goodsListBean.getImage_url());
                    productBean.setStatus(goodsListBean.getSell_status());
                    productBean.setShop_name(orderInfoNew.getShop_name());
                    productBean.setPrice(goodsListBean.getPrice());
                    productBean.setShop_user_id(orderInfoNew.getShop_user_id());
                    productBean.setNum(goodsListBean.getNum());
                    productBean.setSelected(true);
                    goodsList.add(productBean);
                }
                listsBean.setGoods_list(goodsList);

                cartInfoList.clear();
                cartInfoList.add(listsBean);
                mCommitOrderInfo.cartInfoList = cartInfoList;

                // 开始提交购物车数据
                List<GoodsOrder> params = new ArrayList<>();
                // Each selected product becomes a GoodsOrder of id and num. When getId() is
                // non-null it overwrites the goods_id set just before. Since every product was
                // marked selected, params has as many entries as the order has goods, and an empty
                // goods list reaches the "请选择商品" toast without a request.
                for (int i = 0; i < goodsList.size(); i++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean productItem = goodsList.get(i);
                    if (productItem.isSelected) {
                        GoodsOrder itemParam = new GoodsOrder();
                        if (productItem.getGoods_id() != null) {
                            itemParam.setId(productItem.getGoods_id());
                        }
                        if (productItem.getId() != null) {
                            itemParam.setId(productItem.getId());
                        }
                        itemParam.setNum(productItem.getNum());
                        params.add(itemParam);
                    }
                }
                if (params.size() == 0) {
                    ToastUtils.show(this, "请选择商品");
                    return;
                }
                // The list is turned into JSON text and parsed back, so the "data" param holds a
                // Gson JsonArray rather than a list of GoodsOrder objects.
                String toJson = new Gson().toJson(params);
                Log.e("zztjson000999", "看看：" + toJson);
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonElements = jsonParser.parse(toJson).getAsJsonArray();

                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("data", jsonElements);
                String url = "https://api.shop.example/spcart/add";
                HttpUtils.with(this).url(url)
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .post()
                        .addParams(paramMap)
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                HSToastUtil.show(e.getMessage() + "");
                                Log.e("UserCenterActivity", "" + e.getMessage());

                            }

                            @Override
                            public void onSuccess(final String response) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HSToastUtil.show("加入购物成功");
                                        Intent intent = new Intent(OrderDetailActivity.this, CartActivity.class);
                                        startActivity(intent);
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
                                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                    }
                                });

                            }

                            @Override
                            public void onTokenLapse() {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(OrderDetailActivity.this, AccountLoginAct.class));
                                    }
                                });

                            }
                        });

                break;
            // Flips between the full goods list and the first three. Collapsing again shows how
            // many are hidden; for example, 7 goods give "还有4个商品". The toggle row is visible only
            // when the list has more than three goods, so goodsListBeanListZheTie is already
            // filled.
            case R.id.linear_ShowOrHideGoods://点击展开与收起商品信息
                isShowingMoreGoods = !isShowingMoreGoods;
                if (isShowingMoreGoods) {
                    tvGoodsCount.setText("收起展开的商品");
                    imgGoodsCount.setImageResource(R.drawable.icon_zhedie);
                    orderDetailAdapter.setLists(orderInfoNew.getGoods_list());
                } else {
                    if (null != orderInfoNew && null != orderInfoNew.getGoods_list() && orderInfoNew.getGoods_list().size() > 3) {
                        int moreGoodsCount = orderInfoNew.getGoods_list().size() - 3;
                        tvGoodsCount.setText("还有" + moreGoodsCount + "个商品");
                        imgGoodsCount.setImageResource(R.drawable.icon_kuozhan);
                    }
                    orderDetailAdapter.setLists(goodsListBeanListZheTie);
                }
                break;
            // A refund opens only when at least one item still has refund status 1. For example,
            // [1, 2] opens the refund screen, while [2, 2] shows "该订单已申请过退款". The whole order goes
            // as "refund_good_info", and request code 23 is handled in onActivityResult.
            case R.id.tv_refund://申请退款的订单
                if (FastClickUtil.isFastClickWithTime(1000)) {
                    return;
                }
                boolean isAllRefund = true;
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    Log.e("退款状态", "商品名称：" + goodsListBean.getName() + ", 退款状态：" + goodsListBean.getRefund_status());
                    if (goodsListBean.getRefund_status() == 1) {
                        isAllRefund = false;
                        break;
                    }
                }
                if (isAllRefund) {
                    HSToastUtil.show("该订单已申请过退款");
                    return;
                }
                Intent intent = new Intent(OrderDetailActivity.this, OrderRefundNewActivity.class);
                intent.putExtra("refund_good_info", orderInfoNew);
                startActivityForResult(intent, 23);
                break;
            // Opens the invoice screen with no extras.
            case R.id.tv_kaiju_fapiao:
                startActivity(new Intent(OrderDetailActivity.this, KaiJuFapiaoActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread for each UmengMsgBeanNew posted to EventBus. Only type 1 pushes with
     * custom data are read. When the parsed consume_key equals this screen's orderToken, the
     * status turns red "已使用" and the QR image is dimmed to alpha 100 of 255. Pushes for other
     * orders do not match and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTokenFromUmengMsg(UmengMsgBeanNew msg) {
        UmengMsgBeanNew.BodyBean.CustomBean custom = msg.getBody().getCustom();
        if (custom == null) {
            return;
        }
        if (msg.getBody().getCustom().getType() == 1) {
            UmengMsgBeanNew.PaymentAndConsumptionBean paymentAndConsumptionBean = new Gson().fromJson(custom.getData(), UmengMsgBeanNew.PaymentAndConsumptionBean.class);
            if (null != paymentAndConsumptionBean) {
                String consume_key = paymentAndConsumptionBean.getConsume_key();
                if (!TextUtils.isEmpty(consume_key) && consume_key.equals(orderToken)) {
                    Log.e("订单消费通知", "订单详情----消息推送订单已使用.....");
                    if (null != tvStatus) {
                        tvStatus.setText("已使用");
                        tvStatus.setTextColor(Color.RED);
                    }
                    ivErweima.setImageAlpha(100);
                }
            }
        }

    }

    /**
     * Handles the return from the refund screen (request code 23). "sub_order_number_List" holds
     * one sub-order number or several joined by commas, and each matching goods item gets refund
     * status 2. For example, "A,B" marks both A and B.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23) {
            if (data == null) {
                return;
            }
            String subOrderNumberList = data.getStringExtra("sub_order_number_List");
            if (TextUtil.isEmpty(subOrderNumberList)) {
                return;
            }
            if (subOrderNumberList.contains(",")) {
                String[] subOrderNumberArr = subOrderNumberList.split(",");
                for (int i = 0; i < subOrderNumberArr.length; i++) {
                    for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                        if (goodsListBean.getSub_order_number().equals(subOrderNumberArr[i])) {
                            goodsListBean.setRefund_status(2);// 退款中
                        }
                    }
                }
            } else {
                for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                    if (goodsListBean.getSub_order_number().equals(subOrderNumberList)) {
                        goodsListBean.setRefund_status(2);// 退款中
                    }
                }
            }

            // After marking, if no item still has status 1, the QR image is dimmed to alpha 100
            // and the status shows a red "退款中...". Otherwise it returns to full alpha 255 with a
            // black "可使用".
            boolean isAllRefund = true; // 没有退款状态为1的商品
            for (OrderInfoNew.GoodsListBean goodsListBean : orderInfoNew.getGoods_list()) {
                Log.e("退款状态", "商品名称：" + goodsListBean.getName() + ", 退款状态：" + goodsListBean.getRefund_status());
                if (goodsListBean.getRefund_status() == 1) {
                    isAllRefund = false;
                    break;
                }
            }

            if (isAllRefund) {
                ivErweima.setImageAlpha(100);
                tvStatus.setText("退款中...");
                tvStatus.setTextColor(Color.RED);
            } else {
                ivErweima.setImageAlpha(255);
                tvStatus.setText("可使用");
                tvStatus.setTextColor(Color.BLACK);
            }

        }

    }

}
