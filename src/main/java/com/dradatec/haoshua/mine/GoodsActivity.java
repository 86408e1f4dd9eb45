/*
 * Shows a full-screen page with two tabs over a NoScrollViewPager, each page a GoodsFragment.
 * onCreate runs in a fixed order: initView finds the views and hooks up the back button, initTab
 * builds the fragments and titles and fills the tab data, and initListener keeps the tab strip and
 * the pager on the same index in both directions. The back button finishes the activity.
 */
package com.dradatec.haoshua.mine;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.tablayout.CommonTabLayout;
import com.dradatec.haoshua.base.tablayout.listener.CustomTabEntity;
import com.dradatec.haoshua.base.tablayout.listener.OnTabSelectListener;
import com.dradatec.haoshua.mine.subfragment.GoodsFragment;
import com.dradatec.haoshua.mine.subfragment.MyFragmentPagerAdapter;
import com.dradatec.haoshua.mine.subfragment.dummy.TabEntity;
import com.dradatec.haoshua.mine.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GoodsActivity extends AppCompatActivity implements View.OnClickListener{
    private CommonTabLayout mTablayout;
    /**
     * Filled only as a side effect of getNames; every call to getNames appends more entries.
     */
    private ArrayList<CustomTabEntity> mTabEntities=new ArrayList<>();
    private NoScrollViewPager mViewPager;

    private ImageButton imageBack;

    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);

        // The full-screen flag is applied to the window after the content view has been set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initView();

        initTab();

        initListener();
    }

    private void initView(){
        imageBack = findViewById(R.id.edit_back);
        imageBack.setOnClickListener(this);
        mTablayout=(CommonTabLayout)findViewById(R.id.uc_tablayout);
        mViewPager=(NoScrollViewPager)findViewById(R.id.uc_viewpager);
    }

    private void initTab(){
        fragments = getFragments();
        // getNames runs inside this argument list, and it fills mTabEntities before setTabData
        // reads it, so setTabData must stay after the adapter is built.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments,getNames()
        );
        mTablayout.setTabData(mTabEntities);
        mViewPager.setAdapter(myFragmentPagerAdapter);
    }

    private void initListener(){
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and page changes move the tab highlight, which keeps
                // both on the same index.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public List<Fragment> getFragments(){
        List<Fragment> fragments = new ArrayList<>();
        // There are two fragment instances to match the two titles from getNames; the adapter
        // pairs them by index.
        fragments.add(new GoodsFragment());
        fragments.add(new GoodsFragment());
        return fragments;
    }

    public String[] getNames() {
        String[] titles =new String[]{"正在售卖","附近可售"};
        for (String item:titles){
            // Each entry's first constructor argument is a random integer from 0 to 199, turned
            // into a string, from a new Random for every title.
            mTabEntities.add(new TabEntity(String.valueOf(new Random().nextInt(200)), item));
        }
        return titles;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button is registered with this listener, so any other id is ignored.
        if(id == R.id.edit_back){
            finish();
        }
    }
}
