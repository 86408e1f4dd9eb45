/*
 * Shows a searchable list of nearby shops in a two-column staggered grid, with a bar of four
 * drop-down filters above it. When the view is created, the fields are bound, both lists are set
 * up, and the filter groups are fetched once into four category lists. After that, onResume,
 * pull-to-refresh, load-more, the keyboard search key and a filter pick all end in searchShopList,
 * which posts the keyword, the serialized filter criteria, the location and the page. Results
 * accumulate in searchResultList and are handed to fujinAdapter. The paging state (pageNo,
 * isCanLoadMore) is shared by every path, and each network callback returns to the UI thread
 * before it touches views.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.FujinAdapter;
import com.dradatec.haoshua.adapter.home.SearchAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.bean.SearchShopBean;
import com.dradatec.haoshua.mynew.bean.SelecTiaojiantBean;
import com.dradatec.haoshua.mynew.bean.SelectBean;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SearchAdapter.OnClickItem so the filter panel can report a picked row through
 * onClickWhichItem. Implements TextView.OnEditorActionListener so the keyboard's search key in
 * edittext starts a new search.
 */
public class FujinFragment extends HSBaseFragment implements SearchAdapter.OnClickItem, TextView.OnEditorActionListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_meishi)
    TextView tvMeishi;
    @BindView(R.id.iv_indicator_1)
    ImageView ivIndicator1;
    @BindView(R.id.ll_meishi)
    LinearLayout llMeishi;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.iv_indicator_2)
    ImageView ivIndicator2;
    @BindView(R.id.ll_jiage)
    LinearLayout llJiage;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.iv_indicator_3)
    ImageView ivIndicator3;
    @BindView(R.id.ll_juli)
    LinearLayout llJuli;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    @BindView(R.id.iv_indicator_4)
    ImageView ivIndicator4;
    @BindView(R.id.ll_haoping)
    LinearLayout llHaoping;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cart_smart_refesh)
    SmartRefreshLayout cartSmartRefesh;
    @BindView(R.id.recycle_top)
    RecyclerView recycleTop;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.tv_show_no_match_data)
    TextView tvShowNoMatchData;
    /**
     * One flag serves all four filter headers, and each header click flips it. If one panel is
     * open and a different header is tapped, the flag goes to false and the panel closes instead
     * of switching to the other group.
     */
    private boolean isShowSearchList = false;
    private View mRootView;
    private List<View> views;
    private FujinAdapter fujinAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    private Unbinder mUnbinder;
    private SearchAdapter searchAdapter;
    /**
     * Parsed filter groups from the screen-list request, in server order. Positions 0 to 3 feed
     * meishi_list, jiage_list, juli_list and haoping_list.
     */
    private List<SelectBean> select_list = null;
    //获取的每个条件的集
    private List<SelectBean.CategoryListBean> jiage_list;//价格
    private List<SelectBean.CategoryListBean> juli_list;//距离
    private List<SelectBean.CategoryListBean> meishi_list;//美食
    private List<SelectBean.CategoryListBean> haoping_list;//好评
    /**
     * The current filter criteria. It is serialized with GsonUtil into the "data" parameter of
     * every shop request. A value of 0 in a criterion stands for the first row of its panel.
     */
    private SelecTiaojiantBean selecTiaojiantBean = new SelecTiaojiantBean();
    /**
     * The page of the most recent request. Load-more raises it before requesting, and restorePage
     * lowers it again if that request fails.
     */
    private int pageNo = 1;
    /**
     * This one list instance accumulates every loaded page and is passed to fujinAdapter after
     * each change. Page 1 clears it, and later pages append to it.
     */
    private List<SearchShopBean> searchResultList = new ArrayList<>();
    /**
     * Set to false once a page comes back empty or without data. After that, load-more only shows
     * the no-more footer until a refresh, a new search or a filter pick resets it.
     */
    private boolean isCanLoadMore = true;

    /**
     * Pushes the fragment's root down by the status bar height so the title bar is not drawn under
     * it. The cast assumes the parent gives margin layout params.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
        if (margin != null) {
            margin.topMargin += HSStatusbarUtils.getStatusBarHeight(getActivity());
        }
    }

    public static FujinFragment newInstance() {
        FujinFragment fujinFragment = new FujinFragment();
        return fujinFragment;
    }

    /**
     * ButterKnife.bind must run before any bound view is used, which is why the title is set after
     * it. The filter groups load once per view creation, while the shop list loads in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fujin, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        tvMainTitle.setText("附近(商户列表)");
        imgBack.setVisibility(View.GONE);
        initView();
        getShaixuanList();
        return mRootView;
    }

    /**
     * The grid uses two vertical columns with GAP_HANDLING_NONE. It calls
     * invalidateSpanAssignments on every scroll so items are reassigned to columns instead of
     * leaving gaps. The item animator is null so that replacing the data does not animate.
     */
    private void initView() {
        fujinAdapter = new FujinAdapter( getContext());
        edittext.setOnEditorActionListener(this);
        recyclerview.setItemAnimator(null);
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(fujinAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLayoutManager.invalidateSpanAssignments();
            }
        });


        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        fujinAdapter.notifyDataSetChanged();

        if (cartSmartRefesh != null) {
            cartSmartRefesh.setEnableRefresh(true);
            cartSmartRefesh.setEnableLoadmore(true);
            cartSmartRefesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        }

        // recycleTop is the drop-down panel that lists one filter group's rows. The fragment
        // registers as its click receiver so picks come back to onClickWhichItem.
        LinearLayoutManager mLayoutManagerTop = new LinearLayoutManager(getContext());
        mLayoutManagerTop.setOrientation(LinearLayoutManager.VERTICAL);
        recycleTop.setLayoutManager(mLayoutManagerTop);
        //设置adapter
        searchAdapter = new SearchAdapter(getContext());
        searchAdapter.setOnClickItem(this);
        recycleTop.setAdapter(searchAdapter);

    }
    @Override
    public void onResume() {
        super.onResume();
        HSStatusbarUtils.statusBarDarkMode(getActivity());
        // Every return to this screen reloads page 1 with the keyword in the search box. The filter
        // choices in selecTiaojiantBean are kept.
        initData();
    }
    /**
     * Restarts paging from page 1 and clears the footer's no-more state. It searches with the raw,
     * untrimmed box text, so an empty box sends no "search" parameter.
     */
    void initData() {
        pageNo = 1;
        if (cartSmartRefesh != null) {
            cartSmartRefesh.resetNoMoreData();
        }

        isCanLoadMore = true;
        //搜索
        String strSearch = edittext.getText().toString();
        searchShopList(strSearch, pageNo);
    }
    /**
     * Fetches the filter groups. The bar is shown only when at least four groups arrive; any
     * groups after the fourth are ignored. If "data" is null, or three or fewer groups arrive, the
     * bar is hidden. A JSONException only prints a stack trace and leaves the bar as it was.
     */
    private void getShaixuanList() {
        HttpUtils.with(getContext())
                .url("https://api.taste.example/shop/nearby_shop_screen_list")
                .post()
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onSuccess(final String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                // ButterKnife's unbind in onDestroyView nulls the bound fields.
                                // This check stops a late response from touching a view that no
                                // longer exists.
                                if (llSelect == null) {
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean isDataNull = jsonObject.isNull("data");
                                    if (!isDataNull) {
                                        String dataStr = jsonObject.getString("data");
                                        Log.e("删除后的数据", dataStr);
                                        Gson gson = new Gson();
                                        select_list = gson.fromJson(dataStr, new TypeToken<List<SelectBean>>() {
                                        }.getType());
                                        if (select_list != null && select_list.size() > 3) {
                                            meishi_list = select_list.get(0).getCategory_list();
                                            jiage_list = select_list.get(1).getCategory_list();
                                            juli_list = select_list.get(2).getCategory_list();
                                            haoping_list = select_list.get(3).getCategory_list();
                                            llSelect.setVisibility(View.VISIBLE);
                                        } else {
                                            llSelect.setVisibility(View.GONE);

                                        }
                                    } else {
                                        llSelect.setVisibility(View.GONE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        stopRefresh();
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                                stopRefresh();
                            }
                        });

                    }

                    // An expired token ends any refresh animation and opens the login screen.
                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                startActivity(new Intent(getContext(), AccountLoginAct.class));
                            }
                        });

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }



    public void getListHead() {
        if (recyclerview == null) {
            return;
        }
    }

    @Override
    public void onViewClick( View v) {

    }

    /**
     * Finishes both the refresh and the load-more animations, so either one can be closed without
     * knowing which is running.
     */
    private void stopRefresh() {
        if (cartSmartRefesh != null) {
            cartSmartRefesh.finishRefresh();
            cartSmartRefesh.finishLoadmore();
        }
    }

    /**
     * Each header closes the other three indicators and toggles the shared flag. When the panel
     * opens, it fills the panel with its own category list and sets a type from 1 to 4, which the
     * adapter passes back to onClickWhichItem. The cover view is shown and hidden together with
     * the panel.
     */
    @OnClick({R.id.ll_meishi, R.id.ll_jiage, R.id.ll_juli, R.id.ll_haoping})
    public void onViewClicked( View view) {
        switch (view.getId()) {
            case R.id.ll_meishi:
                isShowSearchList = !isShowSearchList;
                ivIndicator2.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator3.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator4.setImageResource(R.drawable.icon_kuozhan);
                if (isShowSearchList) {
                    recycleTop.setVisibility(View.VISIBLE);
                    searchAdapter.setSearchListList(meishi_list);
                    searchAdapter.setType(1);
                    ivIndicator1.setImageResource(R.drawable.icon_zhedie);
                    viewCover.setVisibility(View.VISIBLE);
                } else {
                    recycleTop.setVisibility(View.GONE);
                    ivIndicator1.setImageResource(R.drawable.icon_kuozhan);
                    viewCover.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_jiage:
                isShowSearchList = !isShowSearchList;
                ivIndicator1.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator3.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator4.setImageResource(R.drawable.icon_kuozhan);
                if (isShowSearchList) {
                    recycleTop.setVisibility(View.VISIBLE);
                    searchAdapter.setSearchListList(jiage_list);

                    searchAdapter.setType(2);
                    ivIndicator2.setImageResource(R.drawable.icon_zhedie);
                    viewCover.setVisibility(View.VISIBLE);
                } else {
                    recycleTop.setVisibility(View.GONE);
                    ivIndicator2.setImageResource(R.drawable.icon_kuozhan);
                    viewCover.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_juli:
                isShowSearchList = !isShowSearchList;
                ivIndicator1.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator2.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator4.setImageResource(R.drawable.icon_kuozhan);
                if (isShowSearchList) {
                    recycleTop.setVisibility(View.VISIBLE);
                    searchAdapter.setSearchListList(juli_list);
                    searchAdapter.setType(3);
                    ivIndicator3.setImageResource(R.drawable.icon_zhedie);
                    viewCover.setVisibility(View.VISIBLE);
                } else {
                    recycleTop.setVisibility(View.GONE);
                    ivIndicator3.setImageResource(R.drawable.icon_kuozhan);
                    viewCover.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_haoping:
                isShowSearchList = !isShowSearchList;
                ivIndicator1.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator2.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator3.setImageResource(R.drawable.icon_kuozhan);
                if (isShowSearchList) {
                    recycleTop.setVisibility(View.VISIBLE);
                    searchAdapter.setSearchListList(haoping_list);
                    searchAdapter.setType(4);
                    ivIndicator4.setImageResource(R.drawable.icon_zhedie);
                    viewCover.setVisibility(View.VISIBLE);
                } else {
                    recycleTop.setVisibility(View.GONE);
                    ivIndicator4.setImageResource(R.drawable.icon_kuozhan);
                    viewCover.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * The type selects which criterion changes, matching the numbers set in onViewClicked. Row 0
     * restores the header's default label and sets the criterion to 0. Any other row shows the
     * item's name and stores its id. For example, type 2 with an item of id 5 sets shop_price to
     * 5. The panel then closes, paging resets, and page 1 is requested with the untrimmed box
     * text.
     */
    @Override
    public void onClickWhichItem( SelectBean.CategoryListBean searcBean, int which, int type) {
        if (type == 1) {
            //美食
            if (which == 0) {
                tvMeishi.setText("美食");
                selecTiaojiantBean.setFood_category(0);
            } else {
                tvMeishi.setText(searcBean.getName());
                selecTiaojiantBean.setFood_category(searcBean.getId());
            }

        } else if (type == 2) {
            //价格
            if (which == 0) {
                tvJiage.setText("价格");
                selecTiaojiantBean.setShop_price(0);
            } else {
                tvJiage.setText(searcBean.getName());
                selecTiaojiantBean.setShop_price(searcBean.getId());
            }

        } else if (type == 3) {
            //距离
            if (which == 0) {
                tvJuli.setText("距离");
                selecTiaojiantBean.setShop_distance(0);
            } else {
                tvJuli.setText(searcBean.getName());
                selecTiaojiantBean.setShop_distance(searcBean.getId());
            }
        } else if (type == 4) {
            //好评
            if (which == 0) {
                tvHaoping.setText("好评");
                selecTiaojiantBean.setShop_evaluate(0);
            } else {
                tvHaoping.setText(searcBean.getName());
                selecTiaojiantBean.setShop_evaluate(searcBean.getId());
            }

        }
        if (recycleTop != null) {
            recycleTop.setVisibility(View.GONE);
        }
        if (viewCover != null) {
            viewCover.setVisibility(View.GONE);
        }
        // All four indicators and the shared flag are reset together, so the next header tap opens
        // its panel on the first click.
        ivIndicator1.setImageResource(R.drawable.icon_kuozhan);
        ivIndicator2.setImageResource(R.drawable.icon_kuozhan);
        ivIndicator3.setImageResource(R.drawable.icon_kuozhan);
        ivIndicator4.setImageResource(R.drawable.icon_kuozhan);
        isShowSearchList = false;
        String searchTempStr = edittext.getText().toString();
        if (cartSmartRefesh != null) {
            cartSmartRefesh.resetNoMoreData();
        }
        isCanLoadMore = true;
        pageNo = 1;

        searchShopList(searchTempStr, pageNo);
    }

    /**
     * Load-more increments pageNo before it requests, so a failed page is rolled back by
     * restorePage. Refresh resets the page, the flag and the footer before it requests page 1.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore( RefreshLayout refreshLayout) {
            // For example, if page 1 returned items, pageNo becomes 2 and page 2 is requested. If
            // an earlier page came back empty, no request is made and the footer switches to
            // no-more.
            if (isCanLoadMore) {
                pageNo++;
                //搜索
                String strSearch = edittext.getText().toString();
                searchShopList(strSearch, pageNo);
            } else {
                if (cartSmartRefesh != null) {
                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                }
            }
        }

        @Override
        public void onRefresh( RefreshLayout refreshLayout) {
            if (cartSmartRefesh != null) {
                cartSmartRefesh.resetNoMoreData();
            }
            //搜索
            String strSearch = edittext.getText().toString();
            pageNo = 1;
            isCanLoadMore = true;
            searchShopList(strSearch, pageNo);
        }

    };

    /**
     * Only the search action is handled. Input that is empty or only whitespace shows a toast and
     * sends nothing. In both cases the method returns true so the keyboard action is consumed. The
     * filter criteria in selecTiaojiantBean are kept; only the open panel is closed.
     */
    @Override
    public boolean onEditorAction( TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(edittext.getText()) && !TextUtils.isEmpty(edittext.getText().toString().trim())) {
                String searchTempStr = edittext.getText().toString().trim();
                // The page, isCanLoadMore and the footer's no-more-data state are reset here.
                if (cartSmartRefesh != null) {
                    cartSmartRefesh.resetNoMoreData();
                }
                isCanLoadMore = true;
                pageNo = 1;
                //重置筛选状态
                if (recycleTop != null) {
                    recycleTop.setVisibility(View.GONE);
                }
                if (viewCover != null) {
                    viewCover.setVisibility(View.GONE);
                }
                ivIndicator1.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator2.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator3.setImageResource(R.drawable.icon_kuozhan);
                ivIndicator4.setImageResource(R.drawable.icon_kuozhan);
                isShowSearchList = false;
                // The keyboard is hidden before the request so the grid is not covered while
                // results load.
                closeJianPan(v);
                searchShopList(searchTempStr, pageNo);
            } else {
                ToastUtils.show(getContext(), "请输入搜索内容");
            }

            return true;
        }
        return false;
    }

    /**
     * Hides the soft keyboard using the window token of the view that sent the action, only while
     * the input method is active.
     */
    private void closeJianPan( TextView v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The argument is the page a request asked for, and pageNo here is the field. The field is
     * rolled back only when it still equals that page, so a refresh that set it to 1 in the
     * meantime is not undone. For example, if page 3 fails while the field is 3, it becomes 2, and
     * the next load-more asks for 3 again. A failed page 1 leaves the field unchanged.
     */
    private void restorePage(int failedPage) {
        if (failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    /**
     * The pageNo parameter hides the field. Every callback below uses the page this request asked
     * for, not a value changed later by another path.
     */
    private void searchShopList(String search, final int pageNo) {

        // Criteria are always sent, even when all of them are 0. For example, keyword "x" on page
        // 2 with no location produces the keys search, data and page.
        String dataStr = GsonUtil.GsonString(selecTiaojiantBean);
        Map<String, Object> mapParams = new HashMap<>();
        if (!TextUtils.isEmpty(search)) {
            mapParams.put("search", search);
        }
        mapParams.put("data", dataStr);
        // Location is added only when both coordinates are non-zero, so a device that has no fix
        // yet gets results without distance data.
        if (HaoShuaApplication.latitude != 0.0 && HaoShuaApplication.longitude != 0d) {
            mapParams.put("lng", HaoShuaApplication.longitude);
            mapParams.put("lat", HaoShuaApplication.latitude);
        }
        mapParams.put("page", pageNo);

        HttpUtils.with(getContext())
                .url("https://api.taste.example/shop/nearby_shop_list")
                .addParams(mapParams)
                .post()
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                restorePage(pageNo);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean isDataNull = jsonObject.isNull("data");
                                    Log.e("搜索出来的商家列表", result);
                                    // The shops are read from data.list. A non-empty page 1
                                    // replaces the list, and a non-empty later page appends to it.
                                    // For example, 10 items on page 1 and 10 on page 2 give 20 in
                                    // the adapter.
                                    if (!isDataNull) {
                                        String listStr = jsonObject.getJSONObject("data").getString("list");
                                        Gson gson = new Gson();
                                        List<SearchShopBean> SearchShopBean_list = gson.fromJson(listStr, new TypeToken<List<SearchShopBean>>() {
                                        }.getType());
                                        if (SearchShopBean_list != null && SearchShopBean_list.size() > 0) {
                                            if (pageNo == 1) {
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishRefresh();
                                                }

                                                searchResultList.clear();
                                            } else {
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                            }
                                            isCanLoadMore = true;
                                            searchResultList.addAll(SearchShopBean_list);
                                            fujinAdapter.setmVideoList(searchResultList);
                                        } else {
                                            // An empty page 1 clears the list and shows the
                                            // no-more footer at once. An empty later page keeps
                                            // the loaded items and only stops further loading, so
                                            // the no-more footer appears on the next pull.
                                            if (pageNo == 1) {
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishRefresh();
                                                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                                }
                                                isCanLoadMore = false;
                                                searchResultList.clear();
                                                fujinAdapter.setmVideoList(searchResultList);
                                            } else {
                                                isCanLoadMore = false;
                                                if (cartSmartRefesh != null) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                                fujinAdapter.setmVideoList(searchResultList);
                                            }
                                        }

                                    } else {
                                        isCanLoadMore = false;
                                        if (cartSmartRefesh != null) {
                                            cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                        }
                                    }

                                    // The no-match text is shown only for an empty first page.
                                    // Later empty pages leave the earlier results on screen
                                    // without the notice.
                                    if (tvShowNoMatchData == null) {
                                        return;
                                    }
                                    if (pageNo == 1 && searchResultList.size() == 0) {
                                        tvShowNoMatchData.setVisibility(View.VISIBLE);
                                    } else {
                                        tvShowNoMatchData.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // The network-failure callbacks end the animations and roll back the page
                    // number, so the same page can be requested again.
                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        stopRefresh();
                        restorePage(pageNo);
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                                stopRefresh();
                                restorePage(pageNo);
                            }
                        });

                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh();
                                startActivity(new Intent(getContext(), AccountLoginAct.class));
                            }
                        });

                    }
                });
    }


}
