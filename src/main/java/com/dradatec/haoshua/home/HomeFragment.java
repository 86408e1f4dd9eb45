/*
 * Shows the home screen: onCreateView inflates fragment_home and binds the annotated view fields
 * through ButterKnife, keeping the returned Unbinder in mBind. onActivityCreated then runs
 * initViewData, which checks the fine-location permission on Android 6.0 and later. Callers build
 * the fragment with newInstance, which puts the caller's origin string into the arguments Bundle
 * under the key "from". Binding happens before initViewData because Android calls onCreateView
 * before onActivityCreated.
 */
package com.dradatec.haoshua.home;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.home.HomeDiscoverAdapter;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.InKeHolderModel;
import com.dradatec.haoshua.customview.AnimateEmptyView;
import com.dradatec.haoshua.recent.HomeHallDynamicContract;
import com.dradatec.haoshua.utils.HSPermissionUtils;

public class HomeFragment extends HSBaseFragment
{
    /**
     * Argument key written by newInstance; MFROMKEY holds the same string, so either constant
     * reads the stored origin back from getArguments().
     */
    public static final String FROM = "from";
    private static final String MFROMKEY = "from";
    private static final int RESUME_GAP = 90 * 1000;
    private static final String TAG = "HomeHallDynamicView";

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private StaggeredGridLayoutManager mLayoutManager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.iv_screen_icon)
    ImageView ivScreenIcon;
    @BindView(R.id.hall_top_tab_container)
    RelativeLayout hallTopTabContainer;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.ll_meiri_jingxuan)
    LinearLayout llMeiriJingxuan;
    @BindView(R.id.ll_ordinary_cart)
    LinearLayout llOrdinaryCart;
    @BindView(R.id.ll_shijiu_muchang)
    LinearLayout llShijiuMuchang;
    @BindView(R.id.ll_shijiu_fupin)
    LinearLayout llShijiuFupin;
    @BindView(R.id.ll_xianshi_zhekou)
    LinearLayout llXianshiZhekou;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;

    @BindView(R.id.view_discover_list)
    RecyclerView mDiscoverListView;

    @BindView(R.id.view_pullrefresh)
    SmartRefreshLayout mPullRefreshView;

    private String mTabKey;

    private Unbinder mBind;

    private View mHomeHallView;
    private boolean mHasLocation;
    private String mFrom;
    private boolean mIsLoadingMore;
    private InKeHolderModel mTopicCardModel;
    private InKeHolderModel mPopGuideCardModel;
    private HomeDiscoverAdapter mHomeDiscoverAdapter;
    private long mLastPauseTime;

    private HomeHallDynamicContract.IHomeHallDynamicPresenter mDynamicPresenter;
    private LinearLayout linear_loadError;
    private AnimateEmptyView list_empty_view;
    private String roamTabKey;
    // 是否是第一次恢复
    private boolean isFirstResume = true;

    private boolean isPreStateIdle = true;
    private long lastSlideTime = 0;
    private long lastIdleTime = 0;

    private long requestId = 0;

    /**
     * The origin travels only through setArguments, so it survives the system recreating the
     * fragment from its saved arguments, which a constructor parameter would not.
     */
    public static HomeFragment newInstance(String from) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM, from);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //为fragment加载布局文件，并返回该 fragment 的 View 视图
        mHomeHallView = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills every @BindView field from the inflated layout through HomeFragment_ViewBinding,
        // which stops with an error if any listed id is missing. Those fields stay null until this
        // runs, and the Unbinder kept in mBind is what nulls them again.
        mBind = ButterKnife.bind(this, mHomeHallView);
        return mHomeHallView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getActivity() returns the host activity when initViewData
        // passes it to the permission check.
        initViewData();
    }

    /**
     * Overrides the base-class click hook with an empty body, so clicks delivered here do nothing.
     */
    @Override
    public void onViewClick(View v) {

    }


    protected void initViewData() {
        // The result of the location permission check is not used
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            HSPermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }
}
