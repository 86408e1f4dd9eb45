/*
 * Builds a horizontal "-, amount, +" stepper inside a rounded, bordered background, with a
 * one-pixel divider on each side of the number. The two end views step the amount by one through
 * changeAmount. changeAmount drops any step that would leave the 1..99 range, and otherwise stores
 * the value, redraws it and tells the listener. showAmount is the single place that writes the
 * number and dims whichever end view has reached its limit. setText goes straight to showAmount
 * after clamping, so it never reaches the listener.
 */
package com.dradatec.haoshua.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: "-", the amount, "+". The amount stays between 1 and 99; each change is
 * reported to the local click listener with this view as the view.
 */
public class AmountView extends LinearLayout {

    /**
     * Shared bounds: changeAmount rejects values outside them, while setText clamps into them.
     */
    private static final int MIN_AMOUNT = 1;
    private static final int MAX_AMOUNT = 99;

    private final TextView mDecreaseView;
    private final TextView mAmountView;
    private final TextView mIncreaseView;
    /**
     * Starting at the minimum means a fresh view shows 1 with the minus view dimmed.
     */
    private int mAmount = MIN_AMOUNT;
    private OnClickListener mLocalOnClickListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // Density-scaled widths are truncated to int but kept at least 1, so on a 0.75 density
        // screen the stroke and dividers stay 1 px instead of vanishing at 0.
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
        border.setCornerRadius(3 * density);
        setBackground(border);

        mDecreaseView = createButton(context, "-");
        mAmountView = new TextView(context);
        mAmountView.setGravity(Gravity.CENTER);
        mAmountView.setTextColor(Color.parseColor("#333333"));
        mAmountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mAmountView.setMinWidth((int) (30 * density));
        mIncreaseView = createButton(context, "+");

        // The side views are a fixed 26dp wide and the number is WRAP_CONTENT with a 30dp minimum;
        // all five children fill this layout's height.
        addView(mDecreaseView, new LayoutParams((int) (26 * density), LayoutParams.MATCH_PARENT));
        addView(divider(context), new LayoutParams(Math.max(1, (int) density), LayoutParams.MATCH_PARENT));
        addView(mAmountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(divider(context), new LayoutParams(Math.max(1, (int) density), LayoutParams.MATCH_PARENT));
        addView(mIncreaseView, new LayoutParams((int) (26 * density), LayoutParams.MATCH_PARENT));

        mDecreaseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAmount(mAmount - 1);
            }
        });
        mIncreaseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAmount(mAmount + 1);
            }
        });
        // Without this call the number field would stay empty and neither end view would be
        // coloured until the first click.
        showAmount();
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }

    private View divider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        return divider;
    }

    /**
     * An out-of-range request returns before mAmount, the display or the listener are touched. For
     * example, minus at 1 asks for 0 and plus at 99 asks for 100, and both do nothing.
     */
    private void changeAmount(int amount) {
        if (amount < MIN_AMOUNT || amount > MAX_AMOUNT) {
            return;
        }
        mAmount = amount;
        showAmount();
        if (mLocalOnClickListener != null) {
            // The listener receives this AmountView rather than the tapped button, so it can read
            // the new value with getText().
            mLocalOnClickListener.onClick(this);
        }
    }

    /**
     * Each end view is dark while a step in its direction is allowed and light at its limit: at 1
     * the minus is light, and at 99 the plus is light.
     */
    private void showAmount() {
        mAmountView.setText(String.valueOf(mAmount));
        mDecreaseView.setTextColor(Color.parseColor(mAmount > MIN_AMOUNT ? "#333333" : "#CCCCCC"));
        mIncreaseView.setTextColor(Color.parseColor(mAmount < MAX_AMOUNT ? "#333333" : "#CCCCCC"));
    }

    /**
     * Told after every change of the amount made with the buttons.
     */
    public void setLocalOnClickListener(OnClickListener listener) {
        mLocalOnClickListener = listener;
    }

    public String getText() {
        return String.valueOf(mAmount);
    }

    /**
     * Shows the given amount, kept within the bounds; does not report a change.
     */
    public void setText(String amount) {
        // Only surrounding whitespace is tolerated. Non-numeric text throws NumberFormatException
        // from parseInt, and a null argument throws on trim.
        int value = Integer.parseInt(amount.trim());
        // Out-of-range input is clamped rather than rejected, so "0" shows 1 and "150" shows 99.
        mAmount = Math.max(MIN_AMOUNT, Math.min(MAX_AMOUNT, value));
        showAmount();
    }
}
