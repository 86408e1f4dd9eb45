/*
 * Confirms a set of products for a repeat purchase, lists them, and hands payment and cart actions
 * to GoodsBuyAgainAdapter. onCreate reads the launching intent in one of two forms: a serialized
 * product list when the isImagePay extra is true, or an array of product ids with a video UUID and
 * a store name. Either form becomes PayItemBean entries of quantity one, posted with the user
 * token to an order-confirm request. A reply with code 1 is parsed as VideoGoodsBean and its
 * products go to the adapter, which reports totals, select-all state and payment results back
 * through the OnVideoGoodsAdapterEvent methods.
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
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.model.OrderInfo;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.ui.order.OrdersActivity;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.pay.PayItemBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBuyAgainActivity extends HSBaseActivity implements GoodsBuyAgainAdapter.OnVideoGoodsAdapterEvent {

    private List<OrderInfo.DataBean.ListsBean.ProductListsBean> buyGoodsList;
    private ImageView img_back;
    private TextView tv_addconllection;
    private TextView tv_discount;
    private TextView tv_total_text;
    private TextView tv_total_count;
    private TextView tv_gopay;
    private RelativeLayout rl_cart_containor;
    private RelativeLayout rl_cart_empty;
    private TextView tv_main_title;
    private RecyclerView recyclerview_cartlist;
    /**
     * This field has the same name as its class. In expressions such as
     * GoodsBuyAgainAdapter.checkAll(...), Java resolves the simple name to this field rather than
     * the type, so those are instance calls on the adapter built in initGoodListView.
     */
    private GoodsBuyAgainAdapter GoodsBuyAgainAdapter;
    boolean isLoadingMore=false;
    private int pageno=1;
    private int pageCount=10;
    private boolean isCanLoadMore=true;
    private RelativeLayout cart_bottom;
    private TextView tv_storeName;
    private CheckBox checkbox_store_all;
    private CheckBox checkbox_all;

    private TextView tv_right;

    /**
     * Intent extra keys; the isImagePay flag is read by a literal key.
     */
    public static final String STORE_NAME="STORE_NAME";
    public static final String VIDEO_UUID="VIDEO_UUID";
    public static final String GOODS_LIST="GOODS_LIST";
    public static final String GOODS_BUY_AGAIN_LIST="GOODS_BUY_AGAIN_LIST";
    /**
     * Video UUID passed to the adapter for payment; null when the extra is missing or empty.
     */
    private String mVideo_uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_buy);
        StatusBarUtil.setTransparent(GoodsBuyAgainActivity.this);
        StatusBarUtil.setDarkStatusIcon(GoodsBuyAgainActivity.this, true);
        tv_main_title=(TextView)findViewById(R.id.tv_main_title);
        tv_main_title.setText("再次购买");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        img_back=(ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        // The adapter must exist before a confirm reply can arrive, because onReceiveOrdertSuc
        // writes into it.
        initGoodListView();

        rl_cart_empty=(RelativeLayout)this.findViewById(R.id.rl_cart_empty);
        cart_bottom=(RelativeLayout)this.findViewById(R.id.cart_bottom);
        tv_gopay=(TextView)this.findViewById(R.id.tv_gopay);
        tv_gopay.setOnClickListener(this);
        tv_addconllection=(TextView)this.findViewById(R.id.tv_addconllection);
        tv_addconllection.setOnClickListener(this);
        tv_discount=(TextView)findViewById(R.id.tv_discount);
        tv_total_text=(TextView)findViewById(R.id.tv_total_text);
        tv_total_count=(TextView)findViewById(R.id.tv_total_count);
        rl_cart_containor=(RelativeLayout)findViewById(R.id.rl_cart_containor);
        tv_storeName=(TextView)findViewById(R.id.tv_storeName);

        checkbox_store_all= (CheckBox) findViewById(R.id.checkbox_store_all);
        checkbox_all= (CheckBox) findViewById(R.id.checkbox_all);
        checkbox_all.setOnClickListener(this);
        checkbox_store_all.setOnClickListener(this);
        Intent intent=getIntent();
        if (intent!=null){
            // A true isImagePay flag selects the serialized ProductListsBean list; otherwise the
            // string-array form is used and the store name is shown.
            if (intent.getBooleanExtra("isImagePay",false)) {
                buyGoodsList= (List<OrderInfo.DataBean.ListsBean.ProductListsBean>) intent.getSerializableExtra(GOODS_BUY_AGAIN_LIST);
                // A null or empty list sends no request, and the list stays empty.
                if (buyGoodsList!=null&&buyGoodsList.size()>0){
                    inflateGoodsList2(buyGoodsList);
                }
            }else {

                String[] goodsList = getIntent().getStringArrayExtra(GOODS_LIST);
                String videoUUID = getIntent().getStringExtra(VIDEO_UUID);
                String storeName = getIntent().getStringExtra(STORE_NAME);
                tv_storeName.setText(storeName);
                // Only mVideo_uuid maps an empty UUID to null; inflateGoodsList gets the raw extra
                // and attaches it to each item whenever it is not null.
                if(videoUUID==null||videoUUID.equals("")){
                    mVideo_uuid =null;
                }else{
                    mVideo_uuid =videoUUID;
                }

                if (goodsList != null && goodsList.length != 0) {
                    inflateGoodsList(goodsList, videoUUID);
                }
            }
        }
    }

    /**
     * Builds the confirm request from ProductListsBean items. Each product id becomes a string
     * with quantity "1", and no video UUID is attached.
     */
    private void inflateGoodsList2(List<OrderInfo.DataBean.ListsBean.ProductListsBean> listsBeans) {
        List<PayItemBean> cartItemList = new ArrayList<PayItemBean>();
        for (int i = 0; i < listsBeans.size(); i++) {
            PayItemBean bean = new PayItemBean();
            bean.product_id = "" + listsBeans.get(i).getProduct_id();
            bean.num = "1";
            cartItemList.add(bean);
        }
        // The form carries the token, use_balance_payment set to "1", and the items serialized by
        // GsonUtil into one JSON string under product_info.
        HashMap<String,String> map=new HashMap();
        map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        map.put("use_balance_payment","1");
        map.put("product_info",GsonUtil.GsonString(cartItemList));
        Log.d("getCartList","confirm order");
        OkHttpManager.getInstance().postForm("https://test.mall.example/rest/2.0/mall/order/order/confirm", map, new OnResponseListener() {
            @Override
            public void onSuccess(Response response, String string) {
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    // getString returns a number as text, so a numeric code 1 also matches "1".
                    // Any other code shows the server's msg as a toast, and malformed JSON shows
                    // the parse error's message.
                    String code=jsonObject.getString("code");
                    if (code.equals("1")) {
                        // The whole body is passed on and parsed again, this time into
                        // VideoGoodsBean.
                        onReceiveOrdertSuc(string);
                    } else {
                        HSToastUtil.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onComplete(String result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    /**
     * Sends the same request as inflateGoodsList2, but the product ids arrive as strings and each
     * item carries the video UUID when one is given.
     */
    private void inflateGoodsList(String[] goodsList, String videoUUID) {
        List<PayItemBean> cartItemList = new ArrayList<PayItemBean>();
        for (int i = 0; i < goodsList.length; i++) {
            PayItemBean bean = new PayItemBean();
            bean.product_id = goodsList[i];
            bean.num = "1";
            if(videoUUID!=null)
                bean.video_uuid = videoUUID;
            cartItemList.add(bean);
        }
        HashMap<String,String> map=new HashMap();
        map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
        map.put("use_balance_payment","1");
        map.put("product_info",GsonUtil.GsonString(cartItemList));
        Log.d("getCartList","confirm order");
        OkHttpManager.getInstance().postForm("https://test.mall.example/rest/2.0/mall/order/order/confirm", map, new OnResponseListener() {
            @Override
            public void onSuccess(Response response, String string) {
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    String code=jsonObject.getString("code");
                    if (code.equals("1")) {
                        onReceiveOrdertSuc(string);
                    } else {
                        HSToastUtil.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    HSToastUtil.show(e.getMessage());
                }
            }

            @Override
            public void onComplete(String result) {

            }

            @Override
            public void onError(Call call, IOException e) {

            }
        });
    }

    private void initGoodListView() {
        recyclerview_cartlist=(RecyclerView)this.findViewById(R.id.recyclerview_cartlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview_cartlist.setLayoutManager(layoutManager);
        // The activity serves as both the context and the OnVideoGoodsAdapterEvent listener that
        // receives totals, select-all state and payment results.
        GoodsBuyAgainAdapter = new GoodsBuyAgainAdapter(GoodsBuyAgainActivity.this,GoodsBuyAgainActivity.this);
        recyclerview_cartlist.setAdapter(GoodsBuyAgainAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.goodlist_divider));
        recyclerview_cartlist.addItemDecoration(dividerItemDecoration);
        GoodsBuyAgainAdapter.notifyDataSetChanged();
    }

    /**
     * Products are taken from data.product_info only when the parsed code is 1. Any exception,
     * such as one from a missing data object, is printed and leaves the list unchanged.
     */
    private void onReceiveOrdertSuc(String str){
        try {
            VideoGoodsBean  videoGoodsBean = GsonUtil.GsonToBean(str, VideoGoodsBean.class);
            if (videoGoodsBean!=null&& videoGoodsBean.code==1) {
                List<VideoGoodsBean.VideoGoodsBeanData.ProductInfo> cartInfoListBeans = videoGoodsBean.data.product_info;
                GoodsBuyAgainAdapter.setCartInfoList(cartInfoListBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐藏底部结算 合计
     */

    private void hideBottomPayView(){

        tv_gopay.setVisibility(View.GONE);
        tv_discount.setVisibility(View.GONE);
        tv_total_text.setVisibility(View.GONE);
        tv_total_count.setVisibility(View.GONE);

    }

    /**
     * 显示底部结算 合计
     */

    private void showBottomPayView(){

        tv_gopay.setVisibility(View.VISIBLE);
        // The discount line stays hidden in both bottom-bar states.
        tv_discount.setVisibility(View.GONE);
        tv_total_text.setVisibility(View.VISIBLE);
        tv_total_count.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_right:
                // Without a logged-in user the tap does nothing. Otherwise the label text itself
                // holds the state: one label hides the totals and pay button and switches to the
                // other label, which brings them back.
                if(!AccountManagerNew.getInstance().isUserLogin()){
                    break;
                }

                // 编辑
                if(tv_right.getText().toString().equals("编辑")){
                    hideBottomPayView();
                    tv_addconllection.setVisibility(View.GONE);
                    tv_right.setText("完成");
                }else if(tv_right.getText().toString().equals("完成")){
                    showBottomPayView();
                    tv_addconllection.setVisibility(View.GONE);
                    tv_right.setText("编辑");
                }
                break;


            case R.id.tv_gopay:
                // When FastClickUtil reports a fast click within its 3000 ms window, the tap is
                // ignored before any adapter call.
                if(FastClickUtil.isFastClickWithTime(3000)){
                    return;
                }

                payGoods();
                break;
            case R.id.tv_addconllection:
                if(FastClickUtil.isFastClickWithTime(3000)){
                    return;
                }
                // The button is made unclickable before the adapter's add-to-cart call, so further
                // taps are not delivered to it.
                tv_addconllection.setClickable(false);

                addGoodToCart();
                break;

            case R.id.checkbox_all:
                // Both select-all boxes drive the same checkAll. The adapter's onCheckoutAll
                // callback then sets both boxes to the same state.
                GoodsBuyAgainAdapter.checkAll(checkbox_all.isChecked());
                break;
            case R.id.checkbox_store_all:
                GoodsBuyAgainAdapter.checkAll(checkbox_store_all.isChecked());
                break;

        }
    }

    private void payGoods() {
        GoodsBuyAgainAdapter.payGoods(mVideo_uuid);
    }


    private void addGoodToCart() {
        GoodsBuyAgainAdapter.addGoodToCart();
    }

    @Override
    public void onPaySuccessful(Map<String, String> resultMap) {

        try{
            JSONObject object = new JSONObject(resultMap.get("result"));
            // The result entry is JSON text. Its alipay_trade_app_pay_response field is read as
            // text and parsed again, and its out_trade_no is the order number queried below.
            String tradeAppPayResponse =  object.getString("alipay_trade_app_pay_response");
            JSONObject jsonObjectSub = new JSONObject(tradeAppPayResponse);
            String order_number = jsonObjectSub.getString("out_trade_no");

            final HashMap<String,String> map=new HashMap();
            map.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            map.put("order_number",order_number);
            OkHttpManager.getInstance().postForm("https://test.mall.example/rest/2.0/mall/order/order/get_info", map, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String string) {
                    // The raw response body is handed to UserVideoBuyDialog without being parsed
                    // here.
                    new UserVideoBuyDialog(GoodsBuyAgainActivity.this,string).show();
                }

                @Override
                public void onComplete(String result) {

                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(GoodsBuyAgainActivity.this,"网络异常");
                }
            });

        }catch (Exception e){

        }
    }

    @Override
    public void onPayError(String error) {
        // Opens the order list after a payment error; this activity is not finished, so it stays
        // on the back stack.
        Intent intent=new Intent(this, OrdersActivity.class);
        startActivity(intent);
    }

    @Override
    public void onTotalPrice(String totalPrice,int cartListLen) {
        // The count is shown in parentheses inside the label; for example, cartListLen 3 gives
        // "总计(3件)：" in front of the total.
        tv_total_count.setText(totalPrice);
        tv_total_text.setText("总计("+cartListLen+"件)：");
    }

    @Override
    public void onCheckoutAll(boolean isCheck){
        // setChecked does not fire the boxes' click listeners, so this does not call checkAll
        // again.
        checkbox_all.setChecked(isCheck);
        checkbox_store_all.setChecked(isCheck);

    }
}
