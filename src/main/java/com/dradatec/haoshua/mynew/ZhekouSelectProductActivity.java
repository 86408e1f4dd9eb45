/*
 * Shows the current shop's goods in a three-column grid, lets the user tick some, and returns the
 * ticked ones to the caller. Goods already chosen arrive in the intent under SELECTED_GOOS_LIST
 * and are handed to the adapter. The adapter reports selection changes through selectList, which
 * replaces selectShopGooodsBeansLists. Pages are fetched by initData: first from onResume, then by
 * pull-to-refresh (page 1) or load-more (next page), all sharing mPage, isCanLoadMore and
 * shopGooodsBeansLists. Confirming puts the selection into the result intent under "list" with
 * RESULT_OK.
 */
package com.dradatec.haoshua.mynew;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.PopGuideCardModelEntity;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.bean.ShopAllGoodsBean;
import com.dradatec.haoshua.mynew.bean.ShopGooodsBean;
import com.dradatec.haoshua.mynew.uploadproduct.SpaceItemDecoration;
import com.dradatec.haoshua.mynew.uploadproduct.ZhekouSelectProductAdapter;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.loadDialogUtils;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhekouSelectProductActivity extends HSBaseActivity implements HomeHallDynamicContract.IHomeHallDynamicView, ZhekouSelectProductAdapter.ItemSelect {
    /**
     * Intent extra key for the goods that should start out selected; it is read once in initView.
     */
    public static final String SELECTED_GOOS_LIST = "SELECTED_GOOS_LIST";
    private List<ShopGooodsBean> mSelectGoodList;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_main_title)
    TextView tv_main_title;
    private Dialog mDialog;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.ninegridview)
    RecyclerView mNineGridView;
    @BindView(R.id.product_refresh_view)
    SmartRefreshLayout smart_refesh;
    private Unbinder mBind;
    /**
     * Cleared when a later page comes back shorter than mPageSize, or when the parsed body is
     * null; while false, load-more only ends the footer with no more data. Reset to true on resume
     * and on refresh.
     */
    private boolean isCanLoadMore = true;
    /**
     * 1-based page number sent with the next request; it is incremented before a load-more and
     * rolled back by finishFailedRequest if that page fails.
     */
    private int mPage = 1;
    /**
     * Compared with the length of each returned later page to decide whether it was the last one;
     * it is not part of the request parameters.
     */
    private int mPageSize = 20;
    private ZhekouSelectProductAdapter mAdapterNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_zhekou_select_product);
        mBind = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Unchecked cast of the extra; it stays null when the caller passed none, and that value
        // goes straight to the adapter.
        mSelectGoodList = (List<ShopGooodsBean>) getIntent().getSerializableExtra(SELECTED_GOOS_LIST);
        smart_refesh.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        tv_main_title.setText("选择商品");
        tvRight.setText("确定");

        mNineGridView = findViewById(R.id.ninegridview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5);
        mNineGridView.addItemDecoration(spaceItemDecoration);
        mNineGridView.setLayoutManager(gridLayoutManager);
        mNineGridView.setItemAnimator(new DefaultItemAnimator());
        mAdapterNew = new ZhekouSelectProductAdapter(this);
        // The adapter gets the incoming selection, and this activity as its ItemSelect listener,
        // so it can report changes to selectList.
        mAdapterNew.setAlreadySelectList(mSelectGoodList);
        mAdapterNew.setSelectLisner(this);

        mNineGridView.setAdapter(mAdapterNew);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding is null once onDestroy has unbound the views. Each resume resets paging to
        // page 1, so the grid is reloaded from scratch rather than appended to.
        if (smart_refesh != null) {
            smart_refesh.resetNoMoreData();
            isCanLoadMore = true;
            mPage = 1;
            initData(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
        }
    }


    /**
     * Ends any running refresh or load-more animation after a failed request. If the failed page
     * was a later one and is still current, mPage is stepped back so the next load-more retries
     * it. Example: load-more raises mPage from 2 to 3, that request fails, page == mPage == 3, so
     * mPage returns to 2. A failed page 1 leaves mPage alone, and if mPage has moved on since the
     * request started, the rollback is skipped.
     */
    private void finishFailedRequest(int page) {
        if (smart_refesh == null) {
            return;
        }
        smart_refesh.finishRefresh();
        smart_refesh.finishLoadmore();
        if (page > 1 && mPage == page) {
            mPage = page - 1;
        }
    }

    public void initData(int iDialogType) {
        // The requested page is captured here so every failure handler rolls back the page this
        // request asked for, even if mPage changes while the request is in flight.
        final int page = mPage;
        // The loading dialog is closed by whichever callback runs, on the UI thread.
        mDialog = loadDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", AccountManagerNew.getInstance().getCurruntUser().getShop_id());
        map.put("page", mPage);
        map.put("type", 1);
        HttpUtils.with(this)
                .url("https://api.shop-service.example/goods/goods_list")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .addParams(map).post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Each failure path shows a toast first, then switches to the UI thread to
                        // close the dialog and call finishFailedRequest, because both touch views
                        // and paging state.
                        HSToastUtil.show("拉取数据异常，请稍后再试");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialogUtils.closeDialog(mDialog);
                                finishFailedRequest(page);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String res) {
                        JSONObject jsonObject = null;
                        try {
                            // The body must be a JSON object whose data field holds a
                            // ShopAllGoodsBean; bad JSON or a missing data field throws
                            // JSONException, which is handled below like a failed request.
                            jsonObject = new JSONObject(res);
                            String shopGoodsListInfo = jsonObject.getString("data");
                            Gson gson = new Gson();
                            final ShopAllGoodsBean shopAllGoodsBean = gson.fromJson(shopGoodsListInfo, ShopAllGoodsBean.class);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadDialogUtils.closeDialog(mDialog);
                                    // onDestroy may have cleared the bindings while the request
                                    // ran, so the dialog is closed first and the rest is skipped.
                                    if (smart_refesh == null) {
                                        return;
                                    }
                                    if (shopAllGoodsBean != null) {
                                        // Page 1 replaces the whole list and ends a refresh; later
                                        // pages append and end a load-more. Example: with
                                        // mPageSize 20, page 3 returning 12 items appends them and
                                        // clears isCanLoadMore, so the next load-more only shows
                                        // no more data.
                                        if (mPage == 1) {
                                            shopGooodsBeansLists.clear();
                                            shopGooodsBeansLists.addAll(shopAllGoodsBean.getList());
                                            smart_refesh.finishRefresh();
                                        } else {
                                            List<ShopGooodsBean> pageList = shopAllGoodsBean.getList();
                                            if (pageList != null) {
                                                shopGooodsBeansLists.addAll(pageList);
                                            }
                                            if (pageList == null || pageList.size() < mPageSize) {
                                                isCanLoadMore = false;
                                            }
                                            smart_refesh.finishLoadmore();
                                        }
                                    } else {
                                        // A null parsed body is treated as the end of the data.
                                        isCanLoadMore = false;
                                        smart_refesh.finishLoadmoreWithNoMoreData();
                                    }
                                    // After every successful page the adapter receives the full
                                    // accumulated list, not just the new items, and then redraws
                                    // everything.
                                    mAdapterNew.addFirst(shopGooodsBeansLists);
                                    mAdapterNew.notifyDataSetChanged();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadDialogUtils.closeDialog(mDialog);
                                    finishFailedRequest(page);
                                }
                            });
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialogUtils.closeDialog(mDialog);
                                finishFailedRequest(page);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean errorResBean) {
                        HSToastUtil.show("code:" + errorResBean.getCode() + ", " + errorResBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialogUtils.closeDialog(mDialog);
                                finishFailedRequest(page);
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialogUtils.closeDialog(mDialog);
                                finishFailedRequest(page);
                                // After the token lapses, the login screen opens on top of this
                                // one; this activity stays on the back stack.
                                startActivity(new Intent(ZhekouSelectProductActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }


    /**
     * Click handling is wired by the generated binding class. The confirm action returns the
     * ArrayList holding the last selection the adapter reported, under the key "list".
     */
    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                Intent mIntent = new Intent();
                mIntent.putExtra("list", (Serializable) selectShopGooodsBeansLists);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
        }
    }


    /**
     * Load-more advances mPage before fetching, so initData requests the next page. Refresh clears
     * the no-more-data state and starts again from page 1.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if (isCanLoadMore) {
                mPage++;
                initData(0);
            } else {
                smart_refesh.finishLoadmoreWithNoMoreData();
            }

        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            smart_refesh.resetNoMoreData();
            isCanLoadMore = true;
            mPage = 1;
            initData(0);
        }
    };

    @Override
    public void addPopGuideCard(PopGuideCardModelEntity popGuideCardModelEntity) {

    }

    @Override
    public void refreshDynamicList(boolean b, List<LittleLiveVideoInfo.LiveListBean> liveListBeans) {

    }


    /**
     * All goods loaded so far across pages, in request order; a page-1 response clears it first.
     */
    private List<ShopGooodsBean> shopGooodsBeansLists = new ArrayList<>();
    /**
     * Last selection reported by the adapter; each report replaces it wholesale rather than
     * merging.
     */
    private List<ShopGooodsBean> selectShopGooodsBeansLists = new ArrayList<>();

    /**
     * Copies the given items instead of keeping the adapter's reference, so this list changes only
     * when selectList runs again.
     */
    @Override
    public void selectList(List<ShopGooodsBean> list) {
        selectShopGooodsBeansLists.clear();
        selectShopGooodsBeansLists.addAll(list);
    }
}
