/*
 * Base activity that registers itself with MyActivityManager on create and removes itself on
 * destroy. RxJava subscriptions collected through subscribe are disposed when it is destroyed. It
 * hides the soft keyboard whenever the window gains focus, and it offers status-bar colouring,
 * immersive navigation and a destroyed-state check. On the task root, back must be pressed twice
 * within two seconds to exit. The second press finishes every tracked activity and ends the
 * process.
 */
package com.dradatec.haoshua.base.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.dradatec.haoshua.utils.HSStatusbarUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class HSBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Evaluated on the running instance, so it holds the concrete subclass's simple name.
     */
    public final String TAG = this.getClass().getSimpleName();

    private FrameLayout rootContent;

    private boolean noTitleBar = false;
    /**
     * Set true by either setStatusbarColor overload; subclasses can read it.
     */
    protected boolean hasSetStatusbarColor = false;

    /**
     * True for two seconds after a first back press on the task root.
     */
    private boolean backPressed;

    private int usableHeightPrevious = 0;

    /**
     * Holds subscriptions added through subscribe; cleared in onDestroy.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().pushActivity(this);

        // android.R.id.content is the frame that holds the activity's content view.
        rootContent =(FrameLayout) findViewById(android.R.id.content);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSoftInput();
        }
    }

    /**
     * Height of the window's visible display frame, e.g. top 0 and bottom 1200 give 1200; parts
     * covered by system windows are excluded.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        rootContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public void setStatusbarColor(String colorStr) {
        hasSetStatusbarColor = true;
        // An empty string keeps the utility's default color. Otherwise Color.parseColor must
        // accept the string, such as "#FF0000", or it throws IllegalArgumentException. A null
        // string throws at length().
        if (colorStr.length() < 1){
            HSStatusbarUtils.with(this).init();
        } else {
            HSStatusbarUtils.with(this).setColor(Color.parseColor(colorStr)).init();
        }
        // Both overloads call statusBarWhiteLightMode only after the color has been applied.
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    public void setStatusbarColor(int colorInt) {
        hasSetStatusbarColor = true;
        HSStatusbarUtils.with(this).setColor(colorInt).init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    public void hideNavigationBar() {
        // The layout extends behind the navigation bar and the bar is hidden. The flags are ORed
        // into the current visibility, so bits set elsewhere stay.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (noTitleBar) {
            uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Sticky immersive mode needs API 19; older versions only dim the bars with low profile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility() | uiFlags);
    }

    @Override
    public void onClick(View view) {

    }

    public void gotoLogin() {}
    @Override
    public void onBackPressed() {
        if(isTaskRoot()){
            // Second press inside the window: default back handling, then every tracked activity
            // is finished and System.exit ends the process, so nothing after it runs.
            if(backPressed){
                super.onBackPressed();
                MyActivityManager.getInstance().finishAllActivity();
                System.exit(0);
            }
            backPressed=true;
            ToastUtils.show(HSBaseActivity.this, "再按一次退出程序");
            // The Handler uses the calling thread's looper; after 2000 ms the flag resets, so a
            // later press starts the count over.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed=false;
                }
            }, 2000);
        }else{
            super.onBackPressed();
        }
        // Runs after every press that reaches here, including a first press on the task root,
        // which does not leave the activity.
        onBack();
    }

    protected void onBack(){}

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy. clear disposes every added subscription, and the
        // composite still accepts new ones afterwards.
        MyActivityManager.getInstance().popActivity(this);
        mDisposables.clear();
        super.onDestroy();
    }

    // 软键盘隐藏
    public void hideSoftInput() {
        // Needs the focused view's window token, so nothing happens when no view has focus.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void subscribe(Disposable subscription) {
        // The subscription is disposed when this activity is destroyed.
        this.mDisposables.add(subscription);
    }


    /**
     *
     * Activity状态获取是否已销毁
     * @return false 正常  true 销毁
     *
     */
    public boolean getActivityDestoryStatus(Activity activity){
        // A finishing activity counts as destroyed, so callers stop filling data as soon as finish
        // has been called.
        if (activity == null || activity.isFinishing()) {
            Log.e("activity销毁", "不再进行数据填充---2");
            return true;
        }
        // isDestroyed exists only from API 17; older devices rely on the null and isFinishing
        // check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            Log.e("activity销毁", "不再进行数据填充---1");
            return true;
        } else {
            return false;
        }
    }
}
