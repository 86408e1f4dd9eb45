/* Stand-in for hongyang's FlowLayout com.zhy.view.flowlayout.TagFlowLayout (not served by any registry): a small
   working replacement written from the app's calls. Shows the adapter's tags in rows, 5 dp apart; a tap
   toggles a tag's selection, marks it with View.setSelected (so selector backgrounds follow) and tells the
   adapter when it becomes selected. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> selected = new HashSet<>();
    private TagAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            // The wrapper takes the taps.
            FrameLayout holder = new FrameLayout(getContext()) {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    return true;
                }
            };
            holder.addView(tag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int position = i;
            holder.setOnClickListener(v -> toggle(position, v));
            addView(holder, lp);
        }
    }

    private void toggle(int position, View holder) {
        if (selected.remove(position)) {
            holder.setSelected(false);
        } else {
            selected.add(position);
            holder.setSelected(true);
            adapter.onSelected(position, ((ViewGroup) holder).getChildAt(0));
        }
    }
}
