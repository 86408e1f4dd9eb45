/*
 * Shows the goods attached to one video as a single-shop list, where the user selects items and
 * then pays for them or adds them to the cart. onCreate binds the views and reads the video id and
 * a mode flag from the launching Intent, then posts the video id to the goods-list endpoint. The
 * first shop in that response feeds a VideoGoodsAdapter, which handles selection, pricing, payment
 * and cart calls. The adapter reports back through the OnVideoGoodsAdapterEvent callbacks below,
 * which update the totals and the select-all boxes and run the post-payment lookup. The pay and
 * add-to-cart clicks first require a logged-in user.
 */
package com.dradatec.haoshua.videoroomBuy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.ui.order.OrdersActivity;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Each view registers this activity as its click listener, so onClick here calls the base
 * implementation before it handles its own ids.
 */
public class VideoGoodsBuyActivity extends HSBaseActivity implements VideoGoodsAdapter.OnVideoGoodsAdapterEvent {

    /**
     * Intent extra key that onCreate reads for the video whose goods are listed; the mode flag is
     * read with the literal key "KAN_A_KNIFE" instead.
     */
    public static final String VIDEO_ID = "VIDEO_ID";
    public static final String SHOP_ID = "SHOP_ID";     //包含的商品所属店铺的id
    public static final String SHOP_USER_ID = "SHOP_USER_ID";
    public static final String SHOP_NAME = "SHOP_NAME";

    private ImageView img_back;
    private TextView tv_main_title,tv_right, tv_gopay,tv_addconllection, tv_discount, tv_total_text, tv_total_count, tv_kan_go_pay;
    private RecyclerView recyclerview_cartlist;
    private RelativeLayout cart_bottom, rl_cart_containor, rl_cart_empty;
    /**
     * video_id stays null when the extra is absent; the request and addGoodToCart then pass null
     * on.
     */
    private String video_id, mVideo_uuid;           //视频id
    private VideoGoodsAdapter mCartListAdapter;
    private TextView tv_storeName;
    private CheckBox checkbox_store_all, checkbox_all;
    boolean isLoadingMore = false;
    private int pageno = 1;
    private int pageCount = 10;

    private boolean isCanLoadMore = true;
    private ArrayList<CartInfo.DataBean.ListsBean.ProductListsBean> buyGoodsList;
    /**
     * Set from the first shop of the response in initGoodListView.
     */
    private String shop_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_buy);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);

        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText("当前视频包含以下商品");
        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        rl_cart_empty = (RelativeLayout) findViewById(R.id.rl_cart_empty);
        cart_bottom = (RelativeLayout) findViewById(R.id.cart_bottom);
        tv_gopay = (TextView) findViewById(R.id.tv_gopay);
        tv_gopay.setOnClickListener(this);
        tv_addconllection = (TextView) findViewById(R.id.tv_addconllection);
        tv_addconllection.setOnClickListener(this);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_total_text = (TextView) findViewById(R.id.tv_total_text);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);

        rl_cart_containor = (RelativeLayout) findViewById(R.id.rl_cart_containor);
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        checkbox_store_all = (CheckBox) findViewById(R.id.checkbox_store_all);
        checkbox_all = (CheckBox) findViewById(R.id.checkbox_all);
        checkbox_all.setOnClickListener(this);
        checkbox_store_all.setOnClickListener(this);
        tv_kan_go_pay = (TextView) findViewById(R.id.tv_kan_go_pay);
        tv_kan_go_pay.setOnClickListener(this);

        // The list is requested only when an Intent is present, so without one the screen stays
        // empty.
        Intent intent = getIntent();
        if (intent != null) {
            video_id = intent.getStringExtra(VIDEO_ID);
            // The flag defaults to false. When true, only tv_kan_go_pay is shown and the regular
            // pay and add-to-cart buttons are hidden; otherwise the reverse. Both pay buttons lead
            // to the same payGoods call in onClick.
            boolean isKanAKnifeGoodsLists = intent.getBooleanExtra("KAN_A_KNIFE", false);
            if (isKanAKnifeGoodsLists) {
                tv_kan_go_pay.setVisibility(View.VISIBLE);
                tv_gopay.setVisibility(View.GONE);
                tv_addconllection.setVisibility(View.GONE);
            } else {
                tv_kan_go_pay.setVisibility(View.GONE);
                tv_gopay.setVisibility(View.VISIBLE);
                tv_addconllection.setVisibility(View.VISIBLE);
            }
            // The list is fetched once per creation, as a single request with no page number.
            getGoodsListsFromVideo();
        }
    }

    /**
     * Posts video_id as the "video_id" parameter. On success the "data" field is parsed as a JSON
     * array of shop entries and the first one is shown. Errors, a missing network and failure
     * codes become toasts, and an expired token opens the login screen.
     */
    private void getGoodsListsFromVideo() {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);

        HttpUtils.with(this).url("https://api.vendor.example/video/video_goods_list").post().addParams(params).execute(new EngineCallBack() {

            @Override
            public void onError(Exception e) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                HSToastUtil.show("" + e.getMessage());
                Log.e("EditProductActivity", "" + e.getMessage());
            }

            @Override
            public void onSuccess(final String result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json_result = new JSONObject(result);
                            // getString throws if "data" is missing; the catch below only prints
                            // the trace, so the list stays unset.
                            String data = json_result.getString("data");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Gson maps the "data" array onto a list of shop entries, each
                                    // carrying its own goods list.
                                    List<CartInfo.DataBean.ListsBean> cartInfoList = new Gson().fromJson(data, new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
                                    }.getType());
                                    // A null or empty list leaves the screen without a list. Any
                                    // shops after the first are ignored.
                                    if (cartInfoList != null && cartInfoList.size() > 0) {
                                        tv_storeName.setText(cartInfoList.get(0).getShop_name());
                                        initGoodListView(cartInfoList.get(0));
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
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
                        // For example, code 500 with message "busy" shows "code:500, busy".
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                    }
                });

            }

            @Override
            public void onTokenLapse() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens login on top of this screen without finishing it.
                        startActivity(new Intent(getApplicationContext(), AccountLoginAct.class));
                    }
                });
            }
        });
    }

    /**
     * Runs once per successful response. It wires the RecyclerView with a vertical
     * LinearLayoutManager, a divider and a new adapter for the given shop.
     */
    private void initGoodListView(CartInfo.DataBean.ListsBean cartInfoBean) {
        recyclerview_cartlist = (RecyclerView) findViewById(R.id.recyclerview_cartlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview_cartlist.setLayoutManager(layoutManager);
        shop_name = cartInfoBean.getShop_name();
        // The adapter gets this activity as both context and event listener. The shop ids are
        // turned into strings, so a shop_id of 12 is passed as "12".
        mCartListAdapter = new VideoGoodsAdapter(this, this, shop_name, cartInfoBean.getShop_id()+"", cartInfoBean.getShop_user_id()+"");
        if (mCartListAdapter != null) {
            recyclerview_cartlist.setAdapter(mCartListAdapter);
        }
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.goodlist_divider));
        recyclerview_cartlist.addItemDecoration(itemDecoration);
        if (mCartListAdapter != null) {
            // Data is handed over last, after the adapter and divider are attached.
            mCartListAdapter.setCartInfoList(cartInfoBean.getGoods_list());
        }
    }

    /**
     * Used by the edit toggle to hide the pay controls while editing.
     */
    private void hideBottomPayView() {
        tv_gopay.setVisibility(View.GONE);
        tv_discount.setVisibility(View.GONE);
        tv_total_text.setVisibility(View.GONE);
        tv_total_count.setVisibility(View.GONE);
    }

    /**
     * Restores the pay controls, but the discount label stays hidden in both states.
     */
    private void showBottomPayView() {
        tv_gopay.setVisibility(View.VISIBLE);
        tv_discount.setVisibility(View.GONE);
        tv_total_text.setVisibility(View.VISIBLE);
        tv_total_count.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Fetched once per click; only the pay and add-to-cart branches use it.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // The label text itself is the toggle state, so changing either string breaks the
                // switch between "编辑" and "完成".
                if (tv_right.getText().toString().equals("编辑")) {
                    hideBottomPayView();
                    tv_addconllection.setVisibility(View.GONE);
                    tv_right.setText("完成");
                } else if (tv_right.getText().toString().equals("完成")) {
                    showBottomPayView();
                    tv_addconllection.setVisibility(View.GONE);
                    tv_right.setText("编辑");
                }
                break;
            case R.id.tv_gopay:
            case R.id.tv_kan_go_pay:
                // Paying requires both a non-null current user and isUserLogin(); otherwise the
                // login screen opens and nothing is paid.
                if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(this, AccountLoginAct.class));
                } else {
                    payGoods();
                }
                break;
            case R.id.tv_addconllection:
                if (curruntUser == null || !AccountManagerNew.getInstance().isUserLogin()) {
                    startActivity(new Intent(this, AccountLoginAct.class));
                } else {
                    addGoodToCart();
                }
                break;
            case R.id.checkbox_all:
                // Selection is delegated to the adapter, which reports the result back through
                // onCheckoutAll. Both checkboxes therefore behave the same here.
                if (mCartListAdapter != null) {
                    mCartListAdapter.checkAll(checkbox_all.isChecked());
                }
                break;
            case R.id.checkbox_store_all:
                if (mCartListAdapter != null) {
                    mCartListAdapter.checkAll(checkbox_store_all.isChecked());
                }
                break;
        }
    }

    /**
     * Before the list loads there is no adapter, so a pay click does nothing.
     */
    private void payGoods() {
        if (mCartListAdapter != null) {
            mCartListAdapter.payGoods(video_id);
        }
    }

    private void addGoodToCart() {
        // A second click within 1000 ms is dropped.
        if (FastClickUtil.isFastClickWithTime(1000)) {
            return;
        }
        // Both branches give the adapter the current video_id, or null when none was supplied.
        if (video_id != null) {
            if(mCartListAdapter!=null){
                mCartListAdapter.addGoodToCart(video_id);
            }
        } else {
            if(mCartListAdapter!=null){
                mCartListAdapter.addGoodToCart(null);
            }
        }
    }

    /**
     * Called by the adapter after payment. The "result" entry holds the payment SDK's JSON, whose
     * alipay_trade_app_pay_response object supplies out_trade_no. That order number and the user's
     * token are posted to the order-info endpoint, and the raw reply is shown in a
     * UserVideoBuyDialog. Any parsing failure is caught silently, so no dialog appears.
     */
    @Override
    public void onPaySuccessful(Map<String, String> result) {
        try {
            JSONObject alipay_jsonObject = new JSONObject(result.get("result"));
            String alipay_trade_app_pay_response = alipay_jsonObject.getString("alipay_trade_app_pay_response");
            JSONObject info_jsonObject = new JSONObject(alipay_trade_app_pay_response);
            String out_trade_no = info_jsonObject.getString("out_trade_no");

            HashMap<String, String> map = new HashMap<>();
            // The token comes from AccountManager, not AccountManagerNew. If its current user is
            // null, the exception is caught below and no request is sent.
            map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            map.put("order_number", out_trade_no);
            OkHttpManager.getInstance().postForm("https://test.mall.vendor.example/rest/2.0/mall/order/order/get_info", map, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String result) {
                    // The dialog is posted to the UI thread before it is shown.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new UserVideoBuyDialog(VideoGoodsBuyActivity.this, result).show();
                        }
                    });
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(VideoGoodsBuyActivity.this, "网络异常");
                }

                @Override
                public void onComplete(String ret) {

                }

            });
        } catch (Exception e) {

        }

    }

    /**
     * Any payment error opens the orders screen; the error string is not shown.
     */
    @Override
    public void onPayError(String s) {
        startActivity(new Intent(this, OrdersActivity.class));
    }

    /**
     * For example, a totalPrice of "25.50" with 3 items shows "¥25.50" and "总计(3件): ".
     */
    @Override
    public void onTotalPrice(String totalPrice, int totalCount) {
        tv_total_count.setText("¥"+totalPrice);
        tv_total_text.setText("总计("+totalCount+"件): ");
    }

    /**
     * Keeps both select-all boxes in step with the adapter. setChecked does not fire
     * OnClickListener, so this does not call checkAll again.
     */
    @Override
    public void onCheckoutAll(boolean isCheckoutAll) {
        checkbox_all.setChecked(isCheckoutAll);
        checkbox_store_all.setChecked(isCheckoutAll);
    }
}
