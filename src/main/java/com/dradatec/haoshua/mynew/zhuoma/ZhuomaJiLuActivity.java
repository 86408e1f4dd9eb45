/*
 * Shows the signed-in user's history of generated table codes in a refreshable list and lets the
 * user delete entries. onCreate builds the views. The no-argument initData then resets paging and
 * calls initData(int), which posts the page number with the user's token and parses the JSON reply
 * with Gson. Back on the UI thread it fills or replaces the shared listBeans1 list that the
 * adapter displays. Tapping a row opens a confirm popup through Pop, and confirming calls
 * deleteData, which posts the record id and, on success, removes the row locally and reloads from
 * page 1.
 */
package com.dradatec.haoshua.mynew.zhuoma;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.adapter.ZhuomaJiluAdapter;
import com.dradatec.haoshua.mynew.bean.SuccessBean;
import com.dradatec.haoshua.mynew.bean.ZhuoMaJiluBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//我的   生成记录
public class ZhuomaJiLuActivity extends HSBaseActivity {

    private RelativeLayout mZhuomashengchengjilu;
    private RelativeLayout mHeadRootView;
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private TextView mZhouAdd;
    private SmartRefreshLayout cartSmartRefesh;
    private RecyclerView mZhuoRecyShow;
    private ImageView mZhuoImgJia;
    private RelativeLayout mRlPgb;
    private ProgressBar mPb;
    /**
     * Backing list shared with the adapter by reference. It is created once in initView and
     * afterwards only cleared, appended to or trimmed, never reassigned, so notifyDataSetChanged
     * is enough to redraw it.
     */
    private ArrayList<ZhuoMaJiluBean.DataBean.ListBean> listBeans1;
    private ZhuomaJiluAdapter adapter;
    /**
     * Page sent to the server. initData() sets it to 1; in initData(int), 1 means replace the list
     * and any other value means append.
     */
    private int pageNo;
    /**
     * Set to true when a page returns rows, and to false when a page comes back empty or the reply
     * code is not 1.
     */
    private boolean isCanLoadMore = true;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling runs before setContentView. initView must come before initData
        // because the request callbacks use mRlPgb, cartSmartRefesh, listBeans1 and the adapter,
        // all of which initView assigns.
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(ZhuomaJiLuActivity.this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_zhuoma_ji_lu);
        initView();
        initData();
        initAdapter();
    }

    /**
     * Requests one page of records. With no signed-in user or no token it returns without sending
     * anything, so the list stays as it was.
     */
    private void initData(int pageNo) {
        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.getTokenInfo() == null || currentUser.getTokenInfo().getToken() == null) {
            return;
        }
        // The page number goes out as the "page" parameter of a POST, with the token in a "token"
        // header. The reply is handled by the callback below, which may run off the main thread.
        HttpUtils.with(this)
                .url("https://api.shop.example/shop/get_tablecode_create_log")
                .header("token", currentUser.getTokenInfo().getToken())
                .addParam("page", pageNo)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Each callback of this request hides the mRlPgb loading overlay, so the
                        // overlay does not stay up after an error, a failed response or an expired
                        // token. View changes are posted through ThreadUtils.runOnUiThread.
                        HSToastUtil.show(e.getMessage() + "");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRlPgb.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            Gson gson = new Gson();
                            // Parsing happens on the callback's thread. A malformed reply throws
                            // into the catch below, which shows the exception message and hides
                            // the overlay.
                            ZhuoMaJiluBean zhuoMaJiluBean = gson.fromJson(result, ZhuoMaJiluBean.class);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRlPgb.setVisibility(View.GONE);
                                    // Only code 1 counts as success. Any other code shows a
                                    // no-data toast and puts the refresh layout into its
                                    // no-more-data state.
                                    if (zhuoMaJiluBean.getCode() == 1) {
                                        List<ZhuoMaJiluBean.DataBean.ListBean> list = zhuoMaJiluBean.getData().getList();
                                        if (list != null && list.size() > 0) {
                                            // Page 1 is a refresh: old rows are cleared so the new
                                            // page replaces them, while other pages append.
                                            // Example: a refresh returning 5 rows leaves 5 rows,
                                            // and page 2 returning 5 rows after 10 leaves 15.
                                            if (pageNo == 1) {
                                                //refresh
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishRefresh();
                                                }


                                                listBeans1.clear();
                                            } else {
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                            }
                                            isCanLoadMore = true;
                                            listBeans1.addAll(list);
                                            mZhuoImgJia.setVisibility(View.GONE);
                                            adapter.notifyDataSetChanged();
                                            // This branch has just added at least one row, so the
                                            // list is non-empty here and the placeholder image
                                            // ends up hidden.
                                            if (listBeans1.size() == 0) {
                                                mZhuoImgJia.setVisibility(View.VISIBLE);
                                            } else {
                                                mZhuoImgJia.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // A null or empty page 1 means there are no records.
                                            // The refresh ends, load-more is marked as having no
                                            // more data, the list is cleared, and since nothing is
                                            // added the placeholder is shown.
                                            if (pageNo == 1) {
                                                //刷新失败
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishRefresh();
                                                    cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                                }


                                                isCanLoadMore = false;
                                                listBeans1.clear();
                                                if (list != null) {
                                                    listBeans1.addAll(list);
                                                }
                                                adapter.notifyDataSetChanged();
                                                mZhuoImgJia.setVisibility(listBeans1.size() == 0 ? View.VISIBLE : View.GONE);
                                            } else {
                                                // An empty later page ends load-more and keeps the
                                                // rows already shown, since the returned list adds
                                                // nothing.
                                                isCanLoadMore = false;
                                                if (null != cartSmartRefesh) {
                                                    cartSmartRefesh.finishLoadmore();
                                                }
                                                if (list != null) {
                                                    listBeans1.addAll(list);
                                                }
                                            }
                                        }
                                    } else {
                                        HSToastUtil.show("暂无数据，请稍后再试...");
                                        isCanLoadMore = false;
                                        if (null != cartSmartRefesh) {
                                            cartSmartRefesh.finishLoadmoreWithNoMoreData();
                                        }
                                    }

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRlPgb.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        // With no network, the only feedback is this toast and the overlay being
                        // hidden; the list keeps whatever it held before.
                        HSToastUtil.show("网络异常，请稍后再试...");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRlPgb.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(final HttpResBean bean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A server-side failure shows the code and message carried in
                                // HttpResBean.
                                HSToastUtil.show("code:" + bean.getCode() + ", " + bean.getMsg());
                                mRlPgb.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An expired token opens the account login screen. This activity
                                // is not finished, so it stays in the back stack under the login
                                // screen.
                                startActivity(new Intent(ZhuomaJiLuActivity.this, AccountLoginAct.class));
                                mRlPgb.setVisibility(View.GONE);
                            }
                        });
                    }
                });
    }

    /**
     * Binds views and wires the listeners. It also creates listBeans1 and the adapter, so it must
     * run before any request callback or Pop touches them.
     */
    private void initView() {

        mZhuomashengchengjilu = (RelativeLayout) findViewById(R.id.zhuomashengchengjilu);
        mHeadRootView = (RelativeLayout) findViewById(R.id.head_root_view);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mZhouAdd = (TextView) findViewById(R.id.zhou_add);
        cartSmartRefesh = (SmartRefreshLayout) findViewById(R.id.zhuo_smart);
        mZhuoRecyShow = (RecyclerView) findViewById(R.id.zhuo_recy_show);
        mZhuoImgJia = (ImageView) findViewById(R.id.zhuo_img_jia);
        mRlPgb = (RelativeLayout) findViewById(R.id.rl_pgb);
        mPb = (ProgressBar) findViewById(R.id.pb);

        // The placeholder starts hidden. Only the request callbacks show it, once a load or a
        // delete leaves the list empty.
        mZhuoImgJia.setVisibility(View.GONE);
        /**
         * 返回
         */
        mImgBack.setOnClickListener(v -> this.finish());
        //添加按钮
        mZhouAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button opens ShenChengZhuoMaActivity on top of this list.
                Intent intent = new Intent(ZhuomaJiLuActivity.this, ShenChengZhuoMaActivity.class);
                startActivity(intent);
            }
        });

        listBeans1 = new ArrayList<>();
        adapter = new ZhuomaJiluAdapter(listBeans1, this);
        // The adapter is built on listBeans1 itself, so any change to that list shows after a
        // notify call.
        mZhuoRecyShow.setAdapter(adapter);
        mZhuoRecyShow.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnClicklistener(new ZhuomaJiluAdapter.onClicklistener() {
            @Override
            public void onClick(int position) {
                // The adapter reports the tapped row's position, and Pop uses it to find the
                // record once the user confirms.
                Pop(position);
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Restarts paging from page 1. It clears the no-more-data flag on the refresh layout so
     * load-more can work again, then requests the first page, which replaces the list.
     */
    void initData() {
        pageNo = 1;

        if (null != cartSmartRefesh) {
            cartSmartRefesh.resetNoMoreData();
        }
        isCanLoadMore = true;
        initData(pageNo);
    }

    private void Pop(int position) {
        IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
        // A new View created here is passed as the anchor. The confirm action deletes the record
        // at position, and the cancel action only dismisses the popup.
        instance.showPop2(this, new View(this),"确定要删除生成的桌号？", "确定", "取消", true, new IsDeterminePopInterface() {
            @Override
            public void delete() {
                // The record is looked up by position at the moment of confirming. The popup is
                // then closed without waiting for the delete reply.
                ZhuoMaJiluBean.DataBean.ListBean listBean = listBeans1.get(position);
                deleteData(listBean, position);
                instance.disimissPop();

            }

            @Override
            public void cancel() {
                instance.disimissPop();
            }
        });
    }

    /**
     * Deletes one record on the server, sending its id as codelog_id. Like initData(int), it
     * returns without a request when there is no user or no token.
     */
    private void deleteData(ZhuoMaJiluBean.DataBean.ListBean listBean, int position) {

        UserInfo currentUser = AccountManagerNew.getInstance().getCurruntUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.getTokenInfo() == null || currentUser.getTokenInfo().getToken() == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("codelog_id", listBean.getId());
        HttpUtils.with(ZhuomaJiLuActivity.this)
                .url("https://api.shop.example/shop/del_tablecode_create_log")
                .header("token", currentUser.getTokenInfo().getToken())
                .addParams(params)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // The failure callbacks of the delete request have no overlay to hide.
                        // They only show toasts, or, for an expired token, do nothing.
                        HSToastUtil.show(e.getMessage() + "");

                    }

                    @Override
                    public void onSuccess(String result) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing runs on the UI thread here. On code 1 the row is removed
                                // locally by position so it disappears at once, then initData()
                                // reloads page 1, whose reply later replaces the list. Any other
                                // code leaves the list unchanged and shows no message.
                                SuccessBean successBean = new Gson().fromJson(result, SuccessBean.class);
                                if (successBean.getCode() == 1) {
                                    listBeans1.remove(position);
                                    adapter.notifyDataSetChanged();
                                    initData();
                                    HSToastUtil.show(successBean.getMsg());
                                    // The placeholder check uses the local list after removal. For
                                    // example, deleting the only row leaves size 0 and shows the
                                    // placeholder before the reload finishes.
                                    if (listBeans1.size() == 0) {
                                        mZhuoImgJia.setVisibility(View.VISIBLE);
                                    } else {
                                        mZhuoImgJia.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean fail) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + fail.getCode() + ", " + fail.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {

                    }
                });
        // Runs right after the delete request is queued and before any reply, so it redraws the
        // list as it stands at that moment.
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {

    }
}
