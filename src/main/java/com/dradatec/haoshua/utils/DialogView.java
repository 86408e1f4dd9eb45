package com.dradatec.haoshua.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dradatec.haoshua.R;

/**
 * A frameless dialog showing one layout at the given gravity. A dialog at the bottom spans the
 * screen's width and slides up; any other keeps its layout's width. Its views are found with
 * findViewById.
 */
public class DialogView extends Dialog {

    public DialogView(Context context, int layoutId, int gravity) {
        super(context, R.style.CommonDialog);
        setContentView(layoutId);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (gravity == Gravity.BOTTOM) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }
}
