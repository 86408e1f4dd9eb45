/*
 * Shows a reward leaderboard for the user whose id arrives in the to_user_id extra: the top three
 * entries in separate podium slots, the rest in a paged RecyclerView, and the logged-in user's own
 * standing in a bottom bar. onCreate binds the views and reads the extra, initView wires the
 * refresh layout and adapter, and initData then sends the first request. loadLeaderboardDate posts
 * the page request and, on success, appends rows to the shared dateList and calls checkMyRank to
 * fill the bottom bar. Pull-to-refresh and load-more share the page counter and dateList, and the
 * callbacks move view work to the UI thread through ThreadUtils. The two reward buttons fetch the
 * reward amounts and open a reward dialog.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mynew.rewardhistory.MRecyclerAdapter;
import com.dradatec.haoshua.mynew.rewardhistory.UserInfoBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.widget.GlideCircleWithBorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏排行榜
 */
public class RankingListActivity extends HSBaseActivity {


    /**
     * Header bar views. In this class only the back image has a click handler, which finishes the
     * activity in onViewClicked, and the title text is set in initView.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    /**
     * linearNoDate and linearHaveDate are toggled as a pair by switchLayout, so after any call to
     * it exactly one of them is visible.
     */
    @BindView(R.id.linearNoDate)
    RelativeLayout linearNoDate;
    @BindView(R.id.linearHaveDate)
    LinearLayout linearHaveDate;
    /**
     * Podium slots for ranks one to three. initFirstThreeDate fills them from the first three
     * entries of a non-load-more response and hides slots two and three when there are too few
     * entries.
     */
    @BindView(R.id.linear_One)
    LinearLayout linearOne;
    @BindView(R.id.img_userIcon_One)
    RoundAngleImageView imgUserIconOne;
    @BindView(R.id.tv_UserName_One)
    TextView tvUserNameOne;
    @BindView(R.id.tv_money_One)
    TextView tvMoneyOne;
    @BindView(R.id.linear_Two)
    LinearLayout linearTwo;
    @BindView(R.id.img_userIcon_Two)
    RoundAngleImageView imgUserIconTwo;
    @BindView(R.id.tv_UserName_Two)
    TextView tvUserNameTwo;
    @BindView(R.id.tv_money_Two)
    TextView tvMoneyTwo;
    @BindView(R.id.linear_Three)
    LinearLayout linearThree;
    @BindView(R.id.img_userIcon_Three)
    RoundAngleImageView imgUserIconThree;
    @BindView(R.id.tv_UserName_Three)
    TextView tvUserNameThree;
    @BindView(R.id.tv_money_Three)
    TextView tvMoneyThree;
    /**
     * Handles both pull-to-refresh and load-more through mOnRefreshLoadmoreListener. The request
     * callbacks stop its spinner with finishRefresh or finishLoadmore, chosen by the isLoadMore
     * flag of that request.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Both reward buttons go through one click branch in onViewClicked; switchLayout also shows or
     * hides btnDashangRight together with the populated layout.
     */
    @BindView(R.id.btn_dashang)
    Button btnDashang;
    /**
     * Bottom bar views for the current user's own entry, filled by initBottom from the reward_rank
     * response.
     */
    @BindView(R.id.img_Icon_bottom)
    RoundAngleImageView imgIconBottom;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_money_bottom)
    TextView tvMoneyBottom;
    @BindView(R.id.tv_id_bottom)
    TextView tvIdBottom;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.btn_dashang_right)
    Button btnDashangRight;

    /**
     * Built on dateList itself. This class updates the list only by changing that same list object
     * and then calling notifyDataSetChanged.
     */
    private MRecyclerAdapter mRecyclerAdapter;

    /**
     * Rows below the podium, in the order received across pages. Every non-load-more request
     * clears it, and every successful response appends to it.
     */
    private List<UserInfoBean> dateList = new ArrayList<>();
    /**
     * 1-based page index sent to the server. A refresh sets it back to 1, onLoadmore raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    private Unbinder mBind;
    /**
     * Account taken in initData. The refresh listener checks it before loading, and checkMyRank
     * reads the account again from AccountManagerNew.
     */
    private UserInfo curruntUser;
    /**
     * Id of the user whose leaderboard is shown, taken from the to_user_id extra. When it is null
     * or empty, neither the list request nor the rank request is sent.
     */
    private String to_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_ranking_list);
        // ButterKnife binding has to follow setContentView so the annotated views can be found.
        // mBind is released in onDestroy.
        mBind = ButterKnife.bind(this);
        //获取Intent
        Intent intent = getIntent();
        // When there is no intent or no extra, to_user_id stays null, and both requests later stop
        // at their isEmpty checks.
        if (intent != null) {
            //获取Intent中的值
            to_user_id = intent.getStringExtra("to_user_id");
        }
        // initView has to run before initData because loadLeaderboardDate uses mRecyclerAdapter,
        // which initView creates.
        initView();
        initData();
    }

    private void initView() {
        tvMainTitle.setText("打赏排行榜");
        /**
         * 下拉刷新，上拉加载
         */
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        // A single listener handles both gestures, so a refresh and a load-more share the page
        // counter.
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);

        /**
         * 功排榜用户列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(RankingListActivity.this);
        // The default LinearLayoutManager gives a vertical list.
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same dateList that initLeaderboardDate appends to and
        // loadLeaderboardDate clears.
        mRecyclerAdapter = new MRecyclerAdapter(this, dateList);
        recyclerView.setAdapter(mRecyclerAdapter);


    }


    private void initData() {
        // With no logged-in account nothing is requested, and the layouts stay as the XML inflated
        // them.
        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            //请求排行榜列表
            loadLeaderboardDate(curruntUser.getTokenInfo().getToken(), false);
        }
    }

    /**
     * 加载第一名三名，如果只有1个，则加载一个人
     */
    public void loadFirstThreeDate(List<UserInfoBean> firstThreeDateList) {
        // An empty list shows the empty layout instead of the previous top three.
        if (firstThreeDateList.size() == 0) {
            switchLayout(true);
            return;
        }
        initFirstThreeDate(firstThreeDateList);
    }

    private void initFirstThreeDate(List<UserInfoBean> firstThreeDateList) {
        // Repeats the empty check of loadFirstThreeDate, so a direct call with an empty list also
        // switches to the empty layout.
        if (firstThreeDateList.size() <= 0) {
            switchLayout(true);
            return;
        }
        //刚进入这个页面的时候隐藏
        linearTwo.setVisibility(View.INVISIBLE);
        linearThree.setVisibility(View.INVISIBLE);
        //显示头像
        UserInfoBean infoOne = firstThreeDateList.get(0);
        // A null entry, for example one that GsonUtil could not map, leaves slot one showing its
        // previous content.
        if (infoOne != null) {
            // The avatar uses the color9999 colour as both placeholder and error image, is
            // centre-cropped, and is transformed by GlideCircleWithBorder with width 1 and white.
            // DiskCacheStrategy.ALL caches both the source and the transformed image. Slots two
            // and three repeat this same chain.
            Glide.with(RankingListActivity.this).load(infoOne.getAvatar())
                    .apply(new RequestOptions()
                            .error(getResources().getDrawable(R.color.color9999))
                            .placeholder(R.color.color9999)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new GlideCircleWithBorder(RankingListActivity.this, 1, Color.parseColor("#ffffff"))))
                    .into(imgUserIconOne);
            tvUserNameOne.setText(infoOne.getNickName());
            // The amount is divided by 100.0 and shown through string concatenation, so 1250 shows
            // as "12.5" and 1200 as "12.0", not with two fixed decimals.
            tvMoneyOne.setText(infoOne.getMoney() / 100.0 + "");
        }

        // With two entries, slot two is shown and slot three stays hidden. With three or more,
        // both are shown. loadLeaderboardDate never passes more than three entries here.
        if (firstThreeDateList.size() > 1) {
            //显示第2个
            linearTwo.setVisibility(View.VISIBLE);
            linearThree.setVisibility(View.INVISIBLE);
            UserInfoBean infoTwo = firstThreeDateList.get(1);
            if (infoTwo != null) {
                Glide.with(RankingListActivity.this).load(infoTwo.getAvatar())
                        .apply(new RequestOptions()
                                .error(getResources().getDrawable(R.color.color9999))
                                .placeholder(R.color.color9999)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new GlideCircleWithBorder(RankingListActivity.this, 1, Color.parseColor("#ffffff"))))
                        .into(imgUserIconTwo);
                tvUserNameTwo.setText(infoTwo.getNickName());
                tvMoneyTwo.setText(infoTwo.getMoney() / 100.0 + "");
            }

            if (firstThreeDateList.size() > 2) {
                //显示第3个
                linearThree.setVisibility(View.VISIBLE);
                UserInfoBean infoThree = firstThreeDateList.get(2);
                if (infoThree != null) {
                    Glide.with(RankingListActivity.this).load(infoThree.getAvatar())
                            .apply(new RequestOptions()
                                    .error(getResources().getDrawable(R.color.color9999))
                                    .placeholder(R.color.color9999)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(new GlideCircleWithBorder(RankingListActivity.this, 1, Color.parseColor("#ffffff"))))
                            .into(imgUserIconThree);
                    tvUserNameThree.setText(infoThree.getNickName());
                    tvMoneyThree.setText(infoThree.getMoney() / 100.0 + "");
                }
            }


        }
    }

    /**
     * Both gestures load nothing when no user was logged in at initData, because curruntUser
     * stays null. A refresh is still finished.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if (curruntUser != null) {
                String token = curruntUser.getTokenInfo().getToken();
                // The page number is raised before the request and lowered again if the request
                // fails, so the next load-more asks for the same page.
                page += 1;
                loadLeaderboardDate(token, true);
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (curruntUser != null) {
                String token = curruntUser.getTokenInfo().getToken();
                // Clears the no-more-data state left by an empty load-more page, so load-more
                // works again after a refresh.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
                }
                page = 1;
                loadLeaderboardDate(token, false);
            } else {
                smartRefreshLayout.finishRefresh();
            }
        }
    };


    /**
     * 请求打赏排行榜列表，非加载更多时前三名单独显示
     */
    public void loadLeaderboardDate(String token, boolean isLoadMore) {
        // An empty token shows a toast and returns before the list or the page number is reset.
        if (TextUtils.isEmpty(token)) {
            HSToastUtil.show("token为null");
            return;
        }
        // A fresh load empties the list right away, before the response arrives. The old rows
        // vanish at once, and the response's rows are then appended to an empty list.
        if (!isLoadMore) {
            smartRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
            page = 1;
            dateList.clear();
            mRecyclerAdapter.notifyDataSetChanged();
        }
        Log.e("----UserId看看", "" + to_user_id);
        // With no target id the method stops here, after the reset above but before any request is
        // sent.
        if (TextUtils.isEmpty(to_user_id)) {

            return;
        }

        // type is always sent as 3, and page as the counter's value at call time. Every callback
        // below reads the isLoadMore value captured from this call.
        HttpUtils.with(RankingListActivity.this)
                .url("https://api.rewards.example/reward/reward_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", token)
                .addParam("type", 3)
                .addParam("page", page)
                .addParam("to_user_id", to_user_id)
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("加载出错了:" + e.getMessage());
                        Log.e("获取榜前三", "onError:" + e.getMessage());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the view work if the activity is already being destroyed,
                                // as reported by getActivityDestoryStatus from the base class.
                                if (getActivityDestoryStatus(RankingListActivity.this)) {
                                    return;
                                }
                                // A failed load-more gives back the page number it took; a failed
                                // refresh only stops the spinner.
                                if (isLoadMore) {
                                    page -= 1;
                                    smartRefreshLayout.finishLoadmore();//加载更多完成
                                } else {
                                    smartRefreshLayout.finishRefresh();//刷新完成
                                }
                            }
                        });


                    }

                    @Override
                    public void onSuccess(String succData) {
                        try {
                            JSONObject jsonObject = new JSONObject(succData);
                            // isNull is true both for a missing data key and for JSON null, and
                            // either counts as no data. On a first load this shows the empty
                            // layout; on a load-more past page 1 it marks that there is no more
                            // data.
                            if (jsonObject.isNull("data")) {
                                HSToastUtil.show("暂无数据");
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (smartRefreshLayout == null) {
                                            return;
                                        }
                                        if (isLoadMore) {
                                            if (page > 1) {
                                                smartRefreshLayout.finishLoadmore();//加载更多完成
                                                smartRefreshLayout.finishLoadmoreWithNoMoreData();//显示没有更多数据
                                            } else {
                                                smartRefreshLayout.finishRefresh();//刷新完成
                                            }
                                        } else {
                                            switchLayout(true);
                                            smartRefreshLayout.finishRefresh();//刷新完成
                                        }
                                    }
                                });
                                return;
                            }
                            // data must hold a list array. A missing key or a wrong type throws a
                            // JSONException, which the catch below handles.
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            List<UserInfoBean> dataList = new ArrayList<UserInfoBean>();//除去三排名的数据
                            List<UserInfoBean> firstThreeDateList = new ArrayList<UserInfoBean>();//三个排名数据
                            // Example: a first load with 10 entries sends indexes 0 to 2 to the
                            // podium list and indexes 3 to 9, seven entries, to dataList. A
                            // load-more with 10 entries sends all 10 to dataList.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                // Each entry is converted back to JSON text and mapped by GsonUtil
                                // into a UserInfoBean, so a null bean can end up in either list.
                                UserInfoBean bean = GsonUtil.GsonToBean(object.toString(), UserInfoBean.class);
                                if (!isLoadMore) {
                                    if (i < 3) {
                                        firstThreeDateList.add(bean);
                                    } else {
                                        dataList.add(bean);
                                    }
                                } else {
                                    dataList.add(bean);
                                }
                            }

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivityDestoryStatus(RankingListActivity.this)) {
                                        return;
                                    }
                                    // Appends to dateList. On a first load the list was already
                                    // cleared when the request started, so this fills it from the
                                    // start.
                                    initLeaderboardDate(dataList);

                                    // Every successful page, the first or a later one, also sends
                                    // a reward_rank request to refresh the bottom bar.
                                    checkMyRank();//初始化底部自己

                                    // Shows the populated layout even when the list is empty. On a
                                    // first load, loadFirstThreeDate then switches back to the
                                    // empty layout if the podium list is also empty.
                                    switchLayout(false);

                                    if (smartRefreshLayout != null) {
                                        if (isLoadMore) {
                                            // onLoadmore increments page before calling, so a
                                            // load-more always arrives here with page at least 2.
                                            // A load-more page with no entries marks the layout as
                                            // having no more data until a refresh resets it.
                                            if (page > 1) {
                                                smartRefreshLayout.finishLoadmore();//加载更多完成
                                                if (dataList.isEmpty()) smartRefreshLayout.finishLoadmoreWithNoMoreData();//显示没有更多数据
                                            } else {
                                                smartRefreshLayout.finishRefresh();//刷新完成
                                            }
                                        } else {
                                            //初始化三个用户的排名布局
                                            loadFirstThreeDate(firstThreeDateList);
                                            smartRefreshLayout.finishRefresh();//刷新完成
                                        }
                                    }

                                }
                            });

                        } catch (Exception e) {
                            // Parse failures land here, including a body that is not JSON. The
                            // page roll-back and spinner handling match onError.
                            e.printStackTrace();
                            if (smartRefreshLayout != null) {
                                if (isLoadMore) {
                                    page -= 1;
                                    smartRefreshLayout.finishLoadmore();//加载更多完成
                                } else {
                                    smartRefreshLayout.finishRefresh();//刷新完成
                                }
                            }
                        }
                    }

                    // No network, a failed response and an expired token all end the same way: a
                    // toast, then on the UI thread either the load-more page roll-back or the end
                    // of the refresh.
                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        page -= 1;
                                        smartRefreshLayout.finishLoadmore();//加载更多完成
                                    } else {
                                        smartRefreshLayout.finishRefresh();//刷新完成
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean response) {
                        HSToastUtil.show("" + response.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        page -= 1;
                                        smartRefreshLayout.finishLoadmore();//加载更多完成
                                    } else {
                                        smartRefreshLayout.finishRefresh();//刷新完成
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // Here an expired token only shows a toast. The reward button's handler
                        // instead opens the login screen.
                        HSToastUtil.show("token过期,请重新登陆");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) {
                                        page -= 1;
                                        smartRefreshLayout.finishLoadmore();//加载更多完成
                                    } else {
                                        smartRefreshLayout.finishRefresh();//刷新完成
                                    }
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Requests the current user's rank for to_user_id from reward_rank and shows it in the bottom
     * bar. It reads the account again rather than using curruntUser. It does nothing when there is
     * no account or no target id. Only a successful response changes views; the error callbacks
     * only show toasts.
     */
    private void checkMyRank() {
        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            String token = curruntUser.getTokenInfo().getToken();
            if (TextUtils.isEmpty(to_user_id)) {
                return;
            }
            HttpUtils.with(RankingListActivity.this)
                    .url("https://api.rewards.example/reward/reward_rank")
                    .header("Content-Type", "application/json; charset=utf-8")
                    .header("token", token)
                    .addParam("to_user_id", to_user_id)
                    .post()
                    .execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show("加载出错了:" + e.getMessage());
                        }

                        @Override
                        public void onSuccess(String succData) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // ButterKnife sets the bound fields to null on unbind in
                                    // onDestroy, so this check skips the view work once the
                                    // activity is gone.
                                    if (tvNickName == null) {
                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(succData);
                                        if (jsonObject.isNull("data")) {
                                            return;
                                        }
                                        // The data object is read as text with getString and
                                        // mapped by GsonUtil into the same bean type used for list
                                        // entries.
                                        UserInfoBean bean = GsonUtil.GsonToBean(jsonObject.getString("data"), UserInfoBean.class);

                                        if (bean != null) {
                                            initBottom(bean);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onFailResponse(HttpResBean response) {
                            HSToastUtil.show("" + response.getMsg());
                        }

                        @Override
                        public void onTokenLapse() {
                            HSToastUtil.show("token过期,请重新登陆");
                        }
                    });
        }

    }

    /**
     * Loads the avatar through HSImageUtils without the border transform used on the podium. An
     * empty nickname keeps the previous text, and the amount uses the same divide-by-100.0 format
     * as the podium.
     */
    private void initBottom(UserInfoBean bean) {
        HSImageUtils.loadCenterCrop(RankingListActivity.this, bean.getAvatar(), imgIconBottom);
        if (!TextUtils.isEmpty(bean.getNickName())) {
            tvNickName.setText("@" + bean.getNickName() + "");
        }
        tvMoneyBottom.setText(bean.getMoney() / 100.0 + "");
        //rankdes为0时显示未上榜，大于0时显示其数值
        if (bean.getRankdes() == 0) {
            if (tvIdBottom != null) {
                tvIdBottom.setText("未上榜");
            }
        } else if (bean.getRankdes() > 0) {
            if (tvIdBottom != null) {
                tvIdBottom.setText("" + bean.getRankdes());
            }
        }
    }


    /**
     * 用户排名列表
     */
    private void initLeaderboardDate(List<UserInfoBean> dateList) {
        // Appends rather than replaces, so successive load-more pages build up. The parameter
        // hides the field of the same name, which is why the field is reached through this.
        this.dateList.addAll(dateList);
        mRecyclerAdapter.notifyDataSetChanged();
        Log.e("加载打赏列表", this.dateList.size() + "");
    }

    /**
     * 显示隐藏布局
     */
    private void switchLayout(boolean switchType) {
        //true----为空时布局
        //false----不为空时布局
        if (switchType) {
            // true shows the empty layout and hides both the list layout and btnDashangRight;
            // false does the opposite for all three.
            linearNoDate.setVisibility(View.VISIBLE);
            linearHaveDate.setVisibility(View.GONE);
            btnDashangRight.setVisibility(View.GONE);
        } else {
            linearNoDate.setVisibility(View.GONE);
            linearHaveDate.setVisibility(View.VISIBLE);
            btnDashangRight.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, and the null checks in the network
        // callbacks rely on that.
        mBind.unbind();
    }

    @OnClick({R.id.img_back, R.id.btn_dashang, R.id.btn_dashang_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_dashang_right:
            case R.id.btn_dashang:
                // A tap that FastClickUtil flags as too soon after the last one, with a window
                // argument of 1500, is ignored, so repeated taps do not start several requests.
                if (FastClickUtil.isFastClickWithTime(1500)) {
                    return;
                }

                // A logged-out user is sent to the login screen instead of fetching amounts.
                if (!AccountManagerNew.getInstance().isUserLogin()) {
                    RankingListActivity.this.startActivity(new Intent(RankingListActivity.this, AccountLoginAct.class));
                    return;
                }

                // params stays empty, so the request carries only the token header.
                HashMap<String, Object> params = new HashMap<>();
                HttpUtils.with(RankingListActivity.this)
                        .url("https://api.rewards.example/reward/reward_money")
                        .post()
                        .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                        .addParams(params)
                        .execute(new EngineCallBack() {
                            @Override
                            public void onError(Exception e) {
                                HSToastUtil.show(e.getMessage() + "");
                                Log.e("MainActivity", "" + e.getMessage());
                            }

                            @Override
                            public void onSuccess(String succData) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each element of data.reward_money is converted with
                                        // String.valueOf, so both numeric and text amounts end up
                                        // as strings for the dialog.
                                        List<String> rewardMoneyList = new ArrayList<>();
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(succData);
                                            if (!jsonObject.isNull("data")) {
                                                jsonObject = jsonObject.getJSONObject("data");
                                                if (jsonObject != null) {
                                                    JSONArray rewardArry = jsonObject.getJSONArray("reward_money");
                                                    for (int i = 0; i < rewardArry.length(); i++) {
                                                        Log.e("打赏金额：", rewardArry.get(i) + ", i==" + i);
                                                        rewardMoneyList.add(String.valueOf(rewardArry.get(i)));
                                                    }
                                                    // The dialog opens only when data is present and
                                                    // reward_money parsed; the amounts, to_user_id and
                                                    // the fixed value 2 are passed through unchanged.
                                                    Utils.showDaShangDialog(RankingListActivity.this, RankingListActivity.this, rewardMoneyList, to_user_id, 2);
                                                }
                                            }

                                        } catch (JSONException e) {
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
                            public void onFailResponse(HttpResBean response) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HSToastUtil.show(response.getMsg());
                                    }
                                });

                            }

                            @Override
                            public void onTokenLapse() {
                                // An expired token here opens the login screen, on the UI thread.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RankingListActivity.this.startActivity(new Intent(RankingListActivity.this, AccountLoginAct.class));
                                    }
                                });
                            }
                        });
                break;
        }
    }
}
