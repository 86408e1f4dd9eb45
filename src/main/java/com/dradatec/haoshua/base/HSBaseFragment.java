/*
 * Base fragment that routes every click from views using it as listener to the subclass's
 * onViewClick. It also offers helpers to hide the soft keyboard and to pad a top view below the
 * status bar.
 */
package com.dradatec.haoshua.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.dradatec.haoshua.utils.HSStatusbarUtils;

public abstract class HSBaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);

    /**
     * 强制隐藏输入法键盘
     */
    public void hideSoftInputForce(Activity activity, IBinder binder) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard even if it was shown explicitly, for the window that owns the
        // given token.
        imm.hideSoftInputFromWindow(binder, 0);
    }

    /**
     * 系统版本大于等于4.4设置沉浸式高度,
     *
     * @param view 沉浸式view顶部
     */
    protected void setImmerseHeight(View view) {
        // On this device model the padding is skipped entirely.
        if ("MP1503".equals(Build.MODEL)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view != null) {
            view.setPadding(0, HSStatusbarUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
    }
}
