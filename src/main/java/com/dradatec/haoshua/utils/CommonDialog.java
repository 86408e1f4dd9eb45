/*
 * Centred, wrap-content dialog that closes on an outside touch or a back press, and first reports
 * which one happened to an optional IKDialogOnTouchType listener. Both constructors run
 * initDialogAttrs after the super constructor, when getWindow() is available. The listener can be
 * set at any time and is checked for null on each event.
 */
package com.dradatec.haoshua.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.dradatec.haoshua.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * Flags passed to onTouchType: OUT_DISMISS for a touch outside the dialog, BACK_DISMISS for
     * the back key.
     */
    public static final int OUT_DISMISS = 0;
    public static final int BACK_DISMISS = 1;
    private IKDialogOnTouchType mIKDialogOnTouchType;

    public void setIKDialogOnTouchType(IKDialogOnTouchType iKDialogOnTouchType) {
        this.mIKDialogOnTouchType = iKDialogOnTouchType;
    }

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        initDialogAttrs(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        initDialogAttrs(context);
    }

    protected void initDialogAttrs(Context context) {

        this.setCanceledOnTouchOutside(true);
        // The window's attribute object is edited in place and then written back with
        // setAttributes, so the size, offset and gravity take effect.
        getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置Y轴偏移量
        getWindow().getAttributes().y = 0;
        //设置窗口显示位置
        getWindow().setGravity(Gravity.CENTER);
        //设置dialog的位置
        getWindow().setAttributes(getWindow().getAttributes());

        // An Activity context becomes the owner activity; any other context leaves it unset.
        if (context instanceof Activity) setOwnerActivity((Activity) context);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first event of a back press counts, since held-key repeats have a
                // repeat count above zero. The listener is told before the dialog is dismissed,
                // and returning false leaves the event to default handling.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    // 回调返回
                    if (mIKDialogOnTouchType != null) {
                        mIKDialogOnTouchType.onTouchType(BACK_DISMISS);
                    }
                    if (CommonDialog.this.isShowing()) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports an outside touch to the listener, then super applies the cancel-on-touch-outside
        // behaviour set in initDialogAttrs.
        if (isOutOfBounds(getContext(), event)) {
            if (mIKDialogOnTouchType != null) {
                mIKDialogOnTouchType.onTouchType(OUT_DISMISS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns true when the touch lies beyond the decor view by more than the window touch slop;
     * with slop 16 and width 300, x 316 counts as inside and x 317 as outside. A missing window
     * gives false.
     */
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // 当窗口点击到本对话框边缘时设置为false，即不关闭对话框
        //不能点击到边缘
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onClick(View v) {

    }

    public interface IKDialogOnTouchType {
        void onTouchType(int flag);
    }
}
