/*
 * Compound view that shows a user id and a number in either a plain look or a badge look.
 * setPreetyNumberData stores the model and applies the badge style when the model is non-null with
 * a nonzero id. reset undoes that only when the stored model would have applied it. A copy label
 * starts hidden and is clicked from dispatchTouchEvent, and long-click listeners go to the two
 * text views.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.GiftUtil;

/**
 * 展示虚拟号
 */

public class InkeNumberTextView extends RelativeLayout {

    private SimpleDraweeView prettyIcon;
    private TextView prettyUid;
    private TextView inkeNumber;
    private TextView tvCopy;
    private PrettyNumberModel mPrettyNumberModel;

    public InkeNumberTextView(Context context) {
        super(context);
        init();
    }

    public InkeNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InkeNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_inke_number, this, true);
        prettyIcon = (SimpleDraweeView) findViewById(R.id.pretty_icon);
        prettyUid = (TextView) findViewById(R.id.pretty_id);
        inkeNumber = (TextView) findViewById(R.id.inke_number);
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        // Nothing in this class makes the copy label visible again.
        tvCopy.setVisibility(View.GONE);
    }

    public void setUid(String uid, int color) {
        prettyUid.setText(uid);
        // A color of 0 keeps the layout's colors, so a fully transparent color cannot be applied
        // this way.
        if (color != 0) {
            prettyUid.setTextColor(color);
            inkeNumber.setTextColor(color);
        }
    }
    public void setPreetyNumberData(PrettyNumberModel bean) {
        // The model is stored before the early return so reset can tell whether badge styling was
        // applied.
        mPrettyNumberModel = bean;
        if (bean == null || bean.id == 0) {
            return;
        }
        prettyIcon.setVisibility(VISIBLE);
        // Setting this drawable again matters after reset, which replaces the background with a
        // plain color. The GradientDrawable cast below relies on this resource.
        prettyUid.setBackgroundResource(R.drawable.inke_number_round_bg);
        prettyUid.setPadding(dpToPx(getContext(), 12f), dpToPx(getContext(), 1f), dpToPx(getContext(), 4f), 0);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) prettyUid.getLayoutParams();
        layoutParams.setMargins(dpToPx(getContext(), 53f), 0, 0, 0);
        layoutParams.height = dpToPx(getContext(), 14f);
        prettyUid.setLayoutParams(layoutParams);
        prettyUid.setTextColor(ContextCompat.getColor(getContext(),R.color.inke_color_12));
        prettyUid.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
        prettyUid.setIncludeFontPadding(false);
        prettyUid.getPaint().setFakeBoldText(true);


        if (!TextUtils.isEmpty(bean.background_color) && GiftUtil.colorEasyVerify(bean.background_color)) {
            // mutate gives this view its own drawable state, so recoloring leaves other users of
            // the resource unchanged. colorEasyVerify screens the string first because
            // Color.parseColor throws on unparseable input.
            GradientDrawable mGradientDrawable = (GradientDrawable) prettyUid.getBackground().mutate();
            mGradientDrawable.setColor(Color.parseColor(bean.background_color));
        }
        if (!TextUtils.isEmpty(bean.font_color) && GiftUtil.colorEasyVerify(bean.font_color)) {
            prettyUid.setTextColor(Color.parseColor(bean.font_color));
        }
    }


    public void reset() {
        // Without badge styling from the stored model there is nothing to undo, so the current
        // look is kept.
        if (mPrettyNumberModel == null || mPrettyNumberModel.id == 0) {
            return;
        }
        prettyIcon.setVisibility(GONE);
        prettyUid.setBackgroundResource(R.color.inke_color_12);
        prettyUid.setTextColor(ContextCompat.getColor(getContext(),R.color.inke_color_127));
        prettyUid.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) prettyUid.getLayoutParams();
        layoutParams.setMargins(dpToPx(getContext(), 42f), dpToPx(getContext(), 6f), 0, 0);
        layoutParams.height = dpToPx(getContext(), 18f);
        prettyUid.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        prettyUid.getPaint().setFakeBoldText(false);
        prettyUid.setLayoutParams(layoutParams);

    }
    public static int dpToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 14dp at density 2.75 is 38.5, which gives 39 where a bare
        // cast would give 38.
        return (int) (dip * density + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handle = false;

        // A down press inside the copy label's bounds fires its click and returns true without
        // calling super, so children do not receive that down event. Every other event goes
        // through normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (downOnRect(event, tvCopy)) {
                handle = true;

                tvCopy.callOnClick();
            }
        }

        if (handle) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }

    }

    protected boolean downOnRect(MotionEvent event, View view) {
        int[] location = new int[2];
        // The view's window position plus its width and height form the rectangle, which is tested
        // against the event's raw coordinates.
        view.getLocationInWindow(location);

        int viewLeft = location[0];
        int viewTop = location[1];
        int viewRight = viewLeft + view.getWidth();
        int viewBottom = viewTop + view.getHeight();

        RectF viewRect = new RectF(viewLeft, viewTop, viewRight, viewBottom);

        return viewRect.contains(event.getRawX(), event.getRawY());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // The listener goes to the two text views rather than to this layout, so a long press on
        // either text triggers it.
        prettyUid.setOnLongClickListener(l);
        inkeNumber.setOnLongClickListener(l);
    }

    public void setOnCopyClickListener(OnClickListener onClickListener) {
        tvCopy.setOnClickListener(onClickListener);
    }
}
