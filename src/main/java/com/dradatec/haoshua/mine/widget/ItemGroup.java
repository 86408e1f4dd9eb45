package com.dradatec.haoshua.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a form: a title on the left and its value on the right. The value can be typed in,
 * or, once an {@link ItemOnClickListener} is set, the row becomes a choice that shows an arrow and
 * reports taps instead. In a layout the row reads android:title, android:text and android:hint.
 */
public class ItemGroup extends LinearLayout {

    public interface ItemOnClickListener {
        void onItemClick(View v);
    }

    private final TextView mTitleView;
    private final EditText mContentView;
    private final TextView mArrowView;
    private ItemOnClickListener mItemOnClickListener;

    public ItemGroup(Context context) {
        this(context, null);
    }

    public ItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * density));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = (int) (15 * density);
            setPadding(padding, 0, padding, 0);
        }

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mContentView = new EditText(context);
        mContentView.setBackground(null);
        mContentView.setPadding((int) (10 * density), 0, 0, 0);
        mContentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mContentView.setTextColor(Color.parseColor("#666666"));
        mContentView.setHintTextColor(Color.parseColor("#BBBBBB"));
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentView.setSingleLine();
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mContentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mArrowView = new TextView(context);
        mArrowView.setText("›");
        mArrowView.setTextColor(Color.parseColor("#BBBBBB"));
        mArrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mArrowView.setPadding((int) (8 * density), 0, 0, 0);
        mArrowView.setVisibility(GONE);
        addView(mArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.title});
            mContentView.setText(a.getText(0));
            mContentView.setHint(a.getText(1));
            mTitleView.setText(a.getText(2));
            a.recycle();
        }
    }

    /**
     * Turns the row into a choice: the value can no longer be typed, a tap anywhere on the row is
     * passed to the listener with this row as the view.
     */
    public void setItemOnClickListener(ItemOnClickListener listener) {
        mItemOnClickListener = listener;
        boolean choice = listener != null;
        mContentView.setFocusable(!choice);
        mContentView.setFocusableInTouchMode(!choice);
        mContentView.setCursorVisible(!choice);
        mArrowView.setVisibility(choice ? VISIBLE : GONE);
        OnClickListener click = choice ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickListener != null && isEnabled()) {
                    mItemOnClickListener.onItemClick(ItemGroup.this);
                }
            }
        } : null;
        setOnClickListener(click);
        mContentView.setOnClickListener(click);
        mContentView.setClickable(choice);
    }

    public String getText() {
        return mContentView.getText().toString();
    }

    public void setText(CharSequence text) {
        mContentView.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mContentView.setEnabled(enabled);
    }
}
