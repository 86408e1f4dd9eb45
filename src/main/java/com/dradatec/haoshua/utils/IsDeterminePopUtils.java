/*
 * Shows full-screen popups built from layout resources and sends their button taps to an
 * IsDeterminePopInterface passed in on each call. Callers reach one shared instance through
 * getInstance. Each show method inflates a fresh view, wires its controls to the callback, and
 * stores the new PopupWindow in the window field, so disimissPop closes only the most recently
 * shown popup. showPop5 also has a text field, and the submitted text goes to the separate
 * setShuju listener, which must be registered through setSetShuju first.
 */
package com.dradatec.haoshua.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.TextChangeWatcher;

public class IsDeterminePopUtils {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static IsDeterminePopUtils mSingleton = null;
    /**
     * showPop2 and showPop4 overwrite these on each call, so they hold only the views of the
     * latest popup.
     */
    private Button btn_delete;
    private Button btn_cancel;
    private View contentView;
    /**
     * Each show call replaces this reference, so disimissPop reaches only the latest popup.
     */
    private PopupWindow window;

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static IsDeterminePopUtils getInstance() {
        if (mSingleton == null) {
            synchronized (IsDeterminePopUtils.class) {
                if (mSingleton == null) {
                    mSingleton = new IsDeterminePopUtils();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Inflates the default confirm layout, wires btn_delete to delete() and btn_Cancel to
     * cancel(), and shows it. The buttons do not close the popup themselves; closing is left to
     * the callbacks or disimissPop.
     */
    public void showPop(Context context, View view, final IsDeterminePopInterface isDeterminePopInterface) {
        // The listeners below call the final parameter they capture, not this static field.
        IsDeterminePopUtils.isDeterminePopInterface = isDeterminePopInterface;
        View popview = LayoutInflater.from(context).inflate(R.layout.layout_pop_determine, null);
        Button btnDelete = popview.findViewById(R.id.btn_delete);
        Button btnCancel = popview.findViewById(R.id.btn_Cancel);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isDeterminePopInterface.delete();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isDeterminePopInterface.cancel();
            }
        });
        // Covers the full screen width and height, and the transparent drawable lets the screen
        // below show through wherever the layout draws nothing.
        window = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Gravity.CENTER with zero offsets centres the popup in the window that holds view; view
        // only supplies that window.
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds and shows the same popup as showPop, wired the same way.
     */
    public void showPop3(Context context, View view, final IsDeterminePopInterface isDeterminePopInterface) {
        IsDeterminePopUtils.isDeterminePopInterface = isDeterminePopInterface;
        View popview = LayoutInflater.from(context).inflate(R.layout.layout_pop_determine, null);
        Button btnDelete = popview.findViewById(R.id.btn_delete);
        Button btnCancel = popview.findViewById(R.id.btn_Cancel);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isDeterminePopInterface.delete();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isDeterminePopInterface.cancel();
            }
        });
        window = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private static IsDeterminePopInterface isDeterminePopInterface;

    /**
     * Caller-set texts variant. When Cancel is exactly "取消1", the pop_tang layout is used and no
     * cancel button is looked up or wired. Any other value selects the default layout and becomes
     * the cancel button's label. Example: Cancel = "取消" with isGole = false gives a
     * layout_pop_determine popup whose cancel button is GONE.
     */
    public void showPop2(Context context, View view, String title, String Determine, String Cancel, boolean isGole, final IsDeterminePopInterface isDeterminePopInterface) {
        IsDeterminePopUtils.isDeterminePopInterface = isDeterminePopInterface;
        if ("取消1".equals(Cancel)) {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_tang, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_determine, null);
            btn_cancel = contentView.findViewById(R.id.btn_Cancel);
            btn_cancel.setText(Cancel);
            // isGole matters only in this branch. false hides the cancel button completely, so it
            // takes no space, but its listener stays attached.
            if (isGole) {
                btn_cancel.setVisibility(View.VISIBLE);
            } else {
                btn_cancel.setVisibility(View.GONE);
            }
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isDeterminePopInterface.cancel();
                }
            });
        }

        // These lookups run after either branch, so both layouts must contain btn_delete and
        // tv_title.
        Button btnDelete = contentView.findViewById(R.id.btn_delete);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);


        btnDelete.setText(Determine);
        tvTitle.setText(title);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isDeterminePopInterface.delete();
            }
        });
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Works like showPop2, but also sets the heading view ti from titleTop and styles the confirm
     * button from it. Example: titleTop = "提示" clears the button background and colours its text
     * color_2D5EFB. Any other heading keeps the background and uses white_alpha_0 for the text.
     */
    public void showPop4(Context context, View view,String titleTop, String title, String Determine, String Cancel,
                         boolean isGole, final IsDeterminePopInterface isDeterminePopInterface) {
        IsDeterminePopUtils.isDeterminePopInterface = isDeterminePopInterface;
        if ("取消1".equals(Cancel)) {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_tang, null);
            // btn_delete is looked up in both branches because the styling below applies to either
            // layout.
            btn_delete = contentView.findViewById(R.id.btn_delete);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_determine, null);
            btn_delete = contentView.findViewById(R.id.btn_delete);
            btn_cancel = contentView.findViewById(R.id.btn_Cancel);
            btn_cancel.setText(Cancel);
            if (isGole) {
                btn_cancel.setVisibility(View.VISIBLE);
            } else {
                btn_cancel.setVisibility(View.GONE);
            }
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isDeterminePopInterface.cancel();
                }
            });
        }
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        // Both layouts need a ti view; if the lookup returns null, the setText below throws.
        TextView ti = contentView.findViewById(R.id.ti);
        //提示框中的标题
        ti.setText(titleTop);
        btn_delete.setText(Determine);
        if ("提示".equals(titleTop)) {
            btn_delete.setBackground(null);
            btn_delete.setTextColor(context.getResources().getColor(R.color.color_2D5EFB));
        } else {
            btn_delete.setTextColor(context.getResources().getColor(R.color.white_alpha_0));
        }
        //提示框中的内容描述
        tvTitle.setText(title);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isDeterminePopInterface.delete();
            }
        });
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the text submitted from the showPop5 popup; stays null until setSetShuju is called.
     */
    private setShuju setShuju;

    public setShuju getSetShuju() {
        return setShuju;
    }

    public void setSetShuju(setShuju setShuju) {
        this.setShuju = setShuju;
    }

    /**
     * 用户点击取消，取消了之后传值
     */
    public interface setShuju {
        /**
         * Gets the trimmed, non-empty text the user submitted.
         */
        void Shuju(String shuju);

        /**
         * Called with "1" just before Shuju, each time non-empty text is submitted.
         */
        void pan(String pan);
    }

    /**
     * Shows an input popup with a text field, a live length counter and two controls. The submit
     * view passes non-empty text to setShuju and then calls cancel(). The back image calls
     * delete().
     */
    public void showPop5(Context context, View view, final IsDeterminePopInterface isDeterminePopInterface) {
        IsDeterminePopUtils.isDeterminePopInterface = isDeterminePopInterface;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_user, null);
        EditText giuze = contentView.findViewById(R.id.giuze_desc);
        TextView giy_len = contentView.findViewById(R.id.guize_Length);
        TextView shangjiaWan = contentView.findViewById(R.id.shangjia_wan);
        ImageView img_back = contentView.findViewById(R.id.img_back);
        // Only afterTextChanged adds behaviour; the other two overrides just call the superclass.
        giuze.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int len = s.length();
                // The counter shows the current length over 100, so typing "hello" shows "5/100".
                // Nothing in this code stops input going past 100.
                giy_len.setText(len + "/100");
            }
        });
        shangjiaWan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trimming, input of only spaces counts as empty: "  " becomes "" and
                // nothing reaches setShuju.
                String trim = giuze.getText().toString().trim();
                // Empty text skips the listener but still goes on to cancel() and the reset below.
                // Non-empty text needs setSetShuju called beforehand, or the listener calls throw
                // NullPointerException.
                if (trim.isEmpty() || "".equals(trim)) {

                } else {
                    // pan("1") runs before Shuju, and Shuju receives the trimmed typed text.
                    setShuju.pan("1");
                    setShuju.Shuju(trim);
                }
                // Runs for both empty and non-empty input, after any listener calls. Afterwards
                // the field is cleared, so it is empty if this popup is still showing.
                isDeterminePopInterface.cancel();
                giuze.setText("");
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDeterminePopInterface.delete();
            }
        });
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Only this popup is focusable, which a PopupWindow needs before its EditText can take
        // focus and soft-keyboard input.
        window.setFocusable(true);
        window.setTouchable(true);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Does nothing until a popup has been shown; after that it closes only the window from the
     * most recent show call.
     */
    public void disimissPop() {
        if (window != null) {
            window.dismiss();
        }
    }

}
