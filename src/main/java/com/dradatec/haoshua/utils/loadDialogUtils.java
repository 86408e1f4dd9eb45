/*
 * Builds a loading dialog in code with no layout file: a vertical LinearLayout with a spinner
 * above a white message on a rounded dark GradientDrawable, inside a title-less Dialog whose
 * window is transparent. createLoadingDialog shows it before returning, and the caller keeps the
 * returned Dialog to pass to closeDialog later.
 */
package com.dradatec.haoshua.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal loading dialog: a spinner over a short text on a dark rounded box.
 */
public class loadDialogUtils {

    private loadDialogUtils() {
    }

    /**
     * Builds and shows the dialog. It cannot be cancelled by the user; close it with
     * {@link #closeDialog(Dialog)}.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Sizes are given in dp and converted to pixels through DisplayUtil, so the box scales
        // with screen density.
        int padding = DisplayUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The minimum width keeps the box from shrinking around the text when the message is short
        // or empty.
        layout.setMinimumWidth(DisplayUtil.dip2px(context, 120));
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayUtil.dip2px(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 40), DisplayUtil.dip2px(context, 40)));

        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtil.dip2px(context, 10);
        layout.addView(textView, textParams);

        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the rounded box visible, without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // Showing needs a context that can host a window, such as a running Activity.
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Null or already dismissed dialogs are ignored, so this can be called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
