/*
 * Shows the logged-in user's discounts in a swipe recycler view and opens AddZhekouActivity from
 * the right title text or the add icon. onCreate binds views and builds the adapter in initView;
 * each onResume then shows the progress overlay and calls getData, so the list reloads after
 * returning from the add screen. getData posts to the discount_show endpoint with the user's token
 * and, on success, parses the "data" field into ZheKouBean objects inside a UI-thread runnable
 * that refills the shared list and passes it to the adapter. An empty result shows the add prompt;
 * errors show a toast and hide the overlay, and an expired token opens the login screen.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.bean.ZheKouBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 折扣管理
 */

public class ZhekouGuanliActivity extends HSBaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_pgb)
    RelativeLayout rlPgb;
    @BindView(R.id.recycler)
    MySwipeRecyclerView recycler;

    @BindView(R.id.iv_add_zhekou)
    ImageView ivAddZhekou;
    @BindView(R.id.rl_add_new_zhekou)
    RelativeLayout rlAddNewZhekou;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mBind;
    /**
     * The one list handed to the adapter. Each successful response clears it on the UI thread
     * before it is refilled.
     */
    private List<ZheKouBean> mZhekouBeanlist = new ArrayList<>();
    /**
     * Created in initView. Both the success runnable and shouAddNewZhekou call setList on it, so
     * initView must have run before any response arrives.
     */
    private ZhekouSwipeRecyclerViewAdapter mySwipeRecyclerViewAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar look is set before setContentView so the layout is inflated under it.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_zhekou_guanli);
        // Binding must follow setContentView, and initView must follow binding because it reads
        // the bound fields.
        mBind = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the overlay is shown again each time the
        // list reloads.
        if (null != rlPgb) {
            rlPgb.setVisibility(View.VISIBLE);
        }
        getData();
    }

    private void getData() {
        // The "add new discount" prompt stays hidden while loading. Only a response listing no
        // discounts shows it again.
        rlAddNewZhekou.setVisibility(View.GONE);
        UserInfo loginUserInfo = AccountManagerNew.getInstance().getCurruntUser();
        // With no user, token info or token the method returns without a request, so the overlay
        // shown by onResume stays visible.
        if (null == loginUserInfo) {
            return;
        }
        if (null == loginUserInfo.getTokenInfo()) {
            return;
        }
        if (null == loginUserInfo.getTokenInfo().getToken()) {
            return;
        }
        // Callbacks that change views mostly wrap that work in ThreadUtils.runOnUiThread.
        HttpUtils.with(ZhekouGuanliActivity.this)
                .url("https://api.shop.example/discount/discount_show")
                .header("token", loginUserInfo.getTokenInfo().getToken())
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        // Appending "" turns a null exception message into the text "null" rather
                        // than passing null to the toast.
                        HSToastUtil.show(e.getMessage() + "");
                        if (null != rlPgb) {
                            rlPgb.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // isNull is true both when "data" is missing and when it is JSON null,
                            // and both cases show the add prompt.
                            if (!jsonObject.isNull("data")) {
                                // getString gives the JSON text of the value, so an empty array
                                // arrives as "[]", passes the isEmpty check, parses to an empty
                                // list and shows the add prompt.
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != rlPgb) {
                                                rlPgb.setVisibility(View.GONE);
                                            }
                                            // A null prompt view means the bindings were cleared,
                                            // so the runnable stops before touching the list or
                                            // adapter.
                                            if (null == rlAddNewZhekou) {
                                                return;
                                            }
                                            rlAddNewZhekou.setVisibility(View.GONE);
                                            List<ZheKouBean> zheKouBeans = GsonUtil.getObjectList(data, ZheKouBean.class);
                                            // Cleared in the same UI runnable that refills it. A
                                            // null or empty parse hands the adapter the cleared
                                            // list and shows the add prompt.
                                            mZhekouBeanlist.clear();
                                            if (null != zheKouBeans && zheKouBeans.size() > 0) {
                                                mZhekouBeanlist.addAll(zheKouBeans);
                                            } else {
                                                // shouAddNewZhekou also clears the list and calls
                                                // setList, so the setList below hands the adapter
                                                // the same empty list again.
                                                shouAddNewZhekou();
                                            }
                                            mySwipeRecyclerViewAdapter.setList(mZhekouBeanlist);
                                        }
                                    });
                                } else {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // In this branch and the next, the add prompt is shown
                                            // only when rlPgb is still bound.
                                            if (null != rlPgb) {
                                                rlPgb.setVisibility(View.GONE);
                                                shouAddNewZhekou();
                                            }
                                        }
                                    });
                                }
                            } else {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != rlPgb) {
                                            rlPgb.setVisibility(View.GONE);
                                            shouAddNewZhekou();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Only parsing of the response body is caught here; the UI runnables
                            // posted above run later, outside this try.
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != rlPgb) {
                                        rlPgb.setVisibility(View.GONE);
                                    }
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
                                if (null != rlPgb) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the server's code and message, for example "code:401,
                                // msg", on the UI thread.
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                                if (null != rlPgb) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Login opens on top of this activity, which is not finished, so
                                // it resumes and reloads once login returns.
                                startActivity(new Intent(ZhekouGuanliActivity.this, AccountLoginAct.class));
                                if (null != rlPgb) {
                                    rlPgb.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Clears the shared list, pushes it to the adapter so no stale rows remain, and reveals the
     * add prompt; needs the adapter from initView.
     */
    private void shouAddNewZhekou() {
        mZhekouBeanlist.clear();
        mySwipeRecyclerViewAdapter.setList(mZhekouBeanlist);
        rlAddNewZhekou.setVisibility(View.VISIBLE);
    }

    private void initView() {
        if (null != rlPgb) {
            // Shows the overlay before the first load. onResume shows it again right after.
            rlPgb.setVisibility(View.VISIBLE);
        }
        tvMainTitle.setText("折扣管理");
        tvRight.setText("新增");

        LinearLayoutManager layoutManager = new LinearLayoutManager(ZhekouGuanliActivity.this);
        recycler.setLayoutManager(layoutManager);
        // The adapter is set once here; later loads only change its list through setList.
        mySwipeRecyclerViewAdapter = new ZhekouSwipeRecyclerViewAdapter(ZhekouGuanliActivity.this);
        recycler.setAdapter(mySwipeRecyclerViewAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind is null only if onCreate stopped before bind, so unbind is skipped in that case.
        if (null != mBind) {
            mBind.unbind();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_right, R.id.iv_add_zhekou})
    public void onViewClicked(View view) {
        // Both the add icon and the right title text open AddZhekouActivity; the list reloads in
        // onResume when it returns.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_add_zhekou:
            case R.id.tv_right:
                Intent intent = new Intent(ZhekouGuanliActivity.this, AddZhekouActivity.class);
                startActivity(intent);
                break;
        }
    }
}
