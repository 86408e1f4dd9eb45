/*
 * Runs the search results screen. It takes the keyword from the launching intent, stores it in
 * TempDataManger under SEARCH_RESULT_WORD and shows it in the search box. It then builds two tabs
 * from parallel arrays and binds them through a TabPagerAdapter to the ViewPager and TabLayout.
 * The first tab gets a SearchContentView page and the second a SearchUserView page. A new search
 * from the keyboard appends the keyword to a comma-joined history, overwrites the stored keyword
 * and posts an RrefreshBean on EventBus, leaving the existing pages in place. PageChangeListener
 * uses currentIndex, preItem and the static pagerScrollState to force-refresh a page only once
 * scrolling is idle.
 */
package com.dradatec.haoshua.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.demo.recorder.util.SharedPreferenceUtils;
import com.google.android.material.tabs.TabLayout;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.tab.TabCategory;
import com.dradatec.haoshua.customview.CommonNavigator;
import com.dradatec.haoshua.customview.ViewParam;
import com.dradatec.haoshua.home.BaseTabView;
import com.dradatec.haoshua.home.BoundaryViewPager;
import com.dradatec.haoshua.home.ITabEventListener;
import com.dradatec.haoshua.home.TabPagerAdapter;
import com.dradatec.haoshua.mynew.bean.RrefreshBean;
import com.dradatec.haoshua.utils.AlonePagerIndicator;
import com.dradatec.haoshua.utils.DisplayUtil;
import com.dradatec.haoshua.utils.FeedRecommendSwitchUtil;
import com.dradatec.haoshua.utils.HSStatusbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the back button and its own editor-action listener for the
 * search box, and passes itself to the adapter as the tab event listener.
 */
public class SearchResultActivity extends AppCompatActivity implements ITabEventListener, View.OnClickListener, TextView.OnEditorActionListener {

    protected BoundaryViewPager mViewPager ;
    public static final String SEARCH_RESULT_STRING = "SEARCH_RESULT_STRING";
    public static final String SEARCH_RESULT_WORD = "SEARCH_RESULT_WORD";
    protected TabPagerAdapter mAdapter;
    protected CommonNavigator commonNavigator;
    /**
     * Like dynamicPage, selectedPage and videoPage, -1 means unset. setPages picks the default tab
     * from selectedPage first, then videoPage when the video tab switch is on, then recPage.
     */
    public int recPage = -1;
    public int dynamicPage = -1;
    public int selectedPage = -1;

    public RelativeLayout oper_container;

    protected final int textSize = 18;
    protected ArrayList<TabPagerAdapter.PagerParam> pages;

    // 当前选中tab，-2位初始化标记，未选择任何tab
    protected static final int INIT_CURRENT_INDEX = -2;

    /**
     * When set, setPages jumps to the tab whose key equals it and clears it. If no key matches, it
     * stays set for the next setPages call.
     */
    protected String skipTab;

    protected AlonePagerIndicator indicator;

    /**
     * These three arrays are read by the same index in setDefaultData, which loops over
     * TAB_TITLE_ARRAY.length, so the key and id arrays must be at least as long as the title
     * array.
     */
    private static final String[] TAB_TITLE_ARRAY = {"内容", "用户"};
    private static final String[] TAB_KEY_ARRAY = {"1C2076736E3D32B6", "00620182802KAG4L"};
    private static final String[] TAB_ID_ARRAY = {"recommend", "feed"};
    protected ArrayList<TabCategory> titles;

    private EditText search_page_et_content;

    public int videoPage = -1;

    private TabLayout tabLayout;

    public static String ENTRACE;

    /**
     * setPages resets this to INIT_CURRENT_INDEX so the first onPageSelected after a rebind always
     * passes the duplicate check.
     */
    protected int currentIndex = INIT_CURRENT_INDEX;

    /**
     * Last page index refreshed when scrolling went idle; -1 lets the first idle state refresh any
     * page.
     */
    protected int preItem = -1;

    /**
     * Static, so all instances share it; the listener treats 0 as the idle state.
     */
    public static int pagerScrollState;

    protected ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        HaoShuaApplication.BuriedPoint_type = 3;
        Intent intent = getIntent();
        String keyword = intent.getStringExtra(SEARCH_RESULT_WORD);

        // Stored before any page is built, so pages created later can read the keyword; it is null
        // if the intent carried no such extra.
        TempDataManger.getInstance().saveTempData(SEARCH_RESULT_WORD, keyword);

        mViewPager = (BoundaryViewPager) findViewById(R.id.pager);
        // With two tabs, a limit of 2 keeps every page alive, so switching tabs does not recreate
        // them.
        mViewPager.setOffscreenPageLimit(2);
        tabLayout = (TabLayout) findViewById(R.id.indicator);
        oper_container = (RelativeLayout) findViewById(R.id.oper_container);
        iv_back = (ImageView) findViewById(R.id.search_page_iv_back);

        search_page_et_content = (EditText) findViewById(R.id.search_page_et_content);
        search_page_et_content.setText(keyword);
        iv_back.setOnClickListener(this);
        // The right-boundary callback is empty, so sliding past the last page has no effect.
        mViewPager.setOnSlideBoundaryListener(new BoundaryViewPager.OnSlideBoundaryListener() {

            @Override
            public void onRightBoundarySlide() {
            }
        });

        search_page_et_content.setOnEditorActionListener(this);

        // Must run after the views are looked up, because setPages uses mViewPager and tabLayout.
        initDefaultData();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only non-blank text triggers a search, and the text is trimmed first. Blank input or any
        // action other than IME_ACTION_SEARCH returns false, so the editor's default handling
        // still runs.
        if(search_page_et_content.getText().toString()!=null&&!search_page_et_content.getText().toString().equals("")&&search_page_et_content.getText().toString().trim().length()>0){
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Log.e("搜索相关","onEditorAction");
                doSearch(search_page_et_content.getText().toString().trim());
                return true;
            }
        }

        return false;
    }
    private static final String history = "history";
    /**
     * 去搜索
     */
    private void doSearch(String keyword) {

        // 保存关键字

        saveHistory(keyword.replace(",", "."));//逗号作分隔，所以不能在搜索关键字中出现逗号
        // Commas are replaced only in the history copy; the stored keyword keeps its commas.
        TempDataManger.getInstance().saveTempData(SEARCH_RESULT_WORD, keyword);
        Log.e("搜索相关","发送EventBus");
        // Posted after the keyword is stored, so any subscriber that reads TempDataManger sees the
        // new keyword.
        EventBus.getDefault().post(new RrefreshBean());

    }
    /**
     * The history is one comma-joined string under the key "history". An empty value is replaced
     * by the keyword. A keyword already contained anywhere in the string, even as a substring,
     * leaves it unchanged.
     */
    private void saveHistory(String keyword) {
        String oldHistory = SharedPreferenceUtils.getString(this, history);
        if (TextUtils.isEmpty(oldHistory)) {
            SharedPreferenceUtils.saveString(this, history, keyword);
        } else if (!oldHistory.contains(keyword)) {
            int firstIndex = oldHistory.indexOf(",");
            int lastIndex = oldHistory.lastIndexOf(",");
            // 历史过长时丢弃最早的一条
            if (lastIndex - firstIndex > 6) {
                oldHistory = oldHistory.substring(firstIndex + 1);
            }
            StringBuilder builder = new StringBuilder(oldHistory);
            builder.append(",").append(keyword);
            SharedPreferenceUtils.saveString(this, history, builder.toString());
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    protected void initDefaultData() {
        titles = new ArrayList<>();
        pages = new ArrayList<>();
        setDefaultData();

    }

    /**
     * The first tab gets needLogin 0 and the others 1. Any tab with id "follow" is left out of
     * titles.
     */
    protected void setDefaultData() {
        titles.clear();
        for (int i = 0; i < TAB_TITLE_ARRAY.length; i++) {
            String title = TAB_TITLE_ARRAY[i];
            String key = TAB_KEY_ARRAY[i];
            String id = TAB_ID_ARRAY[i];
            int needLogin = i == 0 ? 0 : 1;
                TabCategory tab = new TabCategory(title, key, id, needLogin, 0);
                if (!"follow".equals(tab.getTab_id())) {
                    titles.add(tab);
                }

        }
        // recPage 0 makes the first tab the default selection in setPages.
        recPage = 0;
        dynamicPage = 2;
        changeViewPagerData();

    }


    /**
     * Builds one PagerParam per title, keeping pages and titles aligned by index for the adapter.
     * Index 0 gets a SearchContentView with a TAB_KEY extra. Every other index gets a
     * SearchUserView whose TAB_KEY and "from" extras both carry the suffixed value.
     */
    protected void changeViewPagerData() {
        pages.clear();

            int len = titles.size();
            for (int i = 0; i < len; i++) {
                TabCategory category = titles.get(i);
                category.getTab_id();
                if (i == 0) {
                    ViewParam discoverParam = new ViewParam();
                    discoverParam.extras = new Bundle();
                    discoverParam.extras.putString("TAB_KEY", "FUJINABCD");
                    pages.add(new TabPagerAdapter.PagerParam(SearchContentView.class, discoverParam));
                } else {
                    ViewParam findvideoparam = new ViewParam();
                    findvideoparam.extras = new Bundle();
                    findvideoparam.extras.putString("TAB_KEY", "FUJINABCD" + "_square");
                    findvideoparam.extras.putString("from", "FUJINABCD" + "_square");
                    pages.add(new TabPagerAdapter.PagerParam(SearchUserView.class, findvideoparam));
                }
            }
            setPages();

    }


    protected void setPages() {
        // Clearing the indicator makes the next initIndicator call build a fresh one for the new
        // titles.
        indicator = null;//标记一下 让它重新设置
        mAdapter = new TabPagerAdapter(pages, titles);
        mAdapter.setTabEventListener(this);
        // The top margin is the status bar height plus the top tab height dimension, in pixels.
        float tophigh = HSStatusbarUtils.getStatusBarHeight(this) + getResources().getDimension(R.dimen.hall_toptab_height);
        mAdapter.setTopMarginValue(tophigh);
        mViewPager.setAdapter(mAdapter);
        if (selectedPage != -1) {
            mAdapter.setDefaultIndex(selectedPage);
        } else {
            if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1) {

                mAdapter.setDefaultIndex(videoPage);

            } else {
                if (recPage != -1) {
                    mAdapter.setDefaultIndex(recPage);
                }
            }
        }
        // A new adapter is bound here, so the duplicate-selection guard must start fresh.
        currentIndex = INIT_CURRENT_INDEX;
        // Called after setAdapter, because TabLayout creates its tabs from the adapter's current
        // pages.
        tabLayout.setupWithViewPager(mViewPager);
        // A pending skipTab takes priority over the default order. setCurrentItem with false jumps
        // without a smooth scroll.
        if (!TextUtils.isEmpty(skipTab)) {
            int index = -1;
            for (int i = 0; i < titles.size(); i++) {
                if (titles.get(i).getTab_key().equals(skipTab)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mViewPager.setCurrentItem(index, false);
                skipTab = null;
            }
        } else {
            if (selectedPage != -1) {
                mViewPager.setCurrentItem(selectedPage, false);
            } else {
                if (FeedRecommendSwitchUtil.getInstance().isVideoTabSwitch() && videoPage != -1) {
                    mViewPager.setCurrentItem(videoPage, false);
                } else {
                    if (recPage != -1) {
                        mViewPager.setCurrentItem(recPage, false);
                    }
                }
            }
        }

    }


    /**
     * The indicator is built only when it is null, which means once per setPages. If u is the
     * pixel value DisplayUtil returns for 2dp, the line is 2u high and 10u wide, with radius u and
     * a y offset of 5u. The indicator is then removed from any previous parent, because Android
     * rejects adding a view that already has one.
     */
    protected void initIndicator(Context context) {
        if (indicator == null) {
            int lineHeight = DisplayUtil.dip2px(GlobalContext.getAppContext(), 2.0f);
            indicator = new AlonePagerIndicator(context);
            indicator.setLineHeight(lineHeight * 2);
            indicator.setLineWidth(lineHeight * 10);
            indicator.setRoundRadius(lineHeight);
            indicator.setYOffset(lineHeight * 5);// 离顶端的距离
            indicator.setAlpha(0.7f);
            indicator.setMode(2);
            Interpolator interpolator = new AccelerateInterpolator();
            indicator.setStartInterpolator(interpolator);
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(createIndicatorList());
        }

        ViewParent parent = indicator.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup container = ((ViewGroup) indicator.getParent());
            container.removeView(indicator);
        }
    }

    /**
     * Does nothing if the adapter has no view at that position.
     */
    protected void refreshItem(int position) {
        BaseTabView child = mAdapter.getItem(position);
        if (child != null) {
            child.pullRefresh();
        }
    }



    /**
     * Builds one gradient per title, each using the same colour at both ends, so the indicator
     * colour never changes between tabs.
     */
    protected List<AlonePagerIndicator.ColorGradient> createIndicatorList() {
        int len = titles.size();
        List<AlonePagerIndicator.ColorGradient> mColorList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            AlonePagerIndicator.ColorGradient colorGradient = new AlonePagerIndicator.ColorGradient(
                    getResources().getColor(R.color.color_fba758),
                    getResources().getColor(R.color.color_fba758));
            mColorList.add(colorGradient);
        }
        return mColorList;
    }

    /**
     * Only the back button is registered with this listener here. The province branch applies only
     * if that view is also given this listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_page_iv_back) {
            finish();
        } else if (v.getId() == R.id.top_title_province) {
            //区域
            gotoSelectAreaPage();

        }
    }

    private void gotoSelectAreaPage() {
        Log.e("zzt","djfkjdkjfdkjfjkjkjkjk================");

    }


    public class PageChangeListener implements CommonNavigator.OnPageChangeListener {

        /**
         * The page is refreshed here only when the pager is already idle; a selection made
         * mid-scroll is refreshed later by onPageScrollStateChanged.
         */
        @Override
        public void onPageSelected(int index) {
            // 防止重复调用
            if (currentIndex == index) {
                return;
            }
            currentIndex = index;
            titles.get(index).getTab_key();
            // 0: 滑动空闲
            if (pagerScrollState == 0) {
                if (mAdapter != null) {

                    // Refreshes the pager's current item, which is read from mViewPager rather
                    // than from the index argument.
                    mAdapter.refreshChildByForce(mViewPager.getCurrentItem());
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The state is written before it is checked, so onPageSelected sees the latest value.
            pagerScrollState = state;
            // 只有再切换的时候才能刷新
            if (pagerScrollState == 0) {
                if (mAdapter != null) {
                    int position = mViewPager.getCurrentItem();
                    // Guards against refreshing the same page again on repeated idle states, for
                    // example after a drag that ends on the starting page.
                    if (preItem != position) {
                        mAdapter.refreshChildByForce(position);
                    }
                    preItem = position;
                }
            }

        }


    }

}
