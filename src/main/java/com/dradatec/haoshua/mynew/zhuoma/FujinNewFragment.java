/*
 * Hosts two nested tab pages, Youhiu3Fragment and ZheiKou3Fragment, in a ViewPager linked to a
 * TabLayout, and launches SouActivity from the search icon. The field p carries the current page
 * index into the request code, so the search result can go back to the page that started it. A
 * result with code 1002 hands its "key" extra to the matching page's getData. The status bar is
 * styled in onCreate, before the view is built.
 */
package com.dradatec.haoshua.mynew.zhuoma;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.mynew.adapter.TabAdapter;
import com.dradatec.haoshua.mynew.youhiu.Youhiu3Fragment;
import com.dradatec.haoshua.mynew.youhiu.ZheiKou3Fragment;
import com.dradatec.haoshua.search.SouActivity;
import com.dradatec.haoshua.utils.HSStatusbarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FujinNewFragment extends HSBaseFragment {
    private ViewPager frae;
    private Youhiu3Fragment youhiu3Fragment;
    private ZheiKou3Fragment kou3Fragment;
    /**
     * Page index used both as the request code for SouActivity and to pick which page receives the
     * search key; 0 is the first tab and 1 the second, in the order they are added to fragments.
     */
    private int p;
    private ImageView sousuo;
    private ViewPager.OnPageChangeListener pageListener;

    public static FujinNewFragment newInstance() {
        FujinNewFragment fragment = new FujinNewFragment();
        return fragment;
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSStatusbarUtils.with(getActivity()).init();
        HSStatusbarUtils.statusBarWhiteLightMode(getActivity());
        StatusBarUtil.setTransparent(getActivity());
        StatusBarUtil.setDarkStatusIcon(getActivity(), true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vi = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fujin_new, container, false);
        initView(vi);
        return vi;
    }

    private void initView(View vi) {
        TabLayout tablayout = vi.findViewById(R.id.tab_qiehuan);
        frae = vi.findViewById(R.id.fujin_frame);
        sousuo = vi.findViewById(R.id.sou_);
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        youhiu3Fragment = new Youhiu3Fragment();
        kou3Fragment = new ZheiKou3Fragment();
        fragments.add(youhiu3Fragment);
        fragments.add(kou3Fragment);
        list.add("优惠");
        list.add("折扣");
        // Reflection into TabLayout's internals; if the field or method is absent, the exception
        // is only printed and the default indicator colour stays.
        changeTextColor(tablayout);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), fragments, list);
        frae.setAdapter(adapter);
        // The tabs are built from the adapter's page titles ("优惠" and "折扣"), so the adapter must
        // already be set on frae.
        tablayout.setupWithViewPager(frae);
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sousu();
            }
        });
    }

    /**
     * p is the page shown when the search starts, and follows the pages scrolled to after that.
     */
    private void sousu() {
        // Drops the listener from the previous search so that repeated searches do not pile up
        // listeners on the pager.
        if (pageListener != null) {
            frae.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the leftmost visible page, so during a drag from page 1
                // back to page 0 p becomes 0 at once, while a drag from 0 towards 1 keeps p at 0
                // until the scroll settles on 1.
                p = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        frae.addOnPageChangeListener(pageListener);
        // The listener is attached first and p is then set to the settled page, so the request
        // code is 0 or 1.
        p = frae.getCurrentItem();
        Intent intent = new Intent(getActivity(), SouActivity.class);
        startActivityForResult(intent, p);
    }

    //回调接口
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only if its request code still equals p and its result code is 1002;
        // anything else is ignored.
        if (requestCode==p&&resultCode==1002){
            // On this path the result intent is expected to carry extras with a "key" string.
            Bundle extras = data.getExtras();
            String key = extras.getString("key");
            if (p==0){
                youhiu3Fragment.getData(key);
            }else if(p==1){
                kou3Fragment.getData(key);
            }
            System.out.println("----------跳转至HomeFragment成功，value-------->" + key);
        }
    }

    private void changeTextColor(TabLayout mTabLayout) {
        Field mTabStrip = null;
        try {
            // Reads the private tab strip held in the "mTabStrip" field, then calls its
            // setSelectedIndicatorColor with the fixed hex colour below.
            mTabStrip = TabLayout.class.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            Object mTabStrip1 = mTabStrip.get(mTabLayout);
            Method setSelectedIndicatorColor = mTabStrip1.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            setSelectedIndicatorColor.setAccessible(true);
            setSelectedIndicatorColor.invoke(mTabStrip1, Color.parseColor("#FD9030"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
