/*
 * A LinearLayout that treats its TabButton children as tabs. After inflation it collects them in
 * child order and becomes the click listener of every child. A tab click, if the optional
 * ClickableCheck allows it, selects that tab: it is marked selected and the others deselected, its
 * red icon is hidden and the listener gets fromUser true. setChecked(int) does the same from code
 * with fromUser false.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MainTabHost extends LinearLayout implements View.OnClickListener {
    /**
     * Positions in tabBtns, so the layout must hold its TabButtons in this order.
     */
    public static final int MAIN_HALL = 0;
    public static final int MAIN_FOLLOW = 1;
    public static final int MAIN_RECENT = 2;
    public static final int MAIN_ME = 3;



    private final List<TabButton> tabBtns = new ArrayList<>(4);
    /**
     * -1 means nothing has been selected yet.
     */
    private int currentIndex = -1;
    /**
     * A no-op default lets dispatch call it without a null check; passing null to
     * setOnCheckedChangeListener removes that protection.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener = (index, fromUser) -> {
    };

    private ClickableCheck mClickableCheck;

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTabButtons();
    }

    private void initTabButtons() {
        int childs = getChildCount();
        // Indexes count only TabButtons: children [TabButton, divider, TabButton] give tabs 0 and
        // 1. The divider still gets this listener, but its clicks match no tab.
        for (int i = 0; i < childs; i++) {
            View v = getChildAt(i);
            v.setOnClickListener(this);
            if (v instanceof TabButton) {
                tabBtns.add((TabButton) v);
            }
        }
    }

    public void setChecked(int index) {
        setChecked(index, false);
    }

    private void setChecked(int index, boolean fromUser) {
        // Stored before the intercept check, so it records the request even when dispatch is
        // skipped.
        currentIndex = index;
        if (interceptVisitor(index)) {
            return;
        }
        dispatchCheckState(index, fromUser);
    }

    private void dispatchCheckState(int index, boolean fromUser) {
        for (int i = 0; i < tabBtns.size(); i++) {
            TabButton button = tabBtns.get(i);
            button.setSelected(index == i);
            // An out-of-range index, such as 5 with four tabs, deselects every tab and notifies no
            // one. Re-selecting the current tab notifies again.
            if (index == i) {
                button.hideRedIcon();
                mOnCheckedChangeListener.onCheckedChange(index, fromUser);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks on the host itself.
        if (v instanceof MainTabHost) {
            return;
        }
        // With no ClickableCheck set, tabs are always clickable.
        if(mClickableCheck != null && !mClickableCheck.isTabClickable()){
            return;
        }
        for (int j = 0; j < tabBtns.size(); j++) {
            TabButton button = tabBtns.get(j);
            if (v != button) {
                continue;
            }
            if (j == MAIN_ME) {//我的
                hideRedDotIfClicked(button);
            }
            setChecked(j, true);
            break;
        }
    }

    private void hideRedDotIfClicked(TabButton button) {

    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    /**
     * Returning true here would record the index but skip the selection change and the callback.
     */
    private boolean interceptVisitor(int index) {
        return false;
    }

    public int getTvDynamicNum() {

        return 0;
    }

    public void showNewIcon(int index, boolean show) {

    }

    public void onResume(){

    }
    public void setClickableCheck(ClickableCheck clickableCheck) {
        mClickableCheck = clickableCheck;
    }

    public interface ClickableCheck {
        boolean isTabClickable();
    }
}
