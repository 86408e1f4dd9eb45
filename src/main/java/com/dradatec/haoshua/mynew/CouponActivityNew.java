/*
 * Hosts a two-page coupon screen: a ViewPager shows two fragments and two tab headers above it
 * mirror which page is showing. onCreate styles the status bar, inflates the layout, binds views
 * through ButterKnife and then calls initView, which builds the pager and its page listener. Tab
 * taps go through onViewClicked and page swipes through onPageSelected, and both restyle the same
 * underline views and tab text colours. The binding object kept in mBind is released in onDestroy.
 */
package com.dradatec.haoshua.mynew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.mynew.doings.HaohuaChangchikaFragment;
import com.dradatec.haoshua.mynew.doings.MyCardFragment;
import com.dradatec.haoshua.mynew.doings.adapter.MyViewPagerAdapter;
import com.dradatec.haoshua.utils.HSStatusbarUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponActivityNew extends FragmentActivity {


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
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.view_Tab_1)
    View viewTab1;
    @BindView(R.id.linear_Tab_1)
    LinearLayout linearTab1;
    @BindView(R.id.view_Tab_2)
    View viewTab2;
    @BindView(R.id.linear_Tab_2)
    LinearLayout linearTab2;
    @BindView(R.id.viewPager_Con)
    ViewPager viewPagerCon;
    @BindView(R.id.tv_Tab_1)
    TextView tvTab1;
    @BindView(R.id.tv_Tab_2)
    TextView tvTab2;
    private Unbinder mBind;

    /**
     * Each fragment is created once per activity instance; its place in conList (added in
     * initView) decides its page index.
     */
    HaohuaChangchikaFragment haohuaChangchikaFragment = new HaohuaChangchikaFragment();
    MyCardFragment myCardFragment = new MyCardFragment();

    private List<Fragment> conList = new ArrayList<>();

    /**
     * Status bar setup runs before setContentView. onResume later calls statusBarDarkMode, so
     * whenever the screen resumes, that call comes after these four.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSStatusbarUtils.with(this).setColor(R.color.line_dddddd).init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);

        setContentView(R.layout.activity_coupon_new2);

        // Must follow setContentView, because the binding looks views up under the window's decor
        // view and throws if a required id is missing.
        mBind = ButterKnife.bind(this);

        initView();


    }
    @Override
    protected void onResume() {
        super.onResume();
        HSStatusbarUtils.statusBarDarkMode(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound field and removes the click listeners; a second unbind call would
        // throw IllegalStateException.
        mBind.unbind();
    }
    private void initView() {

        // Sets the title text shown above the tabs.
        tvMainTitle.setText("畅吃卡");

        // Starting state matches page 0: tab 1 text is highlighted and tab 2 text is black.
        tvTab1.setTextColor(getResources().getColor(R.color.colorFF8400));
        tvTab2.setTextColor(getResources().getColor(R.color.black));


        //给viewPager添加页面
        conList.add(haohuaChangchikaFragment);//畅吃卡
        // Index 1 in the list, so it is the page that tab 2 and case 1 below refer to.
        conList.add(myCardFragment);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), conList);
        viewPagerCon.setAdapter(adapter);
        // Selecting page 0 at start keeps the pager in step with the tab colours set just above.
        viewPagerCon.setCurrentItem(0);
        viewPagerCon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            // Called with the new page index after a swipe or setCurrentItem. It shows the active
            // tab's underline, hides the other, and swaps the highlight and black text colours.
            // Indexes other than 0 and 1 fall through with no change.
            @Override
            public void onPageSelected(int i) {
                //Tab选项卡切换背景变化
                switch (i) {
                    case 0:
                        viewTab1.setVisibility(View.VISIBLE);
                        tvTab1.setTextColor(getResources().getColor(R.color.colorFF8400));
                        tvTab2.setTextColor(getResources().getColor(R.color.black));
                        viewTab2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        viewTab1.setVisibility(View.INVISIBLE);
                        viewTab2.setVisibility(View.VISIBLE);

                        tvTab1.setTextColor(getResources().getColor(R.color.black));
                        tvTab2.setTextColor(getResources().getColor(R.color.colorFF8400));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * One handler serves the back image and both tab containers. ButterKnife wires these ids to it
     * and routes each view's clicks here.
     */
    @OnClick({R.id.img_back, R.id.linear_Tab_1, R.id.linear_Tab_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_Tab_1:
                // Tab 1 tap: shows its underline and turns tab 2 text black, then moves the pager
                // to page 0.
                viewTab1.setVisibility(View.VISIBLE);
                viewTab2.setVisibility(View.INVISIBLE);
                tvTab2.setTextColor(getResources().getColor(R.color.black));

                viewTab2.setVisibility(View.INVISIBLE);
                viewPagerCon.setCurrentItem(0);
                break;
            case R.id.linear_Tab_2:
                // Tab 2 tap: shows its underline, highlights its text, then moves the pager to
                // page 1.
                viewTab1.setVisibility(View.INVISIBLE);
                viewTab2.setVisibility(View.VISIBLE);

                tvTab1.setTextColor(getResources().getColor(R.color.black));
                tvTab2.setTextColor(getResources().getColor(R.color.colorFF8400));


                viewPagerCon.setCurrentItem(1);
                break;
        }
    }
}
