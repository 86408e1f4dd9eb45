/*
 * Shows a web page in a WebView, started through jumpToWebViewActivity, which puts the address
 * under the "url" extra. onCreate reads that extra, passes it through HttpUtils.apiUrl and loads
 * the result. The title is always the fixed withdrawal-explanation text, whatever page is opened.
 * The back arrow finishes the screen.
 */
package com.dradatec.haoshua.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.dradatec.haoshua.R
import com.dradatec.haoshua.base.activity.HSBaseActivity
import com.haoshua.networklibrary.http.HttpUtils

//   展示网页界面
class WebViewActivity : HSBaseActivity() {
    private var img_back: ImageView? = null
    private var tv_main_title: TextView? = null
    private var tv_right: View? = null
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusbarColor(resources.getColor(R.color.line_dddddd))
        setContentView(R.layout.webview_activity)
        tv_main_title = findViewById<View>(R.id.tv_main_title) as TextView
        tv_main_title!!.text = "提现说明"
        tv_right = findViewById(R.id.tv_right)
        tv_right!!.visibility = View.GONE
        img_back = findViewById(R.id.img_back)
        img_back!!.setOnClickListener(this)
        webView = findViewById<WebView>(R.id.wbu_view)
        // getStringExtra returns null when the screen is started without this extra;
        // jumpToWebViewActivity always sets it.
        val url = intent.getStringExtra("url")
        webView.loadUrl(HttpUtils.apiUrl(url))
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.img_back) {
            finish()
        }
    }

    companion object {
        /**
         * The "url" key must match the one read in onCreate.
         */
        fun jumpToWebViewActivity(context: Context, url: String){
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

}
