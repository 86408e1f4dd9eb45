/*
 * Abstract RelativeLayout overlay that stacks four full-size panels, one per state, and shows at
 * most one of them. Every constructor calls initView, which gets the panels from the four abstract
 * init methods. Each show method makes the container visible and routes through showErrorStatus,
 * which hides all children, records the state and reveals the matching panel. dissMissLoadingView
 * hides the whole container, and subclasses read the public retry listener when a panel is tapped.
 */
package com.dradatec.haoshua.support.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
**============================================
**类名： LoadingView
**功能：统一加载视图  声明需要使用的功能的方法有哪些
**============================================
*/

public abstract class LoadingView extends RelativeLayout {

    /**
     * These codes are the values showErrorStatus stores in mState; LOADING_TYPE_DEFAULT (0)
     * selects the same panel as TYPE_LOADING.
     */
    public static final int TYPE_NET_ERROR = 1;   //网络错误
    public static final int TYPE_DATA_ERROR = 2;  //数据错误
    public static final int TYPE_NO_DATA = 3;     //没有数据
    public static final int TYPE_LOADING = 4;     //加载中

    //注意：如果使用默认的LoadingView，网络请求结束后一定要通过dissMissLoadingView()方法关闭LoadingView
    // 否则LoadingView会默认显示
    public static final int LOADING_TYPE_DEFAULT = 0;

    /**
     * Starts at 0, which equals LOADING_TYPE_DEFAULT, until showErrorStatus first runs.
     */
    private int mState;  // 当前状态
    private View mLoadingView;
    private View mNetErrorView;
    private View mDataErrorView;
    private View mNoDataView;

    /**
     * Public so subclass click handlers can check and call it; null means retry taps do nothing.
     */
    public OnRetryButtonClickListener mOnRetryButtonClickListener;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs during construction, so the abstract init methods execute before any subclass field
     * initializer or constructor body, and implementations must not depend on subclass state. Each
     * must return a non-null view, since every panel is hidden and added here.
     */
    private void initView(Context context) {
        mLoadingView = initLoadStateView(context);
        mNetErrorView = initNetErrorStateView(context);
        mDataErrorView = initDataErrorStateView(context);
        mNoDataView = initNoDataStateView(context);

        mLoadingView.setVisibility(GONE);
        mNetErrorView.setVisibility(GONE);
        mDataErrorView.setVisibility(GONE);
        mNoDataView.setVisibility(GONE);

        // 移除所有子视图
        LoadingView.this.removeAllViews();

        // After the removal, the container holds exactly these four children, in the order
        // loading, net error, data error, no data, each filling it.
        LoadingView.this.addView(mLoadingView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoadingView.this.addView(mNetErrorView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoadingView.this.addView(mDataErrorView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoadingView.this.addView(mNoDataView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract View initLoadStateView(Context context);

    public abstract View initNetErrorStateView(Context context);

    public abstract View initDataErrorStateView(Context context);

    public abstract View initNoDataStateView(Context context);

    public void showErrorNoNetStatus() {
        this.setVisibility(VISIBLE);

        showErrorStatus(TYPE_NET_ERROR);
    }

    public void showDataErrorStatus() {
        this.setVisibility(VISIBLE);
        showErrorStatus(TYPE_DATA_ERROR);
    }

    public void showLoadingStatus() {
        this.setVisibility(VISIBLE);
        showErrorStatus(TYPE_LOADING);
    }

    public void showNoDataStatus() {
        this.setVisibility(VISIBLE);
        showErrorStatus(TYPE_NO_DATA);
    }

    public void dissMissLoadingView() {
        this.setVisibility(GONE);
    }

    public int getState() {
        return mState;
    }

    /**
     * Example: showErrorStatus(3) hides all four children, stores 3, then makes only the no-data
     * panel visible. A code outside 0 to 4 leaves every panel hidden but is still stored as the
     * state.
     */
    public void showErrorStatus(int state) {
        goneAllChild(LoadingView.this);
        mState = state;
        switch (state) {
            case LOADING_TYPE_DEFAULT:
            case TYPE_LOADING:
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            case TYPE_NET_ERROR:
                mNetErrorView.setVisibility(View.VISIBLE);
                break;
            case TYPE_DATA_ERROR:
                mDataErrorView.setVisibility(View.VISIBLE);
                break;
            case TYPE_NO_DATA:
                mNoDataView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void goneAllChild(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // Iterates over getChildCount, so a child added later is hidden as well.
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void setOnRetryButtonClickListener(OnRetryButtonClickListener listener) {
        mOnRetryButtonClickListener = listener;
    }

    public interface OnRetryButtonClickListener {

        void onRetryButtonClicked(int errType);
    }

}
