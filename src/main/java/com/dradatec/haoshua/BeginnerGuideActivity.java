/*
 * Shows three pages in a ViewPager, each filled from TITLES and DESCS at the same index, and
 * reveals the enter button once the last page is selected. The enter button and the back key both
 * lead to enterApp, which stores the seen flag and finishes.
 */
package com.dradatec.haoshua;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dradatec.haoshua.base.activity.HSBaseActivity;

/**
 * 新手引导：第一次启动时由 MainActivity 打开，左右滑动几页介绍，最后一页点“立即体验”进入首页。
 * 离开引导时把 StartBeginnerGuide 里的 ISStartBeginnerGuide 记为 false，以后不再显示。
 */
public class BeginnerGuideActivity extends HSBaseActivity {

    /**
     * TITLES and DESCS are indexed together, so they must stay the same length; TITLES.length
     * alone gives the page count, and with three titles the button appears at index 2.
     */
    private static final String[] TITLES = {"刷视频，找美食", "领优惠，更划算", "发视频，赚佣金"};
    private static final String[] DESCS = {
            "看附近商家的菜品视频，发现身边的好味道",
            "每日优惠、限时折扣、优惠券，到店消费更实惠",
            "发布菜品视频，别人通过你的视频下单消费，你就能获得佣金"
    };

    private TextView tv_guide_enter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginner_guide);

        ViewPager vp_guide = findViewById(R.id.vp_guide);
        tv_guide_enter = findViewById(R.id.tv_guide_enter);
        // The activity itself is the click listener; onClick below calls the base class first and
        // then acts on this id.
        tv_guide_enter.setOnClickListener(this);

        vp_guide.setAdapter(new GuidePagerAdapter());
        // ViewPager calls onPageSelected only when the page changes, not for the first page, so
        // the button's state on page 0 comes from the layout.
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 只有最后一页显示进入按钮
                tv_guide_enter.setVisibility(position == TITLES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_guide_enter) {
            enterApp();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not move to the previous page; without calling super it marks the guide seen
        // and finishes like the enter button.
        enterApp();
    }

    /**
     * 记下引导已看过，关掉引导页，回到下面的 MainActivity。
     */
    private void enterApp() {
        SharedPreferences shareToGuide = getSharedPreferences("StartBeginnerGuide", Context.MODE_PRIVATE);
        shareToGuide.edit().putBoolean("ISStartBeginnerGuide", false).apply();
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated without attaching and then added here, because instantiateItem
            // must add its view to the container; destroyItem removes that same view.
            View page = LayoutInflater.from(BeginnerGuideActivity.this)
                    .inflate(R.layout.item_beginner_guide_page, container, false);
            TextView tv_guide_title = page.findViewById(R.id.tv_guide_title);
            TextView tv_guide_desc = page.findViewById(R.id.tv_guide_desc);
            tv_guide_title.setText(TITLES[position]);
            tv_guide_desc.setText(DESCS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
