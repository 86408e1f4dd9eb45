/*
 * Supplies a ViewPager with one card page per position, each showing an image loaded by Glide from
 * the string in list and a caption from list1 at the same index. The page count comes from list
 * alone, so list1 must hold at least as many entries as list. Each page view is created on demand,
 * added to the container, returned as its own key, and removed again when the pager discards it.
 */
package com.dradatec.haoshua.mynew.zhuoma;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;

import java.util.ArrayList;

public class CardViewadapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> list;
    private ArrayList<String> list1;

    public CardViewadapter(Context context,ArrayList<String> list,ArrayList<String> list1) {
        this.context = context;
        this.list = list;
        this.list1 = list1;

    }

    @Override
    public int getCount() {
        // Only list decides the number of pages; a shorter list1 would fail in instantiateItem at
        // the first index it lacks.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview, container, false);
        ImageView img = view.findViewById(R.id.img_11);
        TextView text = view.findViewById(R.id.text);
        text.setText(list1.get(position));
        Glide.with(context).load(list.get(position)).into(img);
        // PagerAdapter leaves adding the page to the adapter, and the returned view is the key
        // that isViewFromObject and destroyItem receive back.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison is enough because instantiateItem returns the page view itself as
        // the key.
        return view==o;
    }
}
