/*
 * Shows a paged reward ranking: the first three entries of page 1 fill a separate three-slot area,
 * and every later entry becomes a row in a RecyclerView through MRecyclerAdapter. onCreateView
 * binds the views and, when a user is logged in, requests page 1. The pull-to-refresh listener
 * then requests either page 1 again or the next page. Each request posts its token and page
 * number, parses the JSON reply in the callback, and hands most view work to
 * ThreadUtils.runOnUiThread. The page counter and dateList are shared by every request, and
 * dateList is the same list the adapter displays.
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

public class MyRewardHistoryFragment extends Fragment {


    private Unbinder bind;

    private LinearLayout linearNoDate;
    private LinearLayout linearHaveDate;
    private LinearLayout linear_Two;
    private LinearLayout linear_One;
    private LinearLayout linear_Three;
    private RoundAngleImageView img_userIcon_Two;
    private RoundAngleImageView img_userIcon_One;
    private RoundAngleImageView img_userIcon_Three;
    private TextView tv_UserName_Two;
    private TextView tv_UserName_One;
    private TextView tv_UserName_Three;
    private TextView tv_money_Two;
    private TextView tv_money_One;
    private TextView tv_money_Three;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private MRecyclerAdapter mRecyclerAdapter;
    /**
     * Rows beyond the top three, in ranking order; the adapter holds this same list, so it is
     * cleared and appended in place and never replaced.
     */
    private List<UserInfoBean> dateList = new ArrayList<>();
    /**
     * One-based number of the page last requested; load-more raises it before the request, and the
     * failure paths lower it again.
     */
    private int page = 1;
    /**
     * Read once in onCreateView; both listener callbacks do nothing while it is null, so without a
     * logged-in user the page never loads.
     */
    private UserInfo curruntUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reward_history, container, false);
        initView(view);
        curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null) {
            // The first load is a refresh, so it clears the list and fills the top slots from page
            // 1.
            loadLeaderboardDate( curruntUser.getTokenInfo().getToken(),false);
        }
        return view;
    }

    private void initView(View view) {
        linearNoDate = view.findViewById(R.id.linearNoDate);
        linearHaveDate = view.findViewById(R.id.linearHaveDate);
        linear_Two = view.findViewById(R.id.linear_Two);
        linear_One = view.findViewById(R.id.linear_One);
        linear_Three = view.findViewById(R.id.linear_Three);

        img_userIcon_Two = view.findViewById(R.id.img_userIcon_Two);
        img_userIcon_One = view.findViewById(R.id.img_userIcon_One);
        img_userIcon_Three = view.findViewById(R.id.img_userIcon_Three);

        tv_UserName_Two = view.findViewById(R.id.tv_UserName_Two);
        tv_UserName_One = view.findViewById(R.id.tv_UserName_One);
        tv_UserName_Three = view.findViewById(R.id.tv_UserName_Three);

        tv_money_Two = view.findViewById(R.id.tv_money_Two);
        tv_money_One = view.findViewById(R.id.tv_money_One);
        tv_money_Three = view.findViewById(R.id.tv_money_Three);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        // Both pull-down refresh and pull-up load-more go to the single listener below.
        smartRefreshLayout.setOnRefreshLoadmoreListener(mOnRefreshLoadmoreListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives dateList itself, which is why later code mutates that list and
        // calls notifyDataSetChanged instead of creating a new adapter.
        mRecyclerAdapter = new MRecyclerAdapter(getContext(), dateList);
        recyclerView.setAdapter(mRecyclerAdapter);

    }

    /**
     * 刷新或加载更多
     */
    private OnRefreshLoadmoreListener mOnRefreshLoadmoreListener = new OnRefreshLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            if (curruntUser != null) {
                String token = curruntUser.getTokenInfo().getToken();
                // Advances page before requesting, so after page 2 has loaded the request asks for
                // page 3; if it fails, the callback lowers page back to 2 and the next load-more
                // asks for page 3 again.
                page++;
                loadLeaderboardDate( token,true);
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            if (curruntUser != null) {
                String token = curruntUser.getTokenInfo().getToken();
                // A refresh clears the no-more-data state that an empty load-more sets, so loading
                // more works again once the list restarts at page 1.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.resetNoMoreData();
                }
                page = 1;
                loadLeaderboardDate( token,false);
            }
        }
    };


    /**
     * 加载前3
     */
    public void loadFirstThreeDate( List<UserInfoBean> list ) {
        // Nothing is shown once the page has left its screen; an empty top list shows the no-data
        // layout in initFirstThreeDate.
        if (getContext() == null) {
            return;
        }
        initFirstThreeDate( list );
    }

    /**
     * Fills up to three slots from the list: index 0 goes to slot One, index 1 to Two and index 2
     * to Three. Slots Two and Three are made invisible first and shown again only when the list is
     * long enough, so a list of two shows One and Two and leaves Three hidden. A null entry leaves
     * its slot's previous image and texts in place.
     */
    private void initFirstThreeDate(List<UserInfoBean> list) {
        if (list.size() <= 0) {
            switchLayout( true );
            return;
        }

        // Hidden with INVISIBLE rather than GONE, so the three slots keep their positions when
        // fewer entries arrive.
        linear_Two.setVisibility( View.INVISIBLE );
        linear_Three.setVisibility( View.INVISIBLE );

        UserInfoBean bean = list.get( 0 );
        if (bean != null) {
            // Loads the avatar center-cropped and transformed by GlideCircleWithBorder with width
            // 1 and white colour, showing color9999 while loading and on error, with disk caching
            // of both original and transformed images; slots Two and Three repeat this request.
            Glide.with(getContext())
                    .load( bean.getAvatar() )
                    .apply(new RequestOptions()
                            .error( getContext().getResources().getDrawable(R.color.color9999))
                            .placeholder( R.color.color9999 )
                            .centerCrop()
                            .diskCacheStrategy( DiskCacheStrategy.ALL )
                            .transform(new GlideCircleWithBorder( getContext(), 1, Color.parseColor("#ffffff")))
                    )
                    .into( img_userIcon_One );
            // Slot One shows the nickname without the "@" that list rows add.
            tv_UserName_One.setText( bean.getNickName() );
            // Amount divided by 100 as a double, e.g. 300 shows as "3.0".
            tv_money_One.setText( "" + bean.getMoney() / 100d );
        }

        if (list.size() > 1) {
            linear_Two.setVisibility( View.VISIBLE );
            linear_Three.setVisibility( View.INVISIBLE );
            UserInfoBean mBean = list.get( 1 );
            if (mBean != null) {
                Glide.with(getContext())
                        .load( mBean.getAvatar() )
                        .apply(new RequestOptions()
                                .error( getContext().getResources().getDrawable(R.color.color9999))
                                .placeholder( R.color.color9999 )
                                .centerCrop()
                                .diskCacheStrategy( DiskCacheStrategy.ALL )
                                .transform(new GlideCircleWithBorder( getContext(), 1, Color.parseColor("#ffffff")))
                        )
                        .into( img_userIcon_Two );
                tv_UserName_Two.setText( mBean.getNickName() );
                tv_money_Two.setText( "" + mBean.getMoney() / 100d );
            }

            // Slot Three is checked only inside the size > 1 branch, since a third entry implies a
            // second.
            if (list.size() > 2) {
                linear_Three.setVisibility( View.VISIBLE );
                UserInfoBean hBean = list.get( 2 );
                if (hBean != null) {
                    Glide.with(getContext())
                            .load( hBean.getAvatar() )
                            .apply(new RequestOptions()
                                    .error( getContext().getResources().getDrawable(R.color.color9999))
                                    .placeholder( R.color.color9999 )
                                    .centerCrop()
                                    .diskCacheStrategy( DiskCacheStrategy.ALL )
                                    .transform(new GlideCircleWithBorder( getContext(), 1, Color.parseColor("#ffffff")))
                            )
                            .into( img_userIcon_Three );
                    tv_UserName_Three.setText( hBean.getNickName() );
                    tv_money_Three.setText( "" + hBean.getMoney() / 100d );
                }
            }
        }
    }


    /**
     * 加载打赏列表
     */
    public void loadLeaderboardDate( String token, boolean isLoadMore) {

        // An empty or null token stops here with a toast, before any request is sent.
        if (TextUtils.isEmpty(token)) {
            HSToastUtil.show( "token为null" );
            return;
        }
        // A non-load-more request starts over: page 1 and an empty list, which the adapter is
        // told of at once.
        if (!isLoadMore) {
            smartRefreshLayout.resetNoMoreData();
            page = 1;
            dateList.clear();
            mRecyclerAdapter.notifyDataSetChanged();
        }
        // Posts the page request with the token as a header, and type 1 and the current page as
        // parameters.
        HttpUtils
                .with( getContext() )
                .url("https://api.rewards.example/reward/reward_list")
                .header("Content-Type", "application/json; charset=utf-8")
                .header("token", token)
                .addParam("type", 1)
                .addParam("page", page )
                .post()
                .execute( new EngineCallBack() {

                    // Each failure path ends the indicator that matches the request kind
                    // (load-more or refresh) and takes a load-more's page back.
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show( "加载出错了:" + e.getMessage());
                        Log.e( "获取榜前三","onError:"+e.getMessage());

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) page--;
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) smartRefreshLayout.finishLoadmore();
                                    else smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess( String result ) {
                        try {
                            JSONObject jsonObject = new JSONObject( result );
                            // A reply whose "data" is null or missing ends the request without
                            // touching dateList: on load-more it ends loading and stops further
                            // load-more, and on a refresh it shows the no-data layout.
                            if (jsonObject.isNull("data")) {
                                HSToastUtil.show( "暂无数据" );
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLoadMore) {
                                            if (page > 1) {
                                                if (smartRefreshLayout != null) {
                                                    smartRefreshLayout.finishLoadmore();
                                                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                                }
                                            } else {
                                                if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh();
                                            }
                                        } else {
                                            switchLayout(true);
                                            if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh();
                                        }
                                    }
                                });
                                return;
                            }
                            JSONObject jsonData = jsonObject.getJSONObject( "data" );
                            // Both "data" and its "list" array must exist here, otherwise
                            // getJSONObject or getJSONArray throws and the catch block below runs.
                            JSONArray jsonArray = jsonData.getJSONArray( "list" );
                            List<UserInfoBean> dataLis = new ArrayList<>();
                            List<UserInfoBean> threeLis = new ArrayList<>();
                            // A refresh puts entries 0 to 2 into threeLis for the top slots and
                            // the rest into dataLis, while a load-more puts every entry into
                            // dataLis; for example, a refresh returning 10 entries gives 3 slot
                            // entries and 7 rows, which the adapter numbers 4 to 10.
                            for (int i = 0;i < jsonArray.length(); i++) {
                                JSONObject listJSON = jsonArray.getJSONObject( i );
                                String mJson = listJSON.toString();
                                // Each entry is turned back into a JSON string and mapped to
                                // UserInfoBean through GsonUtil.
                                UserInfoBean beanList = GsonUtil.GsonToBean( mJson, UserInfoBean.class );
                                if (!isLoadMore) {
                                    if (i < 3) threeLis.add( beanList );
                                    else dataLis.add( beanList );
                                } else {
                                    dataLis.add( beanList );
                                }
                            }

                            // All view updates after parsing are posted to the UI thread together,
                            // in one Runnable.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (smartRefreshLayout != null) smartRefreshLayout.finishLoadmore();
                                    // Appends to dateList; for a refresh that list was already
                                    // emptied before the request, so only this page's rows remain.
                                    initLeaderboardDate( dataLis );

                                    // Switches to the data layout whenever "data" was present;
                                    // a refresh whose "list" had no entries then shows the
                                    // no-data layout through loadFirstThreeDate.
                                    switchLayout( false );

                                    if (smartRefreshLayout != null) {
                                        if (isLoadMore) {
                                            // On this path page is at least 2, because onLoadmore
                                            // increments it from 1 or more. A load-more that
                                            // returns no entries stops further load-more until the
                                            // next refresh resets it.
                                            if (page > 1) {
                                                smartRefreshLayout.finishLoadmore();
                                                if (dataLis.isEmpty()) smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                            } else {
                                                smartRefreshLayout.finishRefresh();
                                            }
                                        } else {
                                            // The top slots are filled only on a refresh, from the
                                            // first three entries of page 1.
                                            loadFirstThreeDate( threeLis );
                                            smartRefreshLayout.finishRefresh();
                                        }
                                    }
                                }
                            });

                        } catch (JSONException e) {
                            // Reached when the reply is not a JSON object or "data" has no "list"
                            // array; unlike the other failure paths, this one updates page and the
                            // indicator directly in the callback rather than through
                            // runOnUiThread.
                            e.printStackTrace();
                            HSToastUtil.show( "加载出错了:" + e.getMessage());
                            if (isLoadMore) page--;
                            if (smartRefreshLayout != null) {
                                if (isLoadMore) smartRefreshLayout.finishLoadmore();
                                else smartRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show( "网络异常" );
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) page--;
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) smartRefreshLayout.finishLoadmore();
                                    else smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailResponse( HttpResBean responseBean) {
                        // Shows the message carried by the server's failure response.
                        HSToastUtil.show( "" + responseBean.getMsg());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) page--;
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) smartRefreshLayout.finishLoadmore();
                                    else smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        // An expired token only produces a toast and ends the indicator; nothing
                        // here signs the user out or retries.
                        HSToastUtil.show( "token过期,请重新登陆");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadMore) page--;
                                if (smartRefreshLayout != null) {
                                    if (isLoadMore) smartRefreshLayout.finishLoadmore();
                                    else smartRefreshLayout.finishRefresh();
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Adds a page of rows to the shared list and redraws the whole adapter; the log line reports
     * the new total row count.
     */
    private void initLeaderboardDate(List<UserInfoBean> dataLis) {
        dateList.addAll( dataLis );
        mRecyclerAdapter.notifyDataSetChanged();
        Log.e("加载打赏列表",""+dateList.size());
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows exactly one of the two layouts; the hidden one is GONE, so it takes no space.
     */
    private void switchLayout(boolean isNoData) {
        if (isNoData) {
            linearNoDate.setVisibility( View.VISIBLE );
            linearHaveDate.setVisibility( View.GONE );
        } else {
            linearNoDate.setVisibility( View.GONE );
            linearHaveDate.setVisibility( View.VISIBLE );
        }
    }

}
