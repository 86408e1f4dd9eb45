/*
 * Inflates the loading layout into a parent and switches it between hidden, a spinner
 * (showLoading) and a retry prompt (showRetry). Tapping the prompt's image calls
 * listener.onRefresh, except when waiting for the network while offline, where the prompt is
 * rebuilt after 500 ms instead. Most methods return early when loading_container is null, which
 * happens when inflation fails because initView catches and prints the error.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.GlobalContext;
import com.dradatec.haoshua.base.Network;

/**
 * 加载提示控制管理类
 */
public class LoadingManager {
    private Context context;
    private View loading_container;
    private View loading_progressbar;
    private View loading_nocontent;
    /**
     * Called on retry without a null check, so it must be non-null before a retry tap.
     */
    private OnRefreshListener listener;
    private TextView txt_loading;
    private TextView txt_nocontent;
    private ImageView img_nocontent;

    public LoadingManager(Context context, final ViewGroup parentView, OnRefreshListener listener) {
        this.context = context;
        this.listener = listener;
        initView(parentView);
    }

    public LoadingManager(Context context, final ViewGroup parentView, OnRefreshListener listener, int marginTop) {
        this.context = context;
        this.listener = listener;
        initView(parentView);
        if(loading_container == null){
            return;
        }
        // Casts to MarginLayoutParams, so any parent whose layout params extend it works.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) loading_container.getLayoutParams();
        mp.setMargins(0, marginTop, 0, 0);
        loading_container.setLayoutParams(mp);
    }

    /**
     * Unlike the constructor, this requires RelativeLayout.LayoutParams on the container; other
     * params throw ClassCastException.
     */
    public void setMarginTop(int marginTop){
        if(loading_container == null){
            return;
        }
        RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) loading_container.getLayoutParams();
        mp.setMargins(0, marginTop, 0, 0);
        loading_container.setLayoutParams(mp);
    }

    private void initView(ViewGroup parentView) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With attachToRoot true, inflate returns parentView itself, so the lookups below
            // search the whole parent, not just the loading layout.
            View view = inflater.inflate(R.layout.loading, parentView, true);
            loading_container = view.findViewById(R.id.loading_container);
            // Hidden until showLoading or showRetry makes it visible.
            loading_container.setVisibility(View.GONE);

            loading_progressbar = view.findViewById(R.id.loading_progressbar);

            txt_loading = (TextView) loading_container.findViewById(R.id.txt_loading);
            txt_loading.setVisibility(View.GONE);

            loading_nocontent = view.findViewById(R.id.loading_nocontent);

            img_nocontent = (ImageView) view.findViewById(R.id.img_nocontent);
            txt_nocontent = (TextView) view.findViewById(R.id.txt_nocontent);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        if(loading_container == null){
            return;
        }
        loading_container.setBackgroundColor(backgroundColor);
    }

    public void setLoadingText(String loadingText) {
        // No null check: txt_loading must have been found, and initView left it hidden.
        txt_loading.setText(loadingText);
    }

    /**
     * 网络请求失败时调用，根据当前网络状态判断应该立即重试还是等网络可用后再重试
     */
    public void showRetryAfterNetRequestFail() {
        // Online means the server returned nothing, so a tap retries at once; offline means a tap
        // waits for the network.
        if (Network.getNetworkState() == Network.NetworkMode.NET_WORK_OK) {
            showRetry(R.drawable.default_video, GlobalContext.getString(R.string.response_no_content), false);
        } else {
            showRetry(R.drawable.default_video, GlobalContext.getString(R.string.network_no_avaliable), true);
        }
    }

    public void showRetry(int imageResID, String promptText) {
        showRetry(imageResID, promptText, false);
    }

    /**
     * Each call replaces the image's click listener, so the flag from the latest call decides what
     * a tap does.
     */
    public void showRetry(int imageResID, String promptText, final boolean delayRetryUtilNetWorkOk) {
        if (loading_container == null){
            return;
        }
        loading_container.setVisibility(View.VISIBLE);
        loading_nocontent.setVisibility(View.VISIBLE);
        loading_progressbar.setVisibility(View.GONE);

        img_nocontent.setImageResource(imageResID);
        txt_nocontent.setText(promptText);

        // Only the image is clickable; the prompt text does not start a retry.
        img_nocontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry(delayRetryUtilNetWorkOk);
            }
        });
    }

    public void hideAll() {
        if(loading_container == null){
            return;
        }
        loading_container.setVisibility(View.GONE);
        loading_nocontent.setVisibility(View.GONE);
        loading_progressbar.setVisibility(View.GONE);
    }

    /**
     * Example: offline tap with the flag set; 500 ms later showRetryAfterNetRequestFail checks
     * again, and if now online it shows the no-content prompt whose flag is false, so a second tap
     * calls onRefresh. No refresh happens automatically.
     */
    private void retry(boolean delayUntilNetWorkOk) {
        if (delayUntilNetWorkOk) {
            if (Network.getNetworkState() == Network.NetworkMode.NET_WORK_OK) {
                listener.onRefresh();
            } else {
                // Posting to the main looper keeps the later view changes on the UI thread
                // whatever thread called retry.
                Handler handler = new Handler(Looper.getMainLooper());

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRetryAfterNetRequestFail();
                    }
                }, 500);
            }
        } else {
            listener.onRefresh();
        }
    }

    public void showLoading() {
        // Each view is checked on its own, so a partly failed inflation still shows what was
        // found.
        if(loading_container != null){
            loading_container.setVisibility(View.VISIBLE);
        }
        if(loading_progressbar != null){
            loading_progressbar.setVisibility(View.VISIBLE);
        }
        if(loading_nocontent != null){
            loading_nocontent.setVisibility(View.GONE);
        }
    }

    public void stopLoading() {
        // Only the container is hidden; the spinner and prompt keep their visibility for the next
        // show. There is no null check here.
        loading_container.setVisibility(View.GONE);
    }
}
