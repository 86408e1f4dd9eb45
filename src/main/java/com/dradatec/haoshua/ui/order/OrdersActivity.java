/*
 * Hosts the four order tabs (unpaid, unused, used, all) in a ViewPager with a MagicIndicator title
 * strip bound to it. onCreate builds the fragments in the same order as STR_ORDER_TYPES, then the
 * navigator adapter creates a badge title per tab and one shared underline indicator. Selecting a
 * page calls that fragment's onResume so it reloads, and an optional CURRENT_INDEX extra chooses
 * the starting tab. Type-0 push messages received over EventBus open a QR dialog for the pushed
 * order token.
 */
package com.dradatec.haoshua.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.adapter.FragementOrderAdapter;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.ViewPagerHelper;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.customview.BadgePagerTitleView;
import com.dradatec.haoshua.customview.CommonNavigator;
import com.dradatec.haoshua.customview.IPagerIndicator;
import com.dradatec.haoshua.home.MagicIndicator;
import com.dradatec.haoshua.home.bean.UmengMsgBeanNew;
import com.dradatec.haoshua.utils.AlonePagerIndicator;
import com.dradatec.haoshua.utils.ColorTransitionPagerTitleView;
import com.dradatec.haoshua.utils.CommonNavigatorAdapter;
import com.dradatec.haoshua.utils.DisplayUtil;
import com.dradatec.haoshua.utils.IPagerTitleView;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.zxing.QRDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 订单
 */
public class OrdersActivity extends HSBaseActivity {

    private ImageView img_back;
    private TextView tv_main_title;
    private MagicIndicator magicIndicator;
    private ViewPager viewpager_order;
    /**
     * The four tab fragments; the used and total tabs share OrderFragment and differ only by the
     * argument passed to newInstance.
     */
    private OrderCartFragment mOrderCartFragment;
    private OrderUnUsedFragment mUnUseOrderFragment;
    private OrderFragment mHasUsedOrderFragment;
    private OrderFragment mTotalOrderFragment;

    private CommonNavigator commonNavigator;
    private LinearLayout linear_Progress;
    private AlonePagerIndicator indicator;
    private FragementOrderAdapter mAdapter;
    /**
     * Index order must match STR_ORDER_TYPES, because the pager adapter, the title views and
     * onPageSelected all use the same position.
     */
    private List<HSBaseFragment> mFragmentList = new ArrayList<>();

    /**
     * Tab titles; their count sets the navigator's tab count and the number of indicator colour
     * entries.
     */
    private static final String[] STR_ORDER_TYPES = {"未付款", "未使用", "已使用", "全部"};

    /**
     * Intent extra holding a zero-based tab index, so a value of 1 opens on OrderUnUsedFragment.
     */
    public static final String CURRENT_INDEX="current_index";

    /**
     * Token from the last type-0 push.
     */
    private String order_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_orders);
        // Registration enables getTokenFromUmengMsg; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        tv_main_title = (TextView) this.findViewById(R.id.tv_main_title);
        tv_main_title.setText("订单");
        img_back = (ImageView) this.findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        magicIndicator = (MagicIndicator) this.findViewById(R.id.indicator);
        viewpager_order = (ViewPager) this.findViewById(R.id.viewpager_order);
        linear_Progress = (LinearLayout) this.findViewById(R.id.linear_Progress);
        // Insertion order fixes tab positions 0 to 3.
        mOrderCartFragment = new OrderCartFragment();
        mFragmentList.add(mOrderCartFragment);
        mUnUseOrderFragment = new OrderUnUsedFragment();
        mFragmentList.add(mUnUseOrderFragment);
        mHasUsedOrderFragment = OrderFragment.newInstance("order_used");
        mFragmentList.add(mHasUsedOrderFragment);
        mTotalOrderFragment = OrderFragment.newInstance("order_total");
        mFragmentList.add(mTotalOrderFragment);
        mAdapter = new FragementOrderAdapter(getSupportFragmentManager(), mFragmentList, STR_ORDER_TYPES);
        viewpager_order.setAdapter(mAdapter);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setOnPageChangeListener(new PageChangeListener());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return STR_ORDER_TYPES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(STR_ORDER_TYPES[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setNormalColor(getResources().getColor(R.color.black));
                titleView.setSelectedColor(getResources().getColor(R.color.title_ff6b23));
                titleView.setGravity(Gravity.BOTTOM);
                badgeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager_order.setCurrentItem(index);
                        badgeView.setBadgeView(null, -2, -2);
                    }
                });
                badgeView.setInnerPagerTitleView(titleView);
                badgeView.setAutoCancelBadge(true);
                return badgeView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns the single shared indicator, created on first use and detached from any
                // earlier parent.
                initIndicator(context);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the title strip follow pager scrolls and page selections.
        ViewPagerHelper.bind(magicIndicator, viewpager_order);
        mAdapter.notifyDataSetChanged();
        Intent intent = getIntent();
        // The starting tab is only changed when the extra is present, so without it the pager
        // stays on tab 0.
        if (intent.hasExtra(CURRENT_INDEX)) {
            int currentIndex = intent.getIntExtra(CURRENT_INDEX, 0);
            viewpager_order.setCurrentItem(currentIndex);
        }
    }

    /**
     * Builds the indicator once: line height is 2dp in pixels, width is twenty times that, and
     * corner radius and vertical offset equal the height, so if dip2px returns 6 the line is 6 by
     * 120 pixels.
     */
    private void initIndicator(Context context) {
        if (indicator == null) {
            int lineHeight = DisplayUtil.dip2px(GlobalContext.getAppContext(), 2.0f);
            indicator = new AlonePagerIndicator(context);
            indicator.setLineHeight(lineHeight);
            indicator.setLineWidth(lineHeight * 20);
            indicator.setRoundRadius(lineHeight);
            indicator.setYOffset(lineHeight);
            indicator.setMode(2);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(createIndicatorList());
        }
        // A View can have only one parent, so the reused indicator is removed from its previous
        // container before the navigator adds it again.
        ViewParent parent = indicator.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(indicator);
        }
    }

    /**
     * One gradient per tab, each with the same start and end colour, so the indicator colour stays
     * constant while swiping.
     */
    private List<AlonePagerIndicator.ColorGradient> createIndicatorList() {
        List<AlonePagerIndicator.ColorGradient> startEndColors = new ArrayList<>(STR_ORDER_TYPES.length);
        for (int i = 0; i < STR_ORDER_TYPES.length; i++) {
            startEndColors.add(new AlonePagerIndicator.ColorGradient(getResources().getColor(R.color.title_ff6b23), getResources().getColor(R.color.title_ff6b23)));
        }
        return startEndColors;
    }


    public class PageChangeListener implements CommonNavigator.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            // Calling onResume directly makes the selected fragment reload; OrderUnUsedFragment
            // skips the request if its views are not built yet.
            HSBaseFragment mFragment = mFragmentList.get(position);
            if(mFragment != null) {
                mFragment.onResume();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) { }

    }

    /**
     * Public so the progress overlay can be shown and hidden from outside the activity.
     */
    public void showDiglog() {
        linear_Progress.setVisibility(View.VISIBLE);
    }

    public void hideDiglog() {
        linear_Progress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; only img_back is handled here and it closes the activity.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Hides the progress overlay on destroy.
        if(linear_Progress!=null){
            linear_Progress.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTokenFromUmengMsg(final UmengMsgBeanNew umbn) {
        // Only type 0 is handled here, while type 1 is handled by OrderUnUsedFragment.
        UmengMsgBeanNew.BodyBean.CustomBean mCustom = umbn.getBody().getCustom();
        if (mCustom == null) {
            return;
        }
        if (umbn.getBody().getCustom().getType() == 0){
            UmengMsgBeanNew.PaymentAndConsumptionBean bean =
                    new Gson().fromJson(mCustom.getData(), UmengMsgBeanNew.PaymentAndConsumptionBean.class);
            if(bean!=null){
                order_token = bean.getToken();
                Log.e("order_token",order_token+",具体："+bean.toString());
                // A new dialog is built for each push and not kept; its text shows the validity
                // window from subTime to expTime.
                QRDialog qrDialog = new QRDialog(this,order_token,"有效期："
                        +MyUtil.stampToDate(bean.getSubTime())+"-"+MyUtil.stampToDate(bean.getExpTime()));
                qrDialog.show();
            }
        }
    }

}
