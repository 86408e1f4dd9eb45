/*
 * Shows two tabs, followed users and fans, on top of the tab and pager machinery inherited from
 * MyWorkActivity. setDefaultData builds the tab list from three index-aligned arrays and then
 * calls changeViewPagerData, which makes one page per tab: index 0 becomes a MyAttentionView and
 * every later index a MyFansView, before setPages hands them over. onCreate picks first- or
 * third-person titles from the FROM_FLAG extra and jumps to the first tab when the entry extra
 * equals NOTICE_PAGE.
 */
package com.dradatec.haoshua.AttentionFans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.tab.TabCategory;
import com.dradatec.haoshua.customview.ViewParam;
import com.dradatec.haoshua.home.TabPagerAdapter;
import com.dradatec.haoshua.mywork.MyWorkActivity;

public class AttentionFans extends MyWorkActivity {
    /**
     * Static and non-final, so the title set chosen in onCreate stays in effect for later
     * instances until another flag replaces it; it must keep the same length as the two arrays
     * below.
     */
    private static String[] TAB_TITLE_ARRAY = {"我的关注", "我的粉丝"};
    private static final String[] TAB_KEY_ARRAY = {"1C2076736E3D32B6", "00620182802KAG4L"};
    private static final String[] TAB_ID_ARRAY = {"recommend", "feed"};
    public static final String NOTICE_PAGE = "notice";
    public static final String FANS_PAGE = "fan";
    public static final int FROM_USER_CENTER = 100;
    public static final int FROM_MY_CENTER = 110;
    public static final String FROM_FLAG = "from_flag";
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // FROM_USER_CENTER selects "his" titles and FROM_MY_CENTER selects "my" titles; any other
        // value leaves the array as it was.
        if (intent.hasExtra(FROM_FLAG)) {
            int from_flag = intent.getIntExtra(FROM_FLAG, 0);
            if (from_flag == FROM_USER_CENTER) {
                TAB_TITLE_ARRAY = new String[]{"他的关注", "他的粉丝"};
            } else if (from_flag == FROM_MY_CENTER) {
                TAB_TITLE_ARRAY = new String[]{"我的关注", "我的粉丝"};
            }
        }
        // Opening from the notice page selects tab 0 without a scroll animation, and keeps the
        // adapter's default index in step with the pager.
        if (intent.getStringExtra(ENTRACE).equals(NOTICE_PAGE)) {
            selectedPage = 0;
            mAdapter.setDefaultIndex(selectedPage);
            mViewPager.setCurrentItem(selectedPage, false);
        }

        tv_right.setVisibility(View.GONE);


        tv_title = (TextView) findViewById(R.id.tv_main_title);
        // The header gets the same fixed title whichever flag arrived.
        tv_title.setText("我的关注");
    }

    @Override
    protected void setDefaultData() {
        // The first tab gets 0 as its default marker and the others get 1. With the ids
        // "recommend" and "feed", the "follow" filter drops nothing, so both tabs are added.
        titles.clear();
        for (int i = 0; i < TAB_TITLE_ARRAY.length; i++) {
            boolean isDef = false;
            if (i == 0) {
                isDef = true;
            }
            TabCategory category = new TabCategory(TAB_TITLE_ARRAY[i],
                    TAB_KEY_ARRAY[i], TAB_ID_ARRAY[i], isDef ? 0 : 1, 0L);
            if (!"follow".equals(category.getTab_id())) {
                titles.add(category);
            }
        }
        recPage = 0;
        dynamicPage = 2;
        changeViewPagerData();
    }

    @Override
    protected void changeViewPagerData() {
        // Pages are rebuilt from titles. Only the fans page gets a "from" extra; MyAttentionView
        // falls back to "feed" when it is absent.
        pages.clear();
        int size = titles.size();
        for (int i = 0; i < size; i++) {
            titles.get(i).getTab_id();
            if (i == 0) {
                ViewParam param = new ViewParam();
                param.extras = new Bundle();
                param.extras.putString("TAB_KEY", "FUJINABCD");
                pages.add(new TabPagerAdapter.PagerParam(MyAttentionView.class, param));
            } else {
                ViewParam param = new ViewParam();
                param.extras = new Bundle();
                param.extras.putString("TAB_KEY", "FUJINABCD" + "_square");
                param.extras.putString("from", "FUJINABCD" + "_square");
                pages.add(new TabPagerAdapter.PagerParam(MyFansView.class, param));
            }
        }
        // Hands the rebuilt page list to the superclass pager.
        setPages();
    }
}
