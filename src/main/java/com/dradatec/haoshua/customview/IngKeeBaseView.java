/*
 * Base FrameLayout for page-like views that track whether they are showing and can be refreshed.
 * Both constructors run construct, which gives each instance a ViewParam and makes it clickable.
 * Subclasses inflate their layout through setContentView and may attach a LoadingManager through a
 * setLoading overload. onResume and onPause flip hasShow, which isResume reports. refresh sets
 * hasRefresh, and subclasses override it and the other empty hooks to do real work.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradatec.haoshua.base.AndroidVersion;
import com.dradatec.haoshua.base.DeviceProfile;

public class IngKeeBaseView extends FrameLayout implements StubView {
    protected String pageName = "";
    public boolean hasRefresh;
    protected boolean hasShow = false;
    protected ViewParam mViewParam;
    protected LayoutInflater mInflater;
    /*来源*/
    protected String soucreFrom = "";

    public IngKeeBaseView(Context context) {
        super(context);
        construct();
    }

    public IngKeeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct();
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Replaced by each setLoading call; only the latest manager is kept.
     */
    protected LoadingManager refresher;

    /**
     * Overloads without a listener argument pass the private listener, so a refresh request from
     * the loading manager lands in this view's refresh and in any subclass override of it.
     */
    protected LoadingManager setLoading(ViewGroup mainView) {
        refresher = new LoadingManager(getContext(), mainView, listener);
        return refresher;
    }

    protected void setLoading(ViewGroup mainView, OnRefreshListener listener) {
        refresher = new LoadingManager(getContext(), mainView, listener);
    }

    protected void setLoading(ViewGroup mainView, int loadingStyle) {
        refresher = new LoadingManager(getContext(), mainView, listener, loadingStyle);
    }

    protected void setLoading(ViewGroup mainView, int loadingStyle, OnRefreshListener listener) {
        refresher = new LoadingManager(getContext(), mainView, listener, loadingStyle);
    }

    protected void setLoading(ViewGroup mainView, String loadingText) {
        refresher = new LoadingManager(getContext(), mainView, listener);
        refresher.setLoadingText(loadingText);
    }

    /**
     * Field initializers run after the FrameLayout constructor returns and before construct, so
     * this listener exists before any subclass can call setLoading.
     */
    private OnRefreshListener listener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            IngKeeBaseView.this.refresh();
        }
    };

    public ViewParam getViewParam() {
        return mViewParam;
    }

    public void setViewParam(ViewParam vp) {
        if (this.mViewParam != vp) {
            this.mViewParam = vp;
        }
    }

    private void construct() {
        // mViewParam is always null here, since construct runs only from the constructors, so each
        // view starts with a fresh ViewParam.
        if (mViewParam == null) {
            mViewParam = new ViewParam();
        }

        // A clickable view consumes touches, so taps on its empty areas do not fall through to
        // views underneath.
        setClickable(true);

        try {
            if (DeviceProfile.isMeizuMx() && AndroidVersion.AT_LEASET_14) {
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setContentView(int contentLayout) {
        this.mInflater = LayoutInflater.from(getContext());
        try {
            // The layout's children attach directly to this view. On any failure, including
            // running out of memory, the error is printed and the view is left without that
            // content.
            mInflater.inflate(contentLayout, this, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新页面，子类继承后做相关刷新操作
     */
    public void refresh() {
        hasRefresh = true;
    }

    public void refreshTitle() {

    }


    public void onResume() {
        hasShow = true;
    }

    public void onPause() {
        if (hasShow) {
            hasShow = false;
        }
    }

    public void onDestroy() {

    }

    public void init() {

    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private IngKeeBaseView mParentView;

    @Override
    public void setParentView(IngKeeBaseView view) {
        mParentView = view;
    }

    @Override
    public IngKeeBaseView getParentView() {
        return mParentView;
    }

    public boolean isResume() {
        return hasShow;
    }
}
