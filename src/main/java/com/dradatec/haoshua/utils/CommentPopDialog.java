/*
 * Shows a full-screen comment popup with a text field, a commit button and a close button, and
 * reports through the caller's interface and callback. One shared instance holds the current
 * PopupWindow and the last determine interface. A dismiss listener clears both, and disimissPop
 * closes whichever popup is current.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.recent.IMyCallback;

public class CommentPopDialog {
    private PopupWindow window;
    private static CommentPopDialog mSingleton;
    private static IsDeterminePopInterface isDeterminePopInterface;
    /**
     * Creates the shared instance lazily; the second null check inside the lock keeps two racing
     * first calls from building two instances.
     */
    public static CommentPopDialog getInstance() {
        if (mSingleton == null) {
            synchronized (CommentPopDialog.class) {
                if (mSingleton == null) {
                    mSingleton = new CommentPopDialog();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Each call inflates a fresh layout and builds a new PopupWindow centred on view's window;
     * commit and close only call the interface, so closing is left to it or to disimissPop.
     */
    public void showPop(Context context, View view, final IsDeterminePopInterface determinePopInterface, final IMyCallback callback){
        isDeterminePopInterface = determinePopInterface;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_comment, null);
        final EditText editText = contentView.findViewById(R.id.edittext);
        TextView commitBt = contentView.findViewById(R.id.tv_commit);
        ImageView close = contentView.findViewById(R.id.close);
        commitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text shows a prompt toast and no callback runs; otherwise the comment text
                // goes to callback first, and determinePopInterface.delete() is called after it.
                if (!TextUtils.isEmpty(editText.getText())) {
                    callback.getCommentContent(editText.getText().toString());
                    determinePopInterface.delete();
                } else {
                    HSToastUtil.show("请输入评价内容");
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                determinePopInterface.cancel();
            }
        });
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Focusable lets the popup take key input, so the EditText can be typed into.
        window.setFocusable(true);
        final PopupWindow shown = window;
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // If showPop ran again before this popup closed, window already points at the
                // newer popup, and this identity check keeps the older dismissal from clearing it.
                if (window == shown) {
                    window = null;
                    isDeterminePopInterface = null;
                }
            }
        });
        window.showAtLocation(view, Gravity.CENTER,0,0);
    }
    public void disimissPop(){
        // Does nothing when no popup is open, because the dismiss listener resets window to null.
        if (window != null) {
            window.dismiss();
        }
    }
}
