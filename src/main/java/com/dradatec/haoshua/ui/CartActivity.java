/*
 * Shows the signed-in user's shopping cart grouped by shop, keeps the bottom totals in step with
 * item selection, and lets the user delete items, change quantities or go to checkout. Each
 * onResume or pull-to-refresh fetches the list from the cart endpoint, stores it in mCartItemList,
 * hands it to CartListAdapter and rebuilds the bottom bar with setBottomInfo. Selection flags live
 * on the list's beans; the adapter reports changes through mSelectAllListener, and the header
 * checkbox pushes its state back down through checkSelectAll. The right-hand title text doubles as
 * the screen mode: "管理" means pay mode with totals shown, and "完成" means edit mode with the delete
 * button shown. Delete and quantity edits post to their own endpoints, and checkout works on a
 * deep copy so the shown list is not changed.
 */
package com.dradatec.haoshua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.cart.CartGoodAdapter;
import com.dradatec.haoshua.adapter.cart.CartListAdapter;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.alertview.AlertView;
import com.dradatec.haoshua.customview.alertview.OnItemClickListener;
import com.dradatec.haoshua.interfaceview.SelectAllListener;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.model.CommitOrderInfo;
import com.dradatec.haoshua.model.GoodsOrder;
import com.dradatec.haoshua.model.OrderCartInfo;
import com.dradatec.haoshua.ui.order.OrderConfirmActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.dradatec.haoshua.videoroomBuy.ModifyNumberBean;
import com.dradatec.haoshua.widget.AmountView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views, as the confirm-popup callback (delete/cancel)
 * and as the event sink for the cart goods adapter (totals and payment events).
 */
public class CartActivity extends HSBaseActivity implements IsDeterminePopInterface, CartGoodAdapter.OnVideoGoodsAdapterEvent {
    private ImageView img_back;
    private TextView tv_main_title, tv_right, tv_goby;
    private RelativeLayout cart_bottom, rl_cart_empty, rl_cart_containor,rlPgb;
    private SmartRefreshLayout cart_smart_refesh;
    private RecyclerView recyclerview_cartlist;
    private CartListAdapter mCartListAdapter;
    /**
     * The cart last loaded from the server, as shop groups each holding a goods list; null when
     * nothing is loaded or the cart came back empty, which setBottomInfo and checkSelectAll both
     * treat as "do nothing".
     */
    private List<CartInfo.DataBean.ListsBean> mCartItemList;
    private CheckBox checkbox_all;

    private TextView tv_select_all;//全选
    private TextView tv_gopay;
    private TextView tv_del;
    private TextView tv_addconllection;
    private TextView tv_discount;
    private TextView tv_total_text;
    private TextView tv_total_count;
    /**
     * Set only when the delete confirmation is shown, so delete() and cancel() check it for null
     * before dismissing.
     */
    private IsDeterminePopUtils isDeterminePopUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling is applied before setContentView, as the base activity helpers
        // expect.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);

        setContentView(R.layout.activity_cart);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_main_title.setText("购物车");

        tv_right = findViewById(R.id.tv_right);
        // This label starts as "管理", which puts the screen in pay mode; the later branches compare
        // against this exact text to decide which mode to lay out.
        tv_right.setText("管理");
        tv_right.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        tv_goby = findViewById(R.id.tv_goby);
        rlPgb = findViewById(R.id.rl_pgb);
        tv_goby.setOnClickListener(this);
        cart_smart_refesh = findViewById(R.id.cart_smart_refesh);
        // Pull-to-refresh goes through mOnRefreshLoadmoreListener, which reloads the whole cart.
        cart_smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        cart_smart_refesh.setEnableLoadmore(false);//不支持加载更多

        // The adapter must exist before any load result arrives, because getCartList's success
        // path calls mCartListAdapter.setCartInfoList.
        initGoodListView();
        rl_cart_empty = findViewById(R.id.rl_cart_empty);
        // The empty-cart view is shown until the first load in onResume proves there are items.
        rl_cart_empty.setVisibility(View.VISIBLE);

        cart_bottom = findViewById(R.id.cart_bottom);

        tv_select_all = findViewById(R.id.tv_select_all);


        tv_gopay = findViewById(R.id.tv_gopay);
        tv_gopay.setOnClickListener(this);

        tv_del = findViewById(R.id.tv_del);
        tv_del.setOnClickListener(this);
        tv_addconllection = findViewById(R.id.tv_addconllection);
        tv_addconllection.setOnClickListener(this);
        tv_discount = findViewById(R.id.tv_discount);

        tv_total_text = findViewById(R.id.tv_total_text);
        tv_total_count = findViewById(R.id.tv_total_count);
        rl_cart_containor = findViewById(R.id.rl_cart_containor);

        checkbox_all = findViewById(R.id.checkbox_all);
        // The checkbox's own checked state has already flipped by the time onClick runs, so
        // checkSelectAll reads it as the new target state.
        checkbox_all.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // The cart is reloaded on every return to the screen, so quantities or deletions made
        // elsewhere, such as after order confirmation, show up without a manual refresh.
        super.onResume();
        getCartList();
    }

    private void initGoodListView() {
        recyclerview_cartlist = findViewById(R.id.recyclerview_cartlist);
        recyclerview_cartlist.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice: once as context and once as the OnVideoGoodsAdapterEvent
        // listener that receives onTotalPrice and the payment callbacks.
        mCartListAdapter = new CartListAdapter(this, this);
        mCartListAdapter.setSelectAllListener(mSelectAllListener);
        recyclerview_cartlist.setAdapter(mCartListAdapter);
        mCartListAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the adapter after a row or shop checkbox changes; it mirrors the adapter's
     * all-checked result onto the header checkbox and then recomputes the totals.
     */
    private SelectAllListener mSelectAllListener = new SelectAllListener() {
        @Override
        public void notifiySelectAll(boolean isAllChecked) {
            if (isAllChecked) {
                checkbox_all.setChecked(true);
            } else {
                checkbox_all.setChecked(false);
            }
            setBottomInfo();
        }
    };

    /**
     * Walks every shop group and every product in mCartItemList and sums only the selected
     * products. For example, selected items with price 10 × num 2 and price 5 × num 3 give count 5
     * and price 35. The price total is formatted by Utils.getCouponMoneyStr. A null list leaves
     * the bar untouched, and any exception while summing is printed and swallowed, leaving the
     * previous texts in place.
     */
    private void setBottomInfo() {
        if (mCartItemList != null) {
            try {
                int total_count = 0;
                int total_price = 0;

                for (int j = 0; j < mCartItemList.size(); j++) {
                    List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = mCartItemList.get(j).getGoods_list();
                    for (int i = 0; i < goods_list.size(); i++) {
                        CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goods_list.get(i);
                        if (productListsBean.isSelected == true) {
                            total_count = total_count + productListsBean.getNum();
                            // intValue() turns the price into an int before multiplying, so the
                            // running total stays an int.
                            total_price += productListsBean.getPrice().intValue() * productListsBean.getNum();
                        }
                    }
                }
                tv_gopay.setText("结算");
                tv_total_text.setText("总计(" + total_count + "件): ");
                tv_total_count.setText("¥" + Utils.getCouponMoneyStr(total_price));//money
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only pull-to-refresh is used; load-more is disabled in onCreate, so onLoadmore is left with
     * no body.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clears any "no more data" footer state before the reload.
            cart_smart_refesh.resetNoMoreData();
            getListHead();
        }

        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
        }
    };

    /**
     * Guards against a refresh that arrives before initGoodListView has run, then delegates to
     * getCartList.
     */
    public void getListHead() {
        if (recyclerview_cartlist == null) {
            return;
        }
        getCartList();
    }

    /**
     * Posts an empty parameter map with the user's token and rebuilds the whole screen from the
     * response. It returns silently when no user is logged in. Every callback path hides the
     * progress overlay rlPgb, and the success, error, failure and no-network paths also finish the
     * pull-to-refresh.
     */
    private void getCartList() {
        if (!AccountManagerNew.getInstance().isUserLogin()) return;
        // The progress overlay stays up until one of the callbacks below hides it.
        rlPgb.setVisibility(View.VISIBLE);
        Map map = new HashMap<>();
        //请求参数

        HttpUtils.with(this)
                .url("https://api.shop.example/spcart/get_spcart_list")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("CartActivity", "" + e.getMessage());
                        stopRefresh();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlPgb.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        // View work is posted to the UI thread because the callback thread is
                        // chosen by HttpUtils.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                try {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rlPgb.setVisibility(View.GONE);
                                        }
                                    });
                                    JSONObject jsonObj = new JSONObject(result);
                                    // A JSON null or missing "data" field means an empty cart:
                                    // state is cleared, totals reset to zero and the empty view is
                                    // shown.
                                    if (jsonObj.isNull("data")) {
                                        mCartItemList = null;
                                        cart_bottom.setVisibility(View.GONE);
                                        HSToastUtil.show("暂无商品");
                                        reInitBottomView();
                                        mCartListAdapter.setCartInfoList(null);
                                        rl_cart_empty.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    String listsBeanStr = jsonObj.getString("data");
                                    Gson gson = new Gson();
                                    // Here "data" is read directly as an array of shop groups, not
                                    // wrapped in CartInfo's envelope.
                                    List<CartInfo.DataBean.ListsBean> cartInfoList = gson.fromJson(listsBeanStr, new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
                                    }.getType());
                                    // An empty array is handled the same way as a null "data"
                                    // field.
                                    if (cartInfoList == null || cartInfoList.size() <= 0) {
                                        mCartItemList = null;
                                        cart_bottom.setVisibility(View.GONE);
                                        HSToastUtil.show("暂无商品");
                                        reInitBottomView();
                                        mCartListAdapter.setCartInfoList(null);
                                        rl_cart_empty.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    // The new list replaces the old one wholesale, so any
                                    // selections made before the reload are dropped; the header
                                    // checkbox is unchecked below to match.
                                    mCartItemList = cartInfoList;
                                    mCartListAdapter.setCartInfoList(mCartItemList);
                                    setBottomInfo();
                                    checkbox_all.setChecked(false);
                                    if (cartInfoList.size() > 0) {
                                        tv_right.setVisibility(View.VISIBLE);
                                        cart_smart_refesh.setVisibility(View.VISIBLE);
                                        rl_cart_empty.setVisibility(View.GONE);
                                        cart_bottom.setVisibility(View.VISIBLE);
                                        // Re-applies the current mode after the reload, since the
                                        // bottom bar views were just made visible: pay mode shows
                                        // the totals and hides delete, and edit mode does the
                                        // reverse.
                                        if (tv_right.getText().toString().equals("管理")) {
                                            showBottomPayView();
                                            tv_del.setVisibility(View.GONE);
                                            tv_addconllection.setVisibility(View.GONE);
                                            tv_right.setText("管理");
                                        } else if (tv_right.getText().toString().equals("完成")) {
                                            hideBottomPayView();
                                            tv_del.setVisibility(View.VISIBLE);
                                            tv_addconllection.setVisibility(View.GONE);
                                            tv_right.setText("完成");
                                        }
                                    } else {
                                        cart_bottom.setVisibility(View.GONE);
                                        tv_right.setVisibility(View.GONE);
                                        cart_smart_refesh.setVisibility(View.GONE);
                                        rl_cart_empty.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    HSToastUtil.show(CartActivity.this, e.getMessage());
                                    stopRefresh();
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rlPgb.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        stopRefresh();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlPgb.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                stopRefresh();
                                rlPgb.setVisibility(View.GONE);
                            }
                        });
                    }

                    // An expired token sends the user to the login screen; onResume reloads the
                    // cart when they come back.
                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlPgb.setVisibility(View.GONE);
                                stopRefresh();
                                startActivity(new Intent(CartActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });

    }

    private void stopRefresh() {
        cart_smart_refesh.finishRefresh();
    }

    /**
     * Parses the full CartInfo envelope instead of a bare array. Only code 1 is accepted; any
     * other code shows the server's msg, and a null parse result shows a parse-failure toast. On
     * success it lays out the screen exactly as getCartList does, but it treats a null lists field
     * as an empty cart.
     */
    private void onReceiveCartSuc(String result) {
        try {
            stopRefresh();

            CartInfo cartInfo = GsonUtil.GsonToBean(result, CartInfo.class);
            if (null != cartInfo) {
                if (cartInfo.getCode() == 1) {
                    List<CartInfo.DataBean.ListsBean> cartInfoList = cartInfo.getData().getLists();
                    mCartItemList = cartInfoList;
                    mCartListAdapter.setCartInfoList(mCartItemList);
                    setBottomInfo();
                    checkbox_all.setChecked(false);
                    if (cartInfoList != null && cartInfoList.size() > 0) {
                        tv_right.setVisibility(View.VISIBLE);
                        cart_smart_refesh.setVisibility(View.VISIBLE);
                        rl_cart_empty.setVisibility(View.GONE);
                        cart_bottom.setVisibility(View.VISIBLE);
                        if (tv_right.getText().toString().equals("管理")) {
                            showBottomPayView();
                            tv_del.setVisibility(View.GONE);
                            tv_addconllection.setVisibility(View.GONE);
                            tv_right.setText("管理");
                        } else if (tv_right.getText().toString().equals("完成")) {
                            hideBottomPayView();
                            tv_del.setVisibility(View.VISIBLE);
                            tv_addconllection.setVisibility(View.GONE);
                            tv_right.setText("完成");
                        }
                    } else {
                        cart_bottom.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                        cart_smart_refesh.setVisibility(View.GONE);
                        rl_cart_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    HSToastUtil.show(cartInfo.getMsg());
                }
            } else {

                HSToastUtil.show("getCartList数据解析失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Edit-mode bottom bar: hides the checkout button, discount and both total views.
     */
    private void hideBottomPayView() {
        tv_gopay.setVisibility(View.GONE);
        tv_discount.setVisibility(View.GONE);
        tv_total_text.setVisibility(View.GONE);
        tv_total_count.setVisibility(View.GONE);
    }

    /**
     * Pay-mode bottom bar. The discount view stays hidden in both modes.
     */
    private void showBottomPayView() {
        tv_gopay.setVisibility(View.VISIBLE);
        tv_discount.setVisibility(View.GONE);
        tv_total_text.setVisibility(View.VISIBLE);
        tv_total_count.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The super call runs first, so any click handling in the base activity also applies to
        // these views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Toggles between pay mode ("管理") and edit mode ("完成"). The select-all label and
            // checkbox appear only in edit mode, and the collection button stays hidden in both.
            case R.id.tv_right:
                if (!AccountManagerNew.getInstance().isUserLogin()) return;
                if (tv_right.getText().toString().equals("管理")) {
                    hideBottomPayView();
                    tv_del.setVisibility(View.VISIBLE);
                    tv_addconllection.setVisibility(View.GONE);
                    tv_right.setText("完成");
                    tv_select_all.setVisibility(View.VISIBLE);
                    checkbox_all.setVisibility(View.VISIBLE);

                } else if (tv_right.getText().toString().equals("完成")) {
                    showBottomPayView();
                    tv_del.setVisibility(View.GONE);
                    tv_addconllection.setVisibility(View.GONE);
                    tv_right.setText("管理");
                    tv_select_all.setVisibility(View.GONE);
                    checkbox_all.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_gopay:
                // Checkout requires a login; otherwise the login screen opens and no order is
                // built.
                if (!AccountManagerNew.getInstance().isUserLogin()){
                    startActivity(new Intent(CartActivity.this,AccountLoginAct.class));
                    return;
                }
                commitOrder();
                break;
            case R.id.tv_del:
                initPopWindow(v);
                break;
            case R.id.tv_addconllection:
                break;
            case R.id.checkbox_all:
                checkSelectAll();
                break;
            // The AmountView carries its product bean as its tag. The new count is written to the
            // bean first, so the later setBottomInfo call reflects it. A server edit is then sent
            // for goods_id and for id, each only when non-null, which means two requests go out
            // when both are set.
            case R.id.amount_view:
                // 商品数量变化回调
                CartInfo.DataBean.ListsBean.ProductListsBean productListInfo = (CartInfo.DataBean.ListsBean.ProductListsBean) v.getTag();
                AmountView amountView = (AmountView) v;
                productListInfo.setNum(Integer.valueOf(amountView.getText()));
                if (null != productListInfo.getGoods_id()) {
                    changeGoodCount(productListInfo.getGoods_id(), amountView.getText(), productListInfo.getVideo_id());
                }
                if (null != productListInfo.getId()) {
                    changeGoodCount(productListInfo.getId(), amountView.getText(), productListInfo.getVideo_id());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The popup is obtained from a shared instance and anchored to the tapped view, with this
     * activity receiving the delete or cancel choice.
     */
    private void initPopWindow(View v) {
        isDeterminePopUtils = IsDeterminePopUtils.getInstance();
        isDeterminePopUtils.showPop(this, v, this);
    }

    /**
     * Builds one GoodsOrder per selected product with its id, video_id and num, and posts them as
     * a JSON array under "data". With nothing selected it only shows a prompt and sends no
     * request.
     */
    private void deleteGoods() {
        List<GoodsOrder> list = new ArrayList<GoodsOrder>();
        List<CartInfo.DataBean.ListsBean> listsBeans = mCartListAdapter.getList();

        if (null == listsBeans || listsBeans.size() <= 0) {

        } else {
            for (int j = 0; j < listsBeans.size(); j++) {
                List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = listsBeans.get(j).getGoods_list();
                for (int i = 0; i < goods_list.size(); i++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean goodItem = goods_list.get(i);
                    if (goodItem.isSelected == true) {
                        GoodsOrder item = new GoodsOrder();
                        // When a product has both goods_id and id, the id set second wins.
                        if (null != goodItem.getGoods_id()) {
                            item.setId(goodItem.getGoods_id());
                        }
                        if (null != goodItem.getId()) {
                            item.setId(goodItem.getId());
                        }
                        item.setVideo_id(goodItem.getVideo_id());
                        item.setNum(goodItem.getNum());
                        list.add(item);
                    }
                }
            }
        }

        if (list.size() == 0){
            HSToastUtil.show("请选择要删除的商品");
            return;
        }

        // The list is serialized to a string and parsed back so that "data" holds a Gson JsonArray
        // rather than the raw Java list.
        String json = new Gson().toJson(list);
        Log.e("zztjson00099955545", "看看：" + json);
        JsonParser jsonParser = new JsonParser();
        JsonElement parse = jsonParser.parse(json);
        final JsonArray asJsonArray = parse.getAsJsonArray();
        Map map = new HashMap<>();
        map.put("data", asJsonArray);
        HttpUtils.with(this)
                .url("https://api.shop.example/spcart/del_spcart")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("CartActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The cart is reloaded from the server after a delete rather than edited
                        // locally, so totals and the empty state come from the fresh list.
                        getCartList();
                        HSToastUtil.show("删除成功");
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
                                startActivity(new Intent(CartActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Joins the ids of selected products into one comma-separated string and drops the trailing
     * comma. For example, selected products with goods_id 5 and id 7 give "5,7". When nothing is
     * selected it returns "", because the substring step is skipped for a zero length.
     */
    private String getSelectGoodInfo() {
        List<CartInfo.DataBean.ListsBean> listsBeans = mCartListAdapter.getList();
        String selectInfo = "";

        if (null == listsBeans || listsBeans.size() <= 0) {

        } else {
            for (int j = 0; j < listsBeans.size(); j++) {
                List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = listsBeans.get(j).getGoods_list();
                for (int i = 0; i < goods_list.size(); i++) {
                    CartInfo.DataBean.ListsBean.ProductListsBean goodItem = goods_list.get(i);
                    if (goodItem.isSelected == true) {
                        if (null != goodItem.getGoods_id()) {
                            selectInfo = selectInfo + goodItem.getGoods_id() + ",";
                        }
                        if (null != goodItem.getId()) {
                            selectInfo = selectInfo + goodItem.getId() + ",";
                        }
                    }
                }
            }
        }
        String substring = "";
        if (0 == selectInfo.length()) {
            substring = selectInfo;
        } else {
            substring = selectInfo.substring(0, selectInfo.length() - 1);
        }
        return substring;
    }

    /**
     * Sends a one-element edit list built from the id, the new count as text and the video id.
     * Unlike deleteGoods, "data" here is the JSON string itself. Success only recomputes the
     * totals, because the bean's num was already updated by the caller.
     */
    private void changeGoodCount(int spid, String number, int videoId) {
        List<ModifyNumberBean> list = new ArrayList<>();
        ModifyNumberBean bean = new ModifyNumberBean();
        bean.setId(spid);
        bean.setNum(number);
        bean.setVideo_id(videoId);
        list.add(bean);
        // Serializes a list even for one item, so the request body has the same array shape
        // whether one or many items change.
        String json = new Gson().toJson(list);
        Log.e("555zztjson000334999", "看看：" + json);
        Map map = new HashMap<>();
        map.put("data", json);
        HttpUtils.with(this)
                .url("https://api.shop.example/spcart/edit")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("CartActivity", "" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setBottomInfo();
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
                                startActivity(new Intent(CartActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Applies the header checkbox state to every shop flag and every product flag, then recomputes
     * the totals and redraws all rows. It does nothing when the cart is null or empty.
     */
    private void checkSelectAll() {
        if (null == mCartItemList || mCartItemList.size() <= 0 || mCartListAdapter == null) {
            return;
        }
        if (checkbox_all.isChecked()) {
            for (CartInfo.DataBean.ListsBean item : mCartItemList) {
                item.isSelected = true;
                List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = item.getGoods_list();
                for (int j = 0; j < goods_list.size(); j++) {
                    goods_list.get(j).isSelected = true;
                }
            }
        } else {
            for (CartInfo.DataBean.ListsBean item : mCartItemList) {
                item.isSelected = false;
                List<CartInfo.DataBean.ListsBean.ProductListsBean> goods_list = item.getGoods_list();
                for (int j = 0; j < goods_list.size(); j++) {
                    goods_list.get(j).isSelected = false;
                }
            }
        }
        setBottomInfo();
        mCartListAdapter.notifyDataSetChanged();
    }


    /**
     * Collects the selected products for checkout and opens order confirmation for them, allowing
     * only one shop per order.
     */
    private void commitOrder() {
        List<CartInfo.DataBean.ListsBean.ProductListsBean> orderList = new ArrayList<>();
        List<CartInfo.DataBean.ListsBean> cartInfoList = mCartListAdapter.getList();

        // 在副本上筛选，不改动列表中的数据
        List<CartInfo.DataBean.ListsBean> result = deepCopy(cartInfoList);

        if (null != result && result.size() > 0) {
            boolean mIsSelected = false;
            for (int j = 0; j < result.size(); j++) {
                List<CartInfo.DataBean.ListsBean.ProductListsBean> goodItems = result.get(j).getGoods_list();

                // The loop runs from the end so that removing an element does not shift the ones
                // still to be visited. Selected items are kept, except that any item with status 4
                // is removed whatever its selection.
                for (int i = goodItems.size() - 1; i >= 0; i--) {
                    CartInfo.DataBean.ListsBean.ProductListsBean item = goodItems.get(i);
                    if (item.isSelected == true) {
                        // Becomes true when at least one selected item does not have status 4.
                        mIsSelected = mIsSelected || item.getStatus() != 4;
                    } else {
                        goodItems.remove(item);
                    }
                    if (item.getStatus() == 4) {
                        goodItems.remove(item);
                    }
                }
            }
            // mIsSelected is set when any selected item is not dropped for status 4.
            if (mIsSelected) {
                Map map = new HashMap<String, Integer>();
                List<CartInfo.DataBean.ListsBean> shopCartInfolist = new ArrayList<>();
                for (int j = 0; j < result.size(); j++) {
                    CartInfo.DataBean.ListsBean shopeCartItem = result.get(j);
                    // Shop groups left with no products are dropped. Each remaining group's
                    // shop_id goes into the map, so the key count equals the number of distinct
                    // shops. For example, one selected item in each of two shops gives 2 keys and
                    // blocks checkout.
                    if (shopeCartItem.getGoods_list() != null && shopeCartItem.getGoods_list().size() > 0) {
                        shopCartInfolist.add(shopeCartItem);
                        map.put(shopeCartItem.getShop_id(), j);
                    }
                }
                Log.e("map 键的个数", map.keySet().size() + "");
                if (map.keySet().size() > 1) {
                    HSToastUtil.show("抱歉，暂时不支持多家商品的商品一起付款");
                    return;
                }
                CommitOrderInfo commitOrderInfo = new CommitOrderInfo();
                // Only the filtered copy goes to the confirmation screen; IS_CART_COME = 1 marks
                // the order as coming from the cart.
                commitOrderInfo.cartInfoList = shopCartInfolist;
                Intent intent = new Intent(CartActivity.this, OrderConfirmActivity.class);
                intent.putExtra("order_cart_info", commitOrderInfo);
                intent.putExtra("IS_CART_COME", 1);
                startActivity(intent);
            } else {
                HSToastUtil.show("请选择要购买的的商品");
            }
        }
    }

    /**
     * Copies the list through Java object serialization, so the list and its elements must be
     * Serializable. Any exception is printed and an empty list is returned instead, which makes
     * commitOrder find nothing to buy and do nothing.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = null;
            byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<E>();
    }

    /**
     * Opens order confirmation with a prepared OrderCartInfo, using the same extra keys as
     * commitOrder.
     */
    private void gotoCommitOrder(OrderCartInfo orderCartInfo) {
        Intent intent = new Intent(CartActivity.this, OrderConfirmActivity.class);
        intent.putExtra("order_cart_info", orderCartInfo);
        intent.putExtra("IS_CART_COME", 1);
        startActivity(intent);
    }


    /**
     * Shows a single-button notice alert whose click handler does nothing beyond the dialog's own
     * handling.
     */
    private void showNotOpenAlert() {
        AlertView alertDialog = new AlertView("提示", "还未开放该功能",
                null, new String[]{"确认"}, null,
                CartActivity.this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                });
        alertDialog.show();
    }

    @Override
    public void delete() {
        deleteGoods();

        if (isDeterminePopUtils != null)
            isDeterminePopUtils.disimissPop();
    }

    @Override
    public void cancel() {
        if (isDeterminePopUtils != null)
            isDeterminePopUtils.disimissPop();
    }

    @Override
    public void onPaySuccessful(Map<String, String> playResult) {

    }

    @Override
    public void onPayError(String code) {

    }

    /**
     * Adapter-supplied totals are shown as given. The count label here has no unit, unlike the one
     * built in setBottomInfo, so whichever runs last decides the text.
     */
    @Override
    public void onTotalPrice(String totalPrice, int totalNum) {
        tv_total_count.setText(totalPrice);
        tv_total_text.setText("总计" + "(" + totalNum + ")" + ": ");
    }

    /**
     * Zero-state bottom bar used whenever the cart loads empty.
     */
    private void reInitBottomView() {
        tv_gopay.setText("结算");
        tv_total_text.setText("总计(0件): ");
        tv_total_count.setText("¥ 0.0");
    }

    @Override
    public void onCheckoutAll(boolean checkoutAll) {

    }
}
