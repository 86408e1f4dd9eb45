/* Stand-in for Android-PickerView 4.x's com.bigkoo.pickerview.listener.OnTimeSelectListener (not served by any
   registry): a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked date when the user confirms a time picker.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
