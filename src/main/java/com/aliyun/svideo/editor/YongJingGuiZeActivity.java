package com.aliyun.svideo.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 佣金比例规则：标题栏显示 extra "title"，下面用 WebView 打开 extra "url"。
 */
public class YongJingGuiZeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);

        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        TextView tv_main_title = findViewById(R.id.tv_main_title);

        WebView webView = findViewById(R.id.wbu_view);
        // 页面里的链接留在本页打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        tv_main_title.setText(intent.getStringExtra("title"));
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
