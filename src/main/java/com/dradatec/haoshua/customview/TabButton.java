/*
 * A tab-bar button that inflates an icon, label and badge layout into itself and reads its
 * position and title from the tab_button styleable attributes. Callers swap the icon and label
 * color through setters that skip null targets, and can hide the badge. Attaching to a window runs
 * getDynamicNum and then startCheckUpdate, and detaching runs stopCheckUpdate. Both update methods
 * act only for the tab whose position is 1 and release the Rx subscription held in updateSub.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatec.haoshua.R;

import rx.Subscription;

public class TabButton extends RelativeLayout {

    private ImageView main_tab_bar_icon;
    private TextView main_tab_bar_tv;
    private int position;

    private TextView tvDynamicNum;

    private BadgeView badgeView;

    /**
     * Interval between update checks in milliseconds
     */
    private static final int CHECK_UPDATE_TIME = 30 * 1000;

    private Subscription updateSub;

    private static final String TAG = "TabButton";

    /**
     * This constructor skips initLayout, so the icon, label and badge stay null and the null
     * checks below make those methods do nothing.
     */
    public TabButton(Context context) {

        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.main_tab_bar, this);

        main_tab_bar_icon = (ImageView) view
                .findViewById(R.id.main_tab_bar_icon);
        main_tab_bar_tv = (TextView) view.findViewById(R.id.main_tab_bar_tv);

        // 获得这个控件对应的属性。
        TypedArray a = this.getResources().obtainAttributes(attrs,
                R.styleable.tab_button);
        // 获取自定义属性和默认值
        position = a.getInt(2, 0);
        // The title comes from attribute index 3 of the styleable, and the position from index 2,
        // which defaults to 0.
        String title = a.getString(3);
        main_tab_bar_tv.setText(title);
        // Values are read out before recycling because the TypedArray must not be used after
        // recycle.
        a.recycle();

        badgeView = (BadgeView) view.findViewById(R.id.main_tab_bar_badge);
        // The badge starts hidden until something shows it.
        badgeView.hide();
        // Looked up on this view, which works because inflate attached the layout to it.
        tvDynamicNum = (TextView) findViewById(R.id.tv_update_num);
    }

    /**
     * Called when the view is attached to a window
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getDynamicNum();
        startCheckUpdate();
    }

    /**
     * Called when the view is detached from its window
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCheckUpdate();
    }

    public void hideRedIcon() {
        // isShown is false when the view or any ancestor is not visible, so hide is only called on
        // a badge that is actually on screen.
        if (badgeView != null && badgeView.isShown()) {
            badgeView.hide();
        }
    }

    /**
     * 这里更新xml中的imgview
     *
     * @param drawable
     */
    public void setTabBarIcon(Drawable drawable) {
        // A null drawable keeps the current icon instead of clearing it.
        if (drawable == null) {
            return;
        }
        if (main_tab_bar_icon != null) {
            main_tab_bar_icon.setImageDrawable(drawable);
        }
    }

    public void setTabBarIcon(int drawable) {
        if (main_tab_bar_icon != null) {
            main_tab_bar_icon.setImageResource(drawable);
        }
    }

    public void setTabTextColor(ColorStateList colorStateList) {
        // A null color list leaves the current text color in place.
        if (main_tab_bar_tv != null && colorStateList != null) {
            main_tab_bar_tv.setTextColor(colorStateList);
        }
    }

    public void setTabTextColor(int color) {
        if (main_tab_bar_tv != null) {
            main_tab_bar_tv.setTextColor(color);
        }
    }

    // ---------------------------------------------

    private void requestDynamicNumFromServer() {
    }

    public void getDynamicNum() {
    }

    private void startCheckUpdate() {
        // Only the tab at position 1 tracks updates; every other tab returns at once.
        if (position != 1) {
            return;
        }
        // Cancels any subscription still held from an earlier attach.
        if (updateSub != null) {
            updateSub.unsubscribe();
        }
    }

    private void stopCheckUpdate() {
        if (position != 1) {
            return;
        }
        // Clearing the field after unsubscribing lets a later start or stop see that nothing is
        // held.
        if (updateSub != null) {
            updateSub.unsubscribe();
            updateSub = null;
        }
    }
}
