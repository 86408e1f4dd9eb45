/* Stand-in for Android-PickerView 4.x's com.bigkoo.pickerview.listener.OnOptionsSelectListener (not served by any
   registry): a small working replacement written from the app's calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked index of each column when the user confirms an options picker.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
