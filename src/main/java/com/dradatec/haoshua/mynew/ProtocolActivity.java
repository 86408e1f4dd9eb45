/*
 * Shows a web page in a WebView, with the title and address taken from the launching Intent's
 * "title" and "url" extras. The address is passed through HttpUtils.apiUrl before it loads. Views
 * are bound with ButterKnife after the layout is set and unbound in onDestroy, and the back image
 * finishes the activity.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

public class ProtocolActivity extends HSBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.webView)
    WebView webView;
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color and icons are set before the layout is inflated.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_business_protocol);

        // This must follow setContentView, since the binding looks up views from the window;
        // before that every required view would be missing.
        mBind = ButterKnife.bind(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (Build.VERSION.SDK_INT >= 21) {
                    webView.getSettings().setMixedContentMode(0);
                }
                handler.cancel();
            }
        });

        Intent it = getIntent();
        // Either extra may be missing. The title is then set to null, and apiUrl receives a null
        // url.
        if (null != it) {
            String title = it.getStringExtra("title");
            String url = it.getStringExtra("url");

            tvMainTitle.setText(title);

            webView.loadUrl(HttpUtils.apiUrl(url));


            // This logs the raw extra, not the address returned by apiUrl.
            Log.e("web界面", "" + url);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the back button listener. Calling it a second time
        // would throw.
        mBind.unbind();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
