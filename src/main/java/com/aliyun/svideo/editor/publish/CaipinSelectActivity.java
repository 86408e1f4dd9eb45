/*
 * Shows a shop's goods in a three-column grid, fetched one page at a time from a remote list
 * endpoint, with pull-to-refresh and load-more driven by SmartRefreshLayout. onCreate reads
 * "shopID" from the launching intent and requests page 1. The refresh listener then resets or
 * advances the pageno field and calls selectProduct again. Each successful response is parsed into
 * DialogProductBeanNew items in mSimpleListItemEntity, which either replace DialogMemberBean (page
 * 1) or are appended to it. The confirm button returns DialogMemberBean to the caller. Every
 * request needs a stored user and an SJ_token in the pref_config shared preferences.
 */
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.aliyun.svideo.editor.R;
import com.aliyun.svideo.editor.custumerdialog.CaipinItemAdapter;
import com.aliyun.svideo.editor.custumerdialog.DialogProductBeanNew;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaipinSelectActivity extends Activity implements CaipinItemAdapter.OnItemClickListener {

    private ImageView img_back;
    private TextView main_title;
    private TextView tv_right;
    private RecyclerView rv_selector_branch;
    private GridLayoutManager gridLayoutManager;
    /**
     * Backing list for the grid: the adapter is built on this same list, and the confirm button
     * returns it. Page 1 replaces its contents and later pages append to it.
     */
    private ArrayList<DialogProductBeanNew> DialogMemberBean = new ArrayList<>();
    private CaipinItemAdapter caipinItemAdapter;
    /**
     * Scratch buffer for one response page: selectProduct clears it before sending a request, and
     * onSuccess fills it before its items are copied into DialogMemberBean.
     */
    private List<DialogProductBeanNew> mSimpleListItemEntity = null;
    /**
     * Page most recently requested. onLoadmore advances it before requesting, onRefresh resets it
     * to 1, and finishFailedRequest rolls it back when that request fails.
     */
    private int pageno = 1;  //分页码数
    private SmartRefreshLayout smart_refesh;
    /**
     * Once false, onLoadmore stops requesting and only shows the no-more-data footer; only
     * onRefresh sets it back to true.
     */
    private boolean isCanLoadMore = true; //是否能够上提加载
    private int mPageSize = 20; //分页每页常量数
    private String shopID;  //接收的店铺id
    public static String USER_IFNO_KEY = "user-info";
    /**
     * Static and overwritten by every getUser call, whichever context is passed.
     */
    private static SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caipin_select);

        main_title = findViewById(R.id.tv_main_title);
        img_back = findViewById(R.id.img_back);
        tv_right = findViewById(R.id.tv_right);
        smart_refesh = findViewById(R.id.smart_refesh);
        rv_selector_branch = findViewById(R.id.rv_selector);

        // Closes without calling setResult, so the caller receives the default cancelled result.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        main_title.setText("全部菜品");
        tv_right.setText("确定");

        // Returns every item currently loaded in DialogMemberBean as a parcelable list under key
        // "list" with result code 101, so the caller must check for 101 in onActivityResult.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putParcelableArrayListExtra("list",DialogMemberBean);
                setResult(101,intent);
                finish();
            }
        });

        mSimpleListItemEntity = new ArrayList<>();
        smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        gridLayoutManager = new GridLayoutManager(this, 3);
        rv_selector_branch.setLayoutManager(gridLayoutManager);
        // The adapter holds DialogMemberBean itself, so the later setList(DialogMemberBean) calls
        // hand it the same list object.
        caipinItemAdapter = new CaipinItemAdapter(this, DialogMemberBean);
        caipinItemAdapter.setOnItemClickListener(this);
        rv_selector_branch.setAdapter(caipinItemAdapter);


        Intent intent = getIntent();
        if (intent != null) {
            shopID = intent.getStringExtra("shopID");
            selectProduct(shopID, 1);
        }
    }

    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // Example: pageno 1 becomes 2 and page 2 is requested; if that request fails,
            // finishFailedRequest(2) sets pageno back to 1, so the next load-more asks for page 2
            // again.
            if (isCanLoadMore) {
                pageno++;
                selectProduct(shopID, pageno);

            } else {
                smart_refesh.finishLoadmoreWithNoMoreData();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Paging state and the no-more-data footer are reset before page 1 is requested, so
            // loading more works again after a refresh.
            pageno = 1;
            smart_refesh.resetNoMoreData();
            isCanLoadMore = true;
            selectProduct(shopID, 1);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(int pos) {
    }

    /**
     * Stops both indicators and rolls the page back only when page > 1 and the field still equals
     * that page. A late failure of an old load-more therefore cannot undo a refresh that has
     * already reset pageno to 1. Example: a failed page 3 leaves pageno at 2, while a failed page
     * 1 leaves it at 1.
     */
    private void finishFailedRequest(int page) {
        smart_refesh.finishRefresh();
        smart_refesh.finishLoadmore();
        if (page > 1 && this.pageno == page) {
            this.pageno = page - 1;
        }
    }

    /**
     * Fetches one page for shopID. It returns before any request if no user is stored or SJ_token
     * is absent. In those cases it shows a toast, closes the refresh indicators and restores the
     * page number.
     */
    private void selectProduct(String shopID, int pageno) {

        // Inside this method, pageno is the parameter, which hides the field. The callbacks below
        // capture the parameter, so they always refer to the page this call requested, while
        // this.pageno reads the field.
        UserBean user = getUser(CaipinSelectActivity.this);
        if (user == null) {
            ToastUtils.show(CaipinSelectActivity.this, "请重新登陆");
            finishFailedRequest(pageno);
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("shop_id", shopID);
        params.addFormDataPart("page", pageno);
        params.addFormDataPart("num", mPageSize);
        params.addFormDataPart("token", user.getToken());

        // The buffer is cleared here, before the request is sent, and onSuccess fills it later on
        // the UI thread.
        mSimpleListItemEntity.clear();
        // SJ_token comes from the same preferences file as the user record. A null default means a
        // missing key ends the call below.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.pref_config), MODE_MULTI_PROCESS);
        String spjToken = sharedPreferences.getString("SJ_token",null);

        if(spjToken==null){
            ToastUtils.show(this,"Token异常");
            finishFailedRequest(pageno);
            return;
        }
        Log.e("选择菜品","shop_id:"+shopID+"\r\npage :"+pageno+"\r\npageNo:"+this.pageno);

        // Posts shop_id, page and type 2 as parameters, with SJ_token sent as the "token" header.
        // Every callback moves its work onto the UI thread through ThreadUtils.runOnUiThread
        // before touching views or list state.
        HttpUtils.with(CaipinSelectActivity.this)
                .url("https://api.shop-service.example/goods/goods_list")
                .header("token", spjToken)
                .addParam("shop_id", shopID)
                .addParam("page", pageno)
                .addParam("type", 2)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(CaipinSelectActivity.this, e.getMessage());
                                finishFailedRequest(pageno);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String result) {
                        Log.e("选择菜品",""+result);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Expects {"data":{"list":[...]}}, where each element has
                                    // numeric goods_id, shop_id, price, commission_ratio, type,
                                    // status and commission, plus string name and image_url. A
                                    // missing key, or a value that cannot be read as the requested
                                    // type, throws JSONException and sends the whole page to the
                                    // catch block.
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject jo = jsonObject.getJSONObject("data");
                                    JSONArray ja = jo.getJSONArray("list");

                                    for (int j = 0; j < ja.length(); j++) {
                                        DialogProductBeanNew dpbn = new DialogProductBeanNew();

                                        JSONObject jo1 = ja.getJSONObject(j);

                                        dpbn.setGoods_id(jo1.getInt("goods_id"));
                                        dpbn.setShop_id(jo1.getInt("shop_id"));
                                        dpbn.setName(jo1.getString("name"));
                                        dpbn.setPrice(jo1.getInt("price"));
                                        dpbn.setCommission_ratio(jo1.getInt("commission_ratio"));
                                        dpbn.setImage_url(jo1.getString("image_url"));
                                        dpbn.setType(jo1.getInt("type"));
                                        dpbn.setStatus(jo1.getInt("status"));
                                        dpbn.setCommission(jo1.getInt("commission"));
                                        mSimpleListItemEntity.add(dpbn);
                                    }
                                    // Checks the field, not the parameter: while the field is 1,
                                    // the parsed page replaces the whole list.
                                    if (CaipinSelectActivity.this.pageno == 1) {
                                        DialogMemberBean.clear();
                                        DialogMemberBean.addAll(mSimpleListItemEntity);
                                        smart_refesh.finishRefresh();
                                    } else {
                                        // A page is appended only when at least mPageSize (20)
                                        // items are already shown. Example: 20 shown and page 2
                                        // returns 7, so 27 are shown and isCanLoadMore becomes
                                        // false. With fewer than 20 shown, the new page is dropped
                                        // and loading stops.
                                        if (DialogMemberBean != null && DialogMemberBean.size() >= mPageSize) {
                                            DialogMemberBean.addAll(mSimpleListItemEntity);
                                            if (mSimpleListItemEntity.size() < mPageSize) {
                                                isCanLoadMore = false;
                                            }
                                        } else {
                                            isCanLoadMore = false;
                                        }
                                    }
                                    caipinItemAdapter.setList(DialogMemberBean);
                                    caipinItemAdapter.notifyDataSetChanged();

                                    smart_refesh.finishRefresh();
                                    smart_refesh.finishLoadmore();
                                } catch (JSONException e) {
                                    smart_refesh.finishRefresh();
                                    smart_refesh.finishLoadmoreWithNoMoreData();
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishFailedRequest(pageno);
                                ToastUtils.show(CaipinSelectActivity.this, "网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishFailedRequest(pageno);
                                ToastUtils.show(CaipinSelectActivity.this, "服务器异常");
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishFailedRequest(pageno);
                                ToastUtils.show(CaipinSelectActivity.this, "token失效,请重新登录");
                            }
                        });
                    }
                });
    }

    /**
     * 从本地配置中读取登录信息，未登录时返回null
     * @return
     */
    public static UserBean getUser(Context context) {
        // Returns null when the "user-info" key is absent or holds exactly "0". Any other value is
        // parsed by Gson, which throws on malformed JSON. Each call also replaces the static
        // sharedPreferences field.
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.pref_config), Context.MODE_MULTI_PROCESS);
        String data = sharedPreferences.getString(USER_IFNO_KEY, "0");
        if (data.equals("0")) return null;
        UserBean userBean = new Gson().fromJson(data, UserBean.class);
        return userBean;
    }

}
