/*
 * Shows up to five hot topics above a pager of merchant offer pages, all inside one ScrollView.
 * onCreateView binds the views, builds the topic list and the single-title pager, then requests
 * page 1 of the topics with the user's token, or an empty token when no one is signed in. When the
 * scroll view reaches its bottom, the page currently shown in the pager is asked to load more. The
 * static isFastClick throttles those requests. Tapping the "more" header opens
 * MoreHotTopicActivity.
 */
package com.dradatec.haoshua.mynew.doings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.android.material.tabs.TabLayout;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.doings.adapter.HotTopicAdapter;
import com.dradatec.haoshua.mynew.doings.adapter.MerchantOffersAdapter;
import com.dradatec.haoshua.mynew.doings.bean.HotTopicBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardFragment extends Fragment {
    @BindView(R.id.linear_MoreHotTopic)
    LinearLayout linearMoreHotTopic;
    @BindView(R.id.lv_hotTopic)
    RecyclerView lvHotTopic;
    @BindView(R.id.linear_hotTopic)
    LinearLayout linearHotTopic;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private HotTopicAdapter hotTopicAdapter;
    private MerchantOffersAdapter merchantOffersAdapter;
    /**
     * titleList and fragmentList run in parallel: the title at index i labels the page at index i
     * in the pager adapter.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The adapter receives this same list, so filling it and then calling notifyDataSetChanged
     * updates the rows.
     */
    private List<HotTopicBean> hotTopicList = new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();

        // The topic request is sent whether or not a user is signed in.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser != null){
            lodingHotTopicDate(curruntUser.getTokenInfo().getToken());
        }else {
            lodingHotTopicDate("");
        }
        return view;
    }

    private void initView() {
        // Turning off vertical scrolling in the inner list lets drags scroll the outer ScrollView
        // instead.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()){
            //禁止滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lvHotTopic.setLayoutManager(manager);
        hotTopicAdapter = new HotTopicAdapter(getContext(), hotTopicList);
        lvHotTopic.setAdapter(hotTopicAdapter);

        // The pages are created before the scroll listener is attached, because the listener
        // indexes fragmentList.
        lodingMerchantOffersDate();

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.merchantoffers));

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //scrollY,用户滑动的距离，scrollView.getHeight()，滚动视图的高度，scrollView.getChildAt(0).getMeasuredHeight()，子view的整体高度
                int y=scrollView.getScrollY();
                View viewChild=scrollView.getChildAt(0);
                //这个if判断是滑动到底部了，不再继续滑动
                if(viewChild!=null){
                    // The bottom is reached when the child's measured height equals scrollY plus
                    // the visible height. For example, with a child of 2400, a height of 800 and
                    // scrollY 1600, the sum is 2400 and more data is requested.
                    if(viewChild.getMeasuredHeight()==scrollView.getScrollY()+scrollView.getHeight()){
                        int currItem = viewPager.getCurrentItem();
                        // The cast holds because every page added by lodingMerchantOffersDate is a
                        // MerchantOffersNewFragment.
                        MerchantOffersNewFragment fragment = (MerchantOffersNewFragment) fragmentList.get(currItem);
                        // Bottom events arriving less than 500 ms after the previous one are
                        // dropped.
                        if (isFastClick()){
                            return;
                        }
                        fragment.loadDate(true);
                    }
                }
            }
        });
    }

    /**
     * Both fields are static, so the throttle is shared by every instance of this fragment.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    /**
     * 是否快速点击
     *
     * @return true快速 false不是
     */
    public static boolean isFastClick() {
        // With lastClickTime 1000, a call at 1300 gives a gap of 300, below 500, so it returns
        // true; a call at 1600 gives 600 and returns false. The time is stored on every call, so
        // events arriving steadily under 500 ms apart keep returning true. The first call compares
        // against 0 and returns false.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    private void lodingMerchantOffersDate() {
        titleList.add("全部");
        // One page is created per title. indexOf yields i for unique titles, so the single title
        // gives newInstance(0).
        for (int i = 0; i < titleList.size(); i++) {
            fragmentList.add(MerchantOffersNewFragment.newInstance(titleList.indexOf(titleList.get(i))));
        }
        merchantOffersAdapter = new MerchantOffersAdapter(getChildFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(merchantOffersAdapter);
        // 设置ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip stays linked to the pager but is hidden.
        tabLayout.setVisibility(View.GONE);
    }

    private void lodingHotTopicDate(String token) {
        // The list is emptied before the request, but the adapter is told only after a successful
        // parse.
        hotTopicList.clear();
        // POST for page 1 with a JSON content type and the token as headers.
        HttpUtils.with(getContext()).url("https://api.foodcard.example/activity/topic_list").header("Content-Type", "application/json; charset=utf-8").header("token", token).addParam("page", 1).post().execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show("加载热门话题Error : " + e.getMessage());
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.isNull("data")) {
                        HSToastUtil.show("无热门话题");
                        return;
                    }
                    // Topics are expected under data.list, and a missing "list" array throws
                    // JSONException.
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    JSONArray dataArray = jsonObjectData.getJSONArray("list");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        HotTopicBean hotTopicBean = GsonUtil.GsonToBean(dataObject.toString(), HotTopicBean.class);
                        // The index check runs after parsing, so at most elements 0 to 4 are
                        // added. With 8 elements, element 5 is parsed and then the loop stops.
                        if (i >= 5){
                            break;
                        }
                        hotTopicList.add(hotTopicBean);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hotTopicAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络超时");
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                HSToastUtil.show("加载热门话题Error : " + httpResBean.getMsg());
            }

            // A lapsed token is ignored here.
            @Override
            public void onTokenLapse() {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ButterKnife's generated binding wires this method to the header's click listener.
     */
    @OnClick({R.id.linear_MoreHotTopic})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.linear_MoreHotTopic) {
            Intent intentMoreHotTopic = new Intent(getContext(), MoreHotTopicActivity.class);
            startActivity(intentMoreHotTopic);
        }
    }
}
