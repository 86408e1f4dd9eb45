/*
 * Shows the shop's goods in a three-column grid for one category and posts back which goods belong
 * to that category. The category arrives in the launching intent as "ListsBean". onCreate wires
 * the views, requests page 1 and titles the screen with the category name. After that, the
 * SmartRefreshLayout listener drives selectProduct through the shared pageno and isCanLoadMore
 * fields. Each successful page is merged into DialogMemberBean, the list the adapter was built on,
 * and handed to the adapter with the category id and alreadySelectGoods_list. Tapping the
 * right-hand text turns alreadySelectGoods_list into JSON with getJsonStr, posts it, and closes
 * the screen once the server accepts it.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.mynew.adapter.CaipinItemAdapter;
import com.dradatec.haoshua.mynew.bean.AddCaipinSortBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCaipinsToClassifyActivity extends HSBaseActivity implements CaipinItemAdapter.OnItemClickListener {
    private ImageView img_back;
    private TextView main_title;
    private TextView tv_right;
    private SmartRefreshLayout smart_refesh;
    private RecyclerView rv_selector_branch;
    /**
     * Backing list shared with caipinItemAdapter, which receives it at construction and again
     * through setList. A first page replaces its contents; later pages append to it.
     */
    private ArrayList<CartInfo.DataBean.ListsBean.ProductListsBean> DialogMemberBean = new ArrayList<>();
    private CaipinItemAdapter caipinItemAdapter;
    private GridLayoutManager gridLayoutManager;
    private static SharedPreferences sharedPreferences;
    public static String USER_IFNO_KEY = "user-info";
    /**
     * Emptied at the start of every selectProduct call.
     */
    private List<CartInfo.DataBean.ListsBean> mSimpleListItemEntity = null;
    /**
     * Read from the "ListsBean" extra in onCreate. Its category name sets the title, and its
     * category id goes into every submitted record and every setList call, so the extra must be
     * present.
     */
    private CartInfo.DataBean.ListsBean listsBean;//点击的是哪个类型
    /**
     * One-based number of the last page requested. Load-more raises it before the request,
     * finishFailedRequest lowers it again when that request fails, and refresh sets it back to 1.
     */
    private int pageno = 1;
    /**
     * Cleared once a later page comes back short, or arrives while the list holds fewer than
     * mPageSize items. From then on, load-more only ends with "no more data" until a refresh.
     */
    private boolean isCanLoadMore = true;
    /**
     * Full-page size. A later page with fewer items than this ends load-more, and so does a later
     * page that arrives while the list is still shorter than this.
     */
    private int mPageSize = 20;
    /**
     * One listener serves both gestures. Each path ends in selectProduct, whose response handlers
     * close the matching indicator.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if (isCanLoadMore) {
                // Raised before the request because the response handler reads the field, not the
                // argument, to decide between replacing and appending.
                pageno++;
                selectProduct(pageno);
            } else {
                // Closes the footer in the no-more-data state, which stays until onRefresh resets
                // it.
                smart_refesh.finishLoadmoreWithNoMoreData();
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            pageno = 1;
            // Undoes the sticky no-more-data state so load-more works again after a refresh.
            smart_refesh.resetNoMoreData();
            isCanLoadMore = true;
            selectProduct(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_caipins_to_classify);
        main_title = (TextView) findViewById(R.id.tv_main_title);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        smart_refesh = (SmartRefreshLayout) findViewById(R.id.smart_refesh);
        rv_selector_branch = (RecyclerView) findViewById(R.id.rv_selector);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setText("确定");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCaipinTotThisClassify();
            }
        });
        // Must exist before the first selectProduct call, which clears it.
        mSimpleListItemEntity = new ArrayList<>();
        smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        gridLayoutManager = new GridLayoutManager(this, 3);
        rv_selector_branch.setLayoutManager(gridLayoutManager);
        // The adapter keeps a reference to DialogMemberBean, so later changes to that list show
        // after notifyDataSetChanged.
        caipinItemAdapter = new CaipinItemAdapter(this, DialogMemberBean);
        caipinItemAdapter.setOnItemClickListener(this);
        rv_selector_branch.setAdapter(caipinItemAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            listsBean = (CartInfo.DataBean.ListsBean) intent.getSerializableExtra("ListsBean");
            // The request is issued before the title is set; the response handler reads listsBean,
            // which is already assigned by this point.
            selectProduct(1);
            main_title.setText(listsBean.getCategory_name());
        }
    }


    /**
     * Sends the association list for this category. It returns silently, with no toast, when
     * getJsonStr yields an empty string or when there is no current user or token. Otherwise it
     * posts the JSON as the form field "data" with the token as a header.
     */
    private void addCaipinTotThisClassify() {

        String jsonStr = getJsonStr(alreadySelectGoods_list);
        if (TextUtils.isEmpty(jsonStr)) return;
        UserInfo myinfo = AccountManagerNew.getInstance().getCurruntUser();
        if (myinfo == null) return;
        if (myinfo.getTokenInfo() == null || myinfo.getTokenInfo().getToken() == null) return;
        String url = "https://api.shop-backend.example/shop/set_category_goods";
        // Of these callbacks, only onTokenLapse switches to the UI thread through ThreadUtils; the
        // rest call the toast and finish directly.
        HttpUtils.with(this).url(url).header("token", myinfo.getTokenInfo().getToken())
                .post()
                .addParam("data", jsonStr)
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        HSToastUtil.show("修改成功");
                        // The screen closes only on success; every other outcome leaves it open so
                        // the user can submit again.
                        finish();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Opens the login screen on top of this one; this activity is not
                                // finished.
                                AddCaipinsToClassifyActivity.this.startActivity(new Intent(AddCaipinsToClassifyActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Builds one record per item in the given list: its goods id, associated set to 1 when
     * isSelected is true and 0 otherwise, and the current category id. For example, goods 5
     * selected and goods 7 not selected give two records with associated 1 and 0, both carrying
     * listsBean's category id. A null or empty list yields "", so the caller sends nothing.
     */
    private String getJsonStr(List<CartInfo.DataBean.ListsBean.ProductListsBean> alreadySelectGoods_list) {
        List<AddCaipinSortBean> list = new ArrayList<>();
        if (alreadySelectGoods_list != null && alreadySelectGoods_list.size() > 0) {
            for (CartInfo.DataBean.ListsBean.ProductListsBean item : alreadySelectGoods_list) {
                AddCaipinSortBean item1 = new AddCaipinSortBean();
                item1.setGoods_id(item.getGoods_id());
                if (item.isSelected) {
                    item1.setAssociated(1);
                } else {
                    item1.setAssociated(0);
                }
                item1.setCategory_id(this.listsBean.getCategory_id());
                list.add(item1);
            }
        }
        if (list.size() == 0) return "";
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        return jsonStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shared cleanup for a failed page request. It closes both indicators and, for a later page,
     * rolls pageno back only if it still equals the failed page. Example: load-more moved pageno
     * from 2 to 3 and page 3 failed, so pageno returns to 2 and the next load-more asks for page 3
     * again. If a refresh has set pageno to 1 in the meantime, it is left alone.
     */
    private void finishFailedRequest(int page) {
        smart_refesh.finishRefresh();
        smart_refesh.finishLoadmore();
        if (page > 1 && this.pageno == page) {
            this.pageno = page - 1;
        }
    }

    /**
     * Requests one page of the shop's goods with type 1. Every result is handled on the UI thread
     * because views are touched. Without a logged-in user it shows a toast, closes the refresh
     * indicators and restores the page number.
     */
    private void selectProduct(final int page) {
        UserInfo myinfo = AccountManagerNew.getInstance().getCurruntUser();
        if (myinfo == null) {
            ToastUtils.show(this, "请重新登陆");
            finishFailedRequest(page);
            return;
        }
        final RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("shop_id", myinfo.getShop_id());
        requestParams.addFormDataPart("page", page);
        requestParams.addFormDataPart("num", mPageSize);
        requestParams.addFormDataPart("token", myinfo.getTokenInfo().getToken());
        mSimpleListItemEntity.clear();
        String url = "https://api.shop-backend.example/goods/goods_list";
        // The request carries shop_id, page and type 1 as parameters and the token as a header.
        HttpUtils.with(this).url(url).header("token", myinfo.getTokenInfo().getToken()).addParam("shop_id", myinfo.getShop_id()).addParam("page", page).addParam("type", 1).post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(AddCaipinsToClassifyActivity.this, e.getMessage());
                                finishFailedRequest(page);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String result) {
                        // Logs the raw response at error level before parsing.
                        Log.e("选择菜品", "" + result);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A null or missing "data" skips the list update. getString
                                    // coerces a JSON array to its text, which Gson then parses.
                                    if (!jsonObject.isNull("data")) {
                                        // getJSONObject throws JSONException when "data" is not an
                                        // object, and the catch below handles that case.
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        String sub = data.getString("list");
                                        if (sub != null) {
                                            Gson gson = new Gson();
                                            // Gson maps each element of "list" to
                                            // ProductListsBean; the anonymous TypeToken keeps the
                                            // generic element type at runtime.
                                            List<CartInfo.DataBean.ListsBean.ProductListsBean> list = gson.fromJson(sub,
                                                    new TypeToken<List<CartInfo.DataBean.ListsBean.ProductListsBean>>() {
                                                    }.getType());
                                            if (list != null && list.size() > 0) {
                                                // Branches on the pageno field rather than the page
                                                // argument, so it follows the most recent request.
                                                if (pageno == 1) {
                                                    DialogMemberBean.clear();
                                                    DialogMemberBean.addAll(list);
                                                    smart_refesh.finishRefresh();
                                                } else {
                                                    // Worked example with a page size of 20. After page
                                                    // 1 the list holds 20, and page 2 with 20 items
                                                    // makes 40. Page 3 with 5 items is appended to give
                                                    // 45, then the short-page check below clears
                                                    // isCanLoadMore. If page 1 held only 12 items, page
                                                    // 2's items are not added and load-more stops.
                                                    if (DialogMemberBean != null && DialogMemberBean.size() >= mPageSize) {
                                                        DialogMemberBean.addAll(list);
                                                    } else {
                                                        isCanLoadMore = false;
                                                    }
                                                }
                                                // Passes the whole list again with the category id
                                                // and alreadySelectGoods_list on every non-empty
                                                // page, then redraws the whole grid.
                                                caipinItemAdapter.setList(DialogMemberBean, listsBean.getCategory_id(), alreadySelectGoods_list); //传每个菜品的类型id给到要展示的菜品
                                                caipinItemAdapter.notifyDataSetChanged();
                                            }
                                            // Also triggers for a later page that is empty or
                                            // parsed to null, so such a page stops load-more while
                                            // pageno stays on it.
                                            if (pageno > 1 && (list == null || list.size() < mPageSize)) {
                                                isCanLoadMore = false;
                                            }
                                        }
                                    }
                                    // Closes both indicators whether or not any items arrived.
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
                                finishFailedRequest(page);
                                ToastUtils.show(AddCaipinsToClassifyActivity.this, "网络异常");
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishFailedRequest(page);
                                ToastUtils.show(AddCaipinsToClassifyActivity.this, "服务器异常");
                            }
                        });
                    }

                    // A lapsed token only rolls back the page and shows a toast here; unlike the
                    // submit request, it does not open the login screen.
                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishFailedRequest(page);
                                ToastUtils.show(AddCaipinsToClassifyActivity.this, "token失效,请重新登录");
                            }
                        });
                    }
                });
    }


    /**
     * Goods shared by the adapter and the submit step. setList receives this list, and getJsonStr
     * serializes it, taking each element's isSelected flag as its associated value.
     */
    List<CartInfo.DataBean.ListsBean.ProductListsBean> alreadySelectGoods_list = new ArrayList<>(); //点击后的集合

    @Override
    public void onItemClick(int position) {


    }


}
