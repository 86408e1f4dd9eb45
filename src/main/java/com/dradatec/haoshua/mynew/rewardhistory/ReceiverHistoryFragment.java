/*
 * Shows the rewards the current user received as a ranked list: on the first page the first three
 * entries fill a podium of three slots, and the remaining rows, plus every row of later pages, go
 * into a RecyclerView. onCreateView builds the views and starts a first-page load with the
 * signed-in user's token. Pull-to-refresh and load-more on the SmartRefreshLayout call
 * loadLeaderboardDate again, and both share the page counter and the dateList that backs the
 * adapter. Each callback of the request ends the refresh or load-more animation, and when a
 * load-more fails it steps page back by one. switchLayout flips between the data layout and the
 * empty-state layout.
 */
package com.dradatec.haoshua.mynew.rewardhistory;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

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
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.widget.GlideCircleWithBorder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我收到的打赏
 */

public class ReceiverHistoryFragment extends Fragment {
    private Unbinder bind;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list for mRecyclerAdapter; on a first page it never holds the three podium entries.
     * It is cleared by a first-page load and appended to by initLeaderboardDate.
     */
    private List<UserInfoBean> dateList = new ArrayList<>();
    private MRecyclerAdapter mRecyclerAdapter;
    /**
     * Read once in onCreateView; while it is null, no request is made from onCreateView or from
     * either pull callback.
     */
    private UserInfo curruntUser;
    /**
     * One-based page number sent with each request. Load-more raises it before the call and the
     * failure paths lower it again, so a failed page 3 leaves page at 2 and the next load-more
     * asks for 3 again.
     */
    private int page = 1;

    /**
     * 前三名 控件
     */
    private RoundAngleImageView img_userIcon_Two;
    private TextView tv_UserName_Two;
    private TextView tv_money_Two;

    private RoundAngleImageView img_userIcon_One;
    private TextView tv_UserName_One;
    private TextView tv_money_One;

    private RoundAngleImageView img_userIcon_Three;
    private TextView tv_UserName_Three;
    private TextView tv_money_Three;

    /**
     * 切换布局控件
     */
    private RelativeLayout linearHaveDate;
    /**
     * Made visible by switchLayout(true) in place of linearHaveDate when there is nothing to list.
     */
    private LinearLayout linearNoDate;
    /**
     * 第一名
     */
    private LinearLayout linear_One;
    /**
     * 第二名
     */
    private LinearLayout linear_Two;
    /**
     * 第三名
     */
    private LinearLayout linear_Three;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_receiver_history, container, false);
        // Views must be found before the load starts, because loadLeaderboardDate immediately uses
        // smartRefreshLayout and mRecyclerAdapter.
        initView(mView);
        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // With no signed-in user the screen stays as inflated and no request is sent.
        if (curruntUser != null) {
            String token = curruntUser.getTokenInfo().getToken();
            loadLeaderboardDate(token, false);
        }
        return mView;
    }

    /**
     * Looks up every view once and wires the list. The adapter is given dateList, and every change
     * this class makes to dateList is followed by notifyDataSetChanged.
     */
    private void initView(View mView) {
        linearNoDate = mView.findViewById(R.id.linearNoDate);
        linearHaveDate =  mView.findViewById(R.id.linearHaveDate);
        linear_Two = (LinearLayout) mView.findViewById(R.id.linear_Two);
        linear_One = (LinearLayout) mView.findViewById(R.id.linear_One);
        linear_Three = (LinearLayout) mView.findViewById(R.id.linear_Three);

        img_userIcon_Two = (RoundAngleImageView) mView.findViewById(R.id.img_userIcon_Two);
        img_userIcon_One = (RoundAngleImageView) mView.findViewById(R.id.img_userIcon_One);
        img_userIcon_Three = (RoundAngleImageView) mView.findViewById(R.id.img_userIcon_Three);

        tv_UserName_Two = (TextView) mView.findViewById(R.id.tv_UserName_Two);
        tv_UserName_One = (TextView) mView.findViewById(R.id.tv_UserName_One);
        tv_UserName_Three = (TextView) mView.findViewById(R.id.tv_UserName_Three);

        tv_money_Two = (TextView) mView.findViewById(R.id.tv_money_Two);
        tv_money_One = (TextView) mView.findViewById(R.id.tv_money_One);
        tv_money_Three = (TextView) mView.findViewById(R.id.tv_money_Three);

        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        smartRefreshLayout.setEnableRefresh(true);// 开启刷新
        smartRefreshLayout.setEnableLoadmore(true);// 开启加载
        // Pull-down calls onRefresh and pull-up calls onLoadmore, and both go through
        // loadLeaderboardDate.
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        mRecyclerAdapter = new MRecyclerAdapter(getContext(), dateList);
        recyclerView.setAdapter(mRecyclerAdapter);
    }

    /**
     * Both callbacks reuse the token of the user read in onCreateView rather than reading the
     * account again.
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            if (curruntUser != null) {
                String token = curruntUser.getTokenInfo().getToken();
                // Raised before the request so that this call fetches the next page; each failure
                // callback undoes it.
                page++;
                loadLeaderboardDate(token, true);
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // 刷新
            if (curruntUser != null) {
                String token = curruntUser.getTokenInfo().getToken();
                if (smartRefreshLayout != null) {
                    // Clears a no-more-data state left by an earlier load-more, so pull-up works
                    // again after a refresh.
                    smartRefreshLayout.resetNoMoreData();
                }
                page = 1;
                loadLeaderboardDate(token, false);
            }
        }
    };

    /**
     * 初始化前三名
     *
     * @param dateList
     */
    public void loadFirstThreeDate(List<UserInfoBean> dateList) {
        // An empty list shows the no-data layout through initFirstThreeDate.
        initFirstThreeDate(dateList);
    }

    /**
     * 初始化前三名,为空的名次跳过
     *
     * @param list
     */
    private void initFirstThreeDate(List<UserInfoBean> list) {
        try {
            // An empty list means the first page had no rows at all, so the whole screen switches
            // to the empty layout.
            if (list.size() <= 0) {
                switchLayout(true);
                return;
            }
            // Slots Two and Three start INVISIBLE, which keeps their space, and are revealed only
            // as the list size allows. For example, a two-entry list shows One and Two and leaves
            // Three invisible.
            linear_Two.setVisibility(View.INVISIBLE);
            linear_Three.setVisibility(View.INVISIBLE);
            UserInfoBean userOne = list.get(0);
            // A null entry leaves its slot's earlier avatar and text as they were, but it still
            // counts toward the size checks below.
            if (userOne != null) {
                // The avatar is cropped into a circle with a 1-unit white border; the grey colour
                // is shown while loading and is kept if loading fails.
                Glide.with(getContext()).load(userOne.getAvatar())
                        .apply(new RequestOptions()
                                .error(getContext().getResources().getDrawable(R.color.color9999)).placeholder(R.color.color9999)
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new GlideCircleWithBorder(getContext(), 1, Color.parseColor("#ffffff"))))
                        .into(img_userIcon_One);
                tv_UserName_One.setText(userOne.getNickName());
                // The amount is divided by 100.00 and turned into a double's string, so 1234 shows
                // as 12.34 and 500 as 5.0.
                tv_money_One.setText(userOne.getMoney() / 100.00 + "");
            }

            if (list.size() <= 1) {
                return;
            }
            // Reached only with at least two entries; Three stays invisible until a third entry is
            // confirmed.
            linear_Two.setVisibility(View.VISIBLE);
            linear_Three.setVisibility(View.INVISIBLE);
            final UserInfoBean userTwo = list.get(1);
            if (userTwo != null) {
                Glide.with(getContext()).load(userTwo.getAvatar())
                        .apply(new RequestOptions()
                                .error(getContext().getResources().getDrawable(R.color.color9999)).placeholder(R.color.color9999)
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new GlideCircleWithBorder(getContext(), 1, Color.parseColor("#ffffff"))))
                        .into(img_userIcon_Two);
                tv_UserName_Two.setText(userTwo.getNickName());
                tv_money_Two.setText(userTwo.getMoney() / 100.00 + "");
            }

            if (list.size() <= 2) {
                return;
            }
            linear_Three.setVisibility(View.VISIBLE);
            final UserInfoBean userThree = list.get(2);
            // Unlike the first two slots, a null third entry ends the method here, though slot
            // Three was already made visible.
            if (userThree == null) return;
            Glide.with(getContext()).load(userThree.getAvatar())
                    .apply(new RequestOptions()
                            .error(getContext().getResources().getDrawable(R.color.color9999)).placeholder(R.color.color9999)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new GlideCircleWithBorder(getContext(), 1, Color.parseColor("#ffffff"))))
                    .into(img_userIcon_Three);
            tv_UserName_Three.setText(userThree.getNickName());
            tv_money_Three.setText(userThree.getMoney() / 100.00 + "");
        } catch (Exception e) {
            // Any exception while filling the podium is printed and swallowed, so slots filled
            // before it keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * With isLoadMore false it does a first-page load that replaces the list and podium; with true
     * it fetches the page already set in page and appends its rows.
     */
    public void loadLeaderboardDate(final String token, final boolean isLoadMore) {
        if (TextUtils.isEmpty(token)) {
            // Returns before any request or spinner change when the token is null or empty.
            HSToastUtil.show("token为null");
            return;
        }
        // A first-page load resets paging and empties the backing list now, and tells the adapter
        // so.
        if (!isLoadMore) {
            smartRefreshLayout.resetNoMoreData();
            page = 1;
            dateList.clear();
            mRecyclerAdapter.notifyDataSetChanged();
        }
        // POSTs type 2 and the current page, with the token as a header. page is read when the
        // request is built, so callers must set it before calling.
        HttpUtils.with(getContext()).url("https://api.rewards.example/reward/reward_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", token)
                .addParam("type", 2)
                .addParam("page", page)
                .post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("加载出错了:" + e.getMessage());
                Log.e("获取榜前三", "onError:" + e.getMessage());
                // The spinner is a view, so it is updated through ThreadUtils.runOnUiThread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout!=null)
                        if (isLoadMore) {
                            // Undoes the page++ from onLoadmore so that the failed page is
                            // requested again.
                            page--;
                            // 加载
                            smartRefreshLayout.finishLoadmore();
                        } else {
                            // 刷新
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A null data field means there is nothing to show. A first-page load switches
                    // to the empty layout; a load-more past page 1 marks the list finished so
                    // pull-up stops asking, and page is not stepped back.
                    if (jsonObject.isNull("data")) {
                        HSToastUtil.show("暂无数据");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (smartRefreshLayout!=null)
                                if (isLoadMore) {
                                    // 加载
                                    if (page > 1) {
                                        smartRefreshLayout.finishLoadmore();
                                        // After this the refresh layout reports no more data until
                                        // resetNoMoreData is called by a refresh.
                                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                    } else {
                                        smartRefreshLayout.finishRefresh();
                                    }
                                } else {
                                    // 刷新
                                    switchLayout(true);
                                    smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                        return;
                    } else {
                        JSONObject dataOb = jsonObject.getJSONObject("data");
                        // Throws JSONException, caught below, if data has no list array; elements
                        // that are not objects throw the same way.
                        JSONArray jsonArray = dataOb.getJSONArray("list");
                        List<UserInfoBean> dataLis = new ArrayList<>();
                        List<UserInfoBean> threeLis = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject ob2 = jsonArray.getJSONObject(i);
                            // Each element is converted to a UserInfoBean through its JSON text.
                            UserInfoBean infoBean = GsonUtil.GsonToBean(ob2.toString(), UserInfoBean.class);
                            // Only a first-page load splits its rows: indexes 0 to 2 go to the
                            // podium and 3 onward to the list. For example, ten rows give three
                            // podium entries and seven list rows, while load-more rows all go to
                            // the list.
                            if (!isLoadMore) {
                                if (i < 3) {
                                    threeLis.add(infoBean);
                                } else {
                                    dataLis.add(infoBean);
                                }
                            } else {
                                dataLis.add(infoBean);
                            }
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 加载
                                smartRefreshLayout.finishLoadmore();
                                // Rows are appended to dateList before the refresh or load-more
                                // state is ended.
                                initLeaderboardDate(dataLis);
                                // The data layout is shown first; for a first page with no rows,
                                // loadFirstThreeDate below switches back to the empty layout.
                                switchLayout(false);
                                if (smartRefreshLayout!=null)
                                    if (isLoadMore) {
                                        // 加载
                                        if (page > 1) {
                                            smartRefreshLayout.finishLoadmore();
                                            // An empty later page is taken as the end of the list
                                            // and stops further load-more.
                                            if (dataLis.isEmpty()) smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                        } else {
                                            smartRefreshLayout.finishRefresh();
                                        }
                                    } else {
                                        // 刷新
                                        loadFirstThreeDate(threeLis);
                                        smartRefreshLayout.finishRefresh();
                                    }
                            }
                        });

                    }
                } catch (JSONException e) {
                    // Malformed JSON is reported and paging is rolled back the same way as in the
                    // other failure callbacks.
                    e.printStackTrace();
                    HSToastUtil.show("加载出错了:" + e.getMessage());
                    if (smartRefreshLayout!=null)
                        if (isLoadMore) {
                            page--;
                            smartRefreshLayout.finishLoadmore();
                        } else {
                            smartRefreshLayout.finishRefresh();
                        }
                }
            }

            // Called when there is no network connection; page and spinner are undone as in
            // onError.
            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout!=null)
                            if (isLoadMore) {
                                page--;
                                // 加载
                                smartRefreshLayout.finishLoadmore();
                            } else {
                                // 刷新
                                smartRefreshLayout.finishRefresh();
                            }
                    }
                });
            }

            // The server answered with a failure. Its message is shown, and because of the string
            // concatenation a null message displays as "null".
            @Override
            public void onFailResponse(HttpResBean bean) {
                HSToastUtil.show(bean.getMsg() + "");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout!=null)
                            if (isLoadMore) {
                                page--;
                                // 加载
                                smartRefreshLayout.finishLoadmore();
                            } else {
                                // 刷新
                                smartRefreshLayout.finishRefresh();
                            }
                    }
                });
            }

            // Expired token: the user is asked to sign in again; nothing is retried, and only page
            // and the spinner are rolled back.
            @Override
            public void onTokenLapse() {
                HSToastUtil.show("token过期,请重新登陆");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (smartRefreshLayout!=null)
                            if (isLoadMore) {
                                page--;
                                // 加载
                                smartRefreshLayout.finishLoadmore();
                            } else {
                                // 刷新
                                smartRefreshLayout.finishRefresh();
                            }
                    }
                });
            }
        });
    }

    /**
     * 加载打赏列表
     *
     * @param dataLis
     */
    private void initLeaderboardDate(List<UserInfoBean> dataLis) {
        // Appends rather than replaces. A first-page load has already cleared dateList, so a
        // refresh does not duplicate rows.
        dateList.addAll(dataLis);
        mRecyclerAdapter.notifyDataSetChanged();
        Log.e("加载打赏列表", "" + dateList.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //改变布局,参数为true时是显示无数据,false反之
    private void switchLayout(boolean bools) {
        if (bools){
            linearNoDate.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden layout takes no space.
            linearHaveDate.setVisibility(View.GONE);
        }else {
            linearNoDate.setVisibility(View.GONE);
            linearHaveDate.setVisibility(View.VISIBLE);
        }
    }

}
