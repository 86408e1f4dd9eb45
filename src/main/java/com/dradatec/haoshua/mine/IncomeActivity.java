/*
 * Shows a full-screen page with a single tab over a NoScrollViewPager holding one GoodsFragment.
 * onCreate runs initView, then initTab, then initListener: the first finds the views and hooks up
 * the back button, the second builds the fragment list and its title and fills the tab data, and
 * the third keeps the tab strip and the pager on the same index in both directions. The back
 * button finishes the activity.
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

public class IncomeActivity extends AppCompatActivity implements View.OnClickListener{
    private CommonTabLayout mTablayout;
    /**
     * Filled only as a side effect of getNames, one entry per title; calling getNames again
     * appends duplicates.
     */
    private ArrayList<CustomTabEntity> mTabEntities=new ArrayList<>();
    private NoScrollViewPager mViewPager;

    private ImageButton imageBack;

    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);

        // The full-screen flag is set on the window after setContentView, so the layout is already
        // in place when it applies.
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
        // The adapter pairs fragments with titles by index, so getFragments and getNames must
        // return the same count, which is one here.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments,getNames()
        );
        // This reads the entries that the getNames call in the constructor arguments just added,
        // so it must stay after the adapter is created.
        mTablayout.setTabData(mTabEntities);
        mViewPager.setAdapter(myFragmentPagerAdapter);
    }

    private void initListener(){
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection and page selection each update the other, so both stay on the same
                // index; with one page, that index is always 0.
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
        fragments.add(new GoodsFragment());
        return fragments;
    }

    public String[] getNames() {
        String[] titles =new String[]{"收入详情"};
        for (String item:titles){
            // The first TabEntity argument is a random integer from 0 to 199 as text, drawn from a
            // new Random for each title.
            mTabEntities.add(new TabEntity(String.valueOf(new Random().nextInt(200)), item));
        }
        return titles;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back button is the only view registered with this listener; clicks from any other id
        // do nothing.
        if(id == R.id.edit_back){
            finish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
