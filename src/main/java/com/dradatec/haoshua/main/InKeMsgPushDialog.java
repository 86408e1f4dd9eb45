package com.dradatec.haoshua.main;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog of a pushed message. MainView only closes it when it is showing and never opens one.
 */
public class InKeMsgPushDialog extends Dialog {

    public InKeMsgPushDialog(Context context) {
        super(context);
    }
}
