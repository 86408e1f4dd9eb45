package com.dradatec.haoshua.utils;

import android.content.Context;

/**
 * Creates layout dialogs and shows or hides them.
 */
public class DialogManager {

    private static volatile DialogManager sInstance;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (sInstance == null) {
            synchronized (DialogManager.class) {
                if (sInstance == null) {
                    sInstance = new DialogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A dialog holding the inflated layout, placed at gravity (for example Gravity.CENTER or
     * Gravity.BOTTOM). It is not shown yet.
     */
    public DialogView initView(Context context, int layoutId, int gravity) {
        return new DialogView(context, layoutId, gravity);
    }

    public void show(DialogView view) {
        view.show();
    }

    public void hide(DialogView view) {
        view.dismiss();
    }
}
