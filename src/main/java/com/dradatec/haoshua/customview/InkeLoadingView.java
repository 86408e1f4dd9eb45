/*
 * A loading indicator that centers its progress bar in a square one fifteenth of the screen width.
 * show and hide only toggle visibility between VISIBLE and GONE.
 */
package com.dradatec.haoshua.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.utils.ScreenUtils;

public class InkeLoadingView extends IngKeeBaseView {
    public InkeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Integer division: if the screen width is 1080px, the square is 72x72px.
        int width = ScreenUtils.getScreenWidth(context) / 15;
        // With this view as root, the inflater attaches the layout and returns the root. inflate
        // is therefore this view itself, and the cast holds because the base class is a
        // FrameLayout.
        FrameLayout inflate = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.inke_loading_progress_view, this);
        ProgressBar loadingProgressar = (ProgressBar) inflate.findViewById(R.id.loading_progressbar);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, width);
        param.gravity = Gravity.CENTER;
        loadingProgressar.setLayoutParams(param);
        inflate.setLayoutParams(param);
        if (getVisibility() == View.VISIBLE) {
            show();
        }

    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
