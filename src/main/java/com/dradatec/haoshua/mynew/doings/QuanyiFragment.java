/*
 * A fragment titled "服务" that shows a web page in a WebView, with the user's token in the address
 * when someone is logged in. onCreateView makes the status bar transparent with dark icons,
 * inflates and binds the layout, sets the title, and calls initView to set up and load the page.
 * The page calls back through a JavaScript bridge whose methods open other screens: web pages, the
 * home activity, a merchant's profile or a chain's shop list. onResume sets up the status bar
 * again each time the fragment comes back.
 */
package com.dradatec.haoshua.mynew.doings;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.MainActivity;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.HSBaseFragment;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.mynew.LiansuoShopListActivity;
import com.dradatec.haoshua.mynew.doings.adapter.PopularactivitesAdapter;
import com.dradatec.haoshua.mynew.doings.bean.PopularaActivitesBeanInfo;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QuanyiFragment extends HSBaseFragment {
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
    @BindView(R.id.webview)
    WebView webView;
    private Unbinder unbinder;

    private PopularactivitesAdapter popularactivitesAdapter;
    private List<PopularaActivitesBeanInfo> dateList = new ArrayList<>();


    private OnSelectListener mOnSelectListener = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the status bar setup is applied again
        // each time the fragment returns to the foreground.
        HSStatusbarUtils.with(getActivity()).init();
    }

    /**
     * Takes no arguments and sets no arguments Bundle.
     */
    public static QuanyiFragment newInstance() {
        QuanyiFragment mineFragment = new QuanyiFragment();
        return mineFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar is set up before the layout is inflated.
        StatusBarUtil.setTransparent(getActivity());
        StatusBarUtil.setDarkStatusIcon(getActivity(), true);
        View view = inflater.inflate(R.layout.fragment_quanyi, container, false);
        // Binding must come before the title is set and before initView, since both use bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        tvMainTitle.setText("服务");
        initView();
        return view;
    }

    private void initView() {
        //网页兼容设置
        WebSettings webSettings = webView.getSettings();
        //设置使用够执行JS脚本
        webSettings.setJavaScriptEnabled(true);
        //设置启动缩放支持
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//JS自动打开窗口
        //判断是否有网络
        if (HttpUtils.isConnect) {
            //根据接口优先加载缓存 如果网络正常就跟新 网络不好则显示网络缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.getSettings().setSupportMultipleWindows(true);//多窗口
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        //设置自定义User-Agent字符串
        webSettings.setUserAgentString("ShiJiuForAndroid");
        // On any certificate error the load is cancelled rather than continued. On API 21 and
        // above mixed HTTP content is also blocked from then on.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                handler.cancel();
            }
        });
        //js交互
        webView.addJavascriptInterface(new AndroidAndJSInterface(), "Android");
        // Builds the address like the other fragment does. Logged in gives
        // "...is_tabbar=1&token=T&client_type=1". A guest gets "...is_tabbar=1&client_type=1".
        if (!TextUtils.isEmpty("https://h5.shop.example/#/catList?is_tabbar=1")) {
            StringBuilder sbUrl = new StringBuilder("https://h5.shop.example/#/catList?is_tabbar=1");
            sbUrl.append("&");//加上地址&
            if (AccountManagerNew.getInstance().isUserLogin()) {
                //拼接token
                sbUrl.append("token=" + AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken());
                sbUrl.append("&client_type=" + "1");
                webView.loadUrl(HttpUtils.apiUrl(sbUrl.toString()));
            } else {
                sbUrl.append("client_type=" + "1");

                webView.loadUrl(HttpUtils.apiUrl(sbUrl.toString()));
            }
            // The logged address has the token value masked up to the next "&".
            Log.e("h5请求地址", sbUrl.toString().replaceAll("token=[^&]*", "token=***"));
        }
    }

    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Exposed to the page as "Android". Its methods are called on the WebView's JavaScript thread.
     * Only merchantDetail posts its work to the UI thread; the others start their activity
     * straight from that thread.
     */
    class AndroidAndJSInterface {
        @JavascriptInterface
        public void newWeb(String url, String title) {
            Intent intent = new Intent(getActivity(), JsCallJavaActivity.class);
            intent.putExtra(JsCallJavaActivity.LOAD_URL, url);
            intent.putExtra(JsCallJavaActivity.TITLE, title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goHomeFun() {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
        }

        /**
         * The numeric id is passed as a string extra. For example, 15 becomes "15", with user type
         * "2" and follow state "0".
         */
        @JavascriptInterface
        public void merchantDetail(int user_id) {
            Log.e("接受到H5--查看商户详情", "user_id：" + user_id);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("user_info", user_id + "");
                    intent.putExtra("user_TYPE", "2");
                    intent.putExtra("is_follow", "0");
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void getUserAgentFun(String message) {
            HSToastUtil.show(message);
        }

        @JavascriptInterface
        public void showcontacts() {
        }

        @JavascriptInterface
        public void chainDetail(int chainId) {
            Intent intent = new Intent(getContext(), LiansuoShopListActivity.class);
            intent.putExtra("SHOP_BEAN_CHAIN_ID", chainId);
            startActivity(intent);
        }
    }

    public interface OnSelectListener {
        /**
         * Callback shape for a type and an id supplied by the page.
         */
        void onSelect(String type, String id);
    }
}
