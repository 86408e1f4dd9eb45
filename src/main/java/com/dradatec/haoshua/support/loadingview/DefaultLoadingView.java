/*
 * Supplies the four state panels that LoadingView's constructor asks for, inflating each from a
 * fixed layout and keeping a reference to it. Tapping the net-error, data-error or no-data panel
 * switches back to the loading panel and then notifies the retry listener. The loading panel gets
 * no click handler. The show and dismiss overrides toggle the container's visibility and leave
 * panel switching to LoadingView.showErrorStatus.
 */
package com.dradatec.haoshua.support.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dradatec.haoshua.R;

/**
**============================================
**类名： DefaultLoadingView
**功能： 加载中或 加载错误时显示的视图
**============================================
*/

public class DefaultLoadingView extends LoadingView implements View.OnClickListener {

    /**
     * These are assigned by the init methods, which run inside the superclass constructor. They
     * have no initializers, so those values survive after super() returns; an explicit initializer
     * would reset them.
     */
    private View mLoadingView;
    private View mNetErrorView;
    private View mDataErrorView;
    private View mNoDataView;


    public DefaultLoadingView(Context context) {
        super(context);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View initLoadStateView(Context context) {//默认加载中视图
        mLoadingView = View.inflate(context, R.layout.default_loading_view, null);
        // No click listener is attached to this panel, so a tap on it never triggers a retry.
        mLoadingView.setClickable(false);
        return mLoadingView;
    }

    @Override
    public View initNetErrorStateView(Context context) {// 默认网络错误提示
        mNetErrorView = View.inflate(context, R.layout.default_net_error_view, null);
        mNetErrorView.setOnClickListener(this);
        return mNetErrorView;
    }

    @Override
    public View initDataErrorStateView(Context context) {//默认数据错误提示
        mDataErrorView = View.inflate(context, R.layout.default_data_error_view, null);
        mDataErrorView.setOnClickListener(this);
        return mDataErrorView;
    }

    @Override
    public View initNoDataStateView(Context context) {//默认无数据提示
        mNoDataView = View.inflate(context, R.layout.default_no_data_view, null);
        mNoDataView.setOnClickListener(this);
        return mNoDataView;
    }

    @Override
    public void onClick(View v) {
        // With no retry listener set, a tap does nothing and the error panel stays on screen.
        if (mOnRetryButtonClickListener != null) {
            showLoadingStatus();
            mOnRetryButtonClickListener.onRetryButtonClicked(getState());
        }
    }

    @Override
    public void showErrorNoNetStatus() {
        setVisibility(VISIBLE);
        showErrorStatus(TYPE_NET_ERROR);
    }

    @Override
    public void showDataErrorStatus() {
        setVisibility(VISIBLE);
        showErrorStatus(TYPE_DATA_ERROR);
    }

    @Override
    public void showLoadingStatus() {
        setVisibility(VISIBLE);
        showErrorStatus(TYPE_LOADING);
    }

    @Override
    public void showNoDataStatus() {
        setVisibility(VISIBLE);
        showErrorStatus(TYPE_NO_DATA);
    }

    @Override
    public void dissMissLoadingView() {//隐藏
        // Hides only the container and leaves each child's visibility as it was; the next show
        // call resets the children through showErrorStatus.
        setVisibility(GONE);

    }

}
