package com.dradatec.haoshua.follow;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.follow.FollowListAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.customview.refresh.HallDefaultPtrHandler;
import com.dradatec.haoshua.customview.refresh.InkePullToRefresh;
import com.dradatec.haoshua.utils.HSStatusbarUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFollowFragment extends HSBaseFragment {
    private RecyclerView follow_recyclerview;
    private FollowListAdapter mFollowListAdapter;
    private InkePullToRefresh view_pullrefresh;
    private ImageView home_follow_search;
    private View mRootView;
    public static final String TAG = "HomeFollowFragment";
    private RelativeLayout rl_follow_title_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home_follow, container, false);
        home_follow_search = (ImageView) mRootView.findViewById(R.id.home_follow_search);
        follow_recyclerview = (RecyclerView) mRootView.findViewById(R.id.follow_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        follow_recyclerview.setLayoutManager(linearLayoutManager);
        mFollowListAdapter = new FollowListAdapter(getActivity());
        // Adapter changes are declared not to change the RecyclerView's own size, so content
        // updates skip a full relayout of the list.
        follow_recyclerview.setHasFixedSize(true);
        follow_recyclerview.setAdapter(mFollowListAdapter);
        mFollowListAdapter.notifyDataSetChanged();

        view_pullrefresh = mRootView.findViewById(R.id.view_pullrefresh);
        rl_follow_title_parent = mRootView.findViewById(R.id.rl_follow_title_parent);

        view_pullrefresh.setPtrHandler(new HallDefaultPtrHandler(view_pullrefresh, 0) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        setStatusBarDarkMode();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the title bar's parent layout to give it MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams  = (ViewGroup.MarginLayoutParams)  rl_follow_title_parent.getLayoutParams();
        if(layoutParams != null){
            int statusBarHeight  = HSStatusbarUtils.getStatusBarHeight(getActivity());
            // The margin is added to, not set, so this relies on the title bar coming from a
            // freshly inflated view each time; this runs after onCreateView has inflated it.
            layoutParams.topMargin += statusBarHeight;
            rl_follow_title_parent.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show/hide get no onResume, so the dark status bar is applied again
        // here when the fragment becomes visible.
        if(!hidden){
            setStatusBarDarkMode();
        }
    }

    /**
     * init() runs before dark mode is applied, so the dark mode is set on top of a fresh status
     * bar setup.
     */
    private void setStatusBarDarkMode(){
        HSStatusbarUtils.with(getActivity()).init();
        HSStatusbarUtils.statusBarDarkMode(getActivity());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
