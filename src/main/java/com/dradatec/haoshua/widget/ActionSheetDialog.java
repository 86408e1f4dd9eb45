/*
 * A bottom sheet built by hand from LinearLayouts. builder() must run before any other method,
 * because it creates the dialog and the items layout that setCancelable,
 * setCanceledOnTouchOutside, addSheetItem and show all use. Items go into one rounded white block,
 * with a 1-pixel divider before every item after the first. A separate rounded cancel button sits
 * below it. The window is full width, placed at the bottom and has a transparent background, so
 * only the rounded blocks and their margins show. Each item gets a number from itemCount in the
 * order added; a click dismisses the sheet and then passes that number to the item's listener.
 */
package com.dradatec.haoshua.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatec.haoshua.R;

/**
 * A list of choices sliding up from the bottom of the screen, with a "取消" button under it.
 * Built with {@code new ActionSheetDialog(context).builder()}, then items are added and it is
 * shown. Choices are numbered from 1 in the order they were added.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        BLACK("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        /**
         * The hex string is parsed each time the color is needed.
         */
        int toColor() {
            return Color.parseColor(color);
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Counts added items and gives each its 1-based number. builder() does not reset it.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        int margin = dp(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // roundRect returns a new drawable on each call, so the items block and the cancel button
        // do not share one.
        itemsLayout.setBackground(roundRect());
        root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = createItemView("取消", Color.parseColor("#007AFF"));
        cancel.setBackground(roundRect());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener is called.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window lets the margins around the rounded blocks show the screen behind.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Pre-increment: the first item gets 1. Example: three items are numbered 1, 2 and 3, with
        // dividers before 2 and 3.
        final int which = ++itemCount;
        if (which > 1) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The divider height is 1 raw pixel, not converted from dp.
            itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView itemView = createItemView(name, color.toColor());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        itemsLayout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView createItemView(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private GradientDrawable roundRect() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. Example: at density 2.75, dp(10) is 27.5 + 0.5 = 28.0,
        // giving 28, and dp(50) gives 138.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
