/*
 * Hosts one IPagerNavigator inside a FrameLayout and forwards the three page-change callbacks to
 * it. Each callback does nothing while no navigator is set. setNavigator is the only way to swap
 * the navigator: it detaches the old one, removes every child view and stores the new one. When
 * the new navigator is a View, it is added to fill the container before its attach hook is called.
 */
package com.dradatec.haoshua.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 与ViewPager.OnPageChangeListener中相应的回调连接
     */

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Passing the current navigator again returns here, so it is neither detached nor
        // re-added.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View, or null, is still stored and still gets callbacks, but
        // it is never added as a child or told it was attached.
        if (mNavigator instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) mNavigator, params);
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
