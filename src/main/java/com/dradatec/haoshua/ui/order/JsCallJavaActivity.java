/*
 * Hosts an H5 page in a WebView and bridges it to native screens. onCreate configures the WebView,
 * appends the login token and a client type to the URL taken from the intent, and loads that URL.
 * Page navigations pass through shouldOverrideUrlLoading: Alipay pay URLs go to the Alipay SDK,
 * other http(s) URLs are loaded directly, and other schemes go to external apps. Page scripts call
 * the AndroidAndJSInterface methods exposed as window.Android; these open screens, share to WeChat
 * through UMeng, or buy a card through the server and Alipay. The decorated URL is remembered in
 * h5requestUrl, and the progress overlay shown before sharing is hidden again by the share
 * listener.
 */
package com.dradatec.haoshua.ui.order;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dradatec.haoshua.MainActivity;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.CouponActivityNew;
import com.dradatec.haoshua.mynew.LiansuoShopListActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.pay.AliPayUtil;
import com.dradatec.haoshua.utils.pay.OnPayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallJavaActivity extends HSBaseActivity  {
    /**
     * Intent extra keys read in onCreate; callers, newWeb among them, put the page URL and an
     * optional title under these keys.
     */
    public static String LOAD_URL="LOAD_URL";
    public static String TITLE="TITLE";
    private WebView webView;
    private LinearLayout linear_Progress;
    private PopupWindow popUmengShare;
    private TextView tv_main_title;
    private RelativeLayout rl_title_bar;
    private ImageView img_back;
    //用来记录H5页面访问时候的路径
    private String h5requestUrl=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this,true);

        setContentView(R.layout.activity_js_call_java);
        linear_Progress=(LinearLayout)findViewById(R.id.linear_Progress);
        webView=(WebView)findViewById(R.id.webview);
        tv_main_title=(TextView) findViewById(R.id.tv_main_title);
        rl_title_bar=(RelativeLayout) findViewById(R.id.rl_title_bar);
        img_back=(ImageView) findViewById(R.id.img_back);
        // The title-bar back button walks back through the page history first and closes the
        // activity only when there is nothing to go back to. onKeyDown applies the same rule to
        // the hardware back key.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else{
                    JsCallJavaActivity.this.finish();
                }
            }
        });
        WebSettings setting=webView.getSettings();

        //设置是否支持JavaScript的调用
        setting.setJavaScriptEnabled(true);
        //设置缩放比列
        setting.setBuiltInZoomControls(true);
        //允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Connectivity is read only once, here, so the cache mode chosen at creation stays for the
        // life of this page.
        if (HttpUtils.isConnect){
            //默认缓存策略
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else {
            //优先读取本地缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //设置可以打开多个窗口
        webView.getSettings().setSupportMultipleWindows(true);
        //开启localStorage
        webView.getSettings().setDomStorageEnabled(true);
        //开启应用缓存
        webView.getSettings().setAppCacheEnabled(true);
        //设置UA 为手机app 上定义的UA
        setting.setUserAgentString("ShiJiuForAndroid");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is not shown. On API 21 and
                // later, mixed HTTP content is also forbidden from then on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("tag", "intercept url=" + url);
               // The "http" prefix check also matches https URLs. Such URLs go first to the Alipay
               // SDK, which returns true when it recognised a payment page and took it over. Its
               // callback later supplies the URL the payment flow returns to.
               if (url.startsWith("http") || url.startsWith("https")) {
                    //使用支付宝的支付接口
                    final PayTask task = new PayTask(JsCallJavaActivity.this);
                    boolean isAliPayScheme = task.payInterceptorWithUrl(url,true,new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // 支付宝支付结果，在这里处理商户的结果处理
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                // Loading is posted to the UI thread so that the WebView is
                                // touched only from there, whatever thread delivers the pay
                                // result.
                                JsCallJavaActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(url);
                                        // 支付结束返回你的应用
                                    }
                                });
                            }
                        }
                    });
                    if (!isAliPayScheme) {
                        //不是支付宝支付请求直接加载
                        webView.loadUrl(url);
                    }
                } else {
                    // Non-http schemes are handed to whichever app handles them. If no app is
                    // installed for the scheme, the link is logged and ignored instead of
                    // crashing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("tag", "no activity for url=" + url);
                    }
                }
               // Because this always returns true, the WebView never follows a link on its own;
               // every navigation goes through the loadUrl calls above.
               return true;
            }
        });
        // Page scripts reach this object's methods as window.Android. On API 17 and later, only
        // the methods annotated @JavascriptInterface are visible to them.
        webView.addJavascriptInterface(new AndroidAndJSInterface(),"Android");

        Intent intent=getIntent();
        if (intent!=null) {
            // If the resulting URL is null or empty, nothing is loaded and h5requestUrl stays
            // null; only the title logic below still runs.
            String loadUrl = HttpUtils.apiUrl(intent.getStringExtra(LOAD_URL));
            String title=intent.getStringExtra(TITLE);
            if(!TextUtils.isEmpty(loadUrl)){
                //判断URL后面是否拥有问号
                String requestUrl=null;
                // The separator depends on whether a query string already exists. For example,
                // "page?id=5" becomes "page?id=5&token=T&client_type=1" for a logged-in user, and
                // "page" becomes "page?client_type=1" for a logged-out one.
                if(loadUrl.contains("?")){
                    loadUrl=loadUrl+"&";
                }else{
                    loadUrl=loadUrl+"?";
                }
                //如果是登陆的状态下
                if(AccountManagerNew.getInstance().isUserLogin()){
                    // Requires that a logged-in user has token info. The full URL, token included,
                    // is kept in h5requestUrl; the log line below prints the URL before the
                    // parameters are added.
                    requestUrl=loadUrl+"token="+ AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken()+"&client_type=1";
                    h5requestUrl=requestUrl;
                    webView.loadUrl(requestUrl);
                }else{
                    requestUrl=loadUrl+"client_type=1";
                    h5requestUrl=requestUrl;
                    webView.loadUrl(requestUrl);
                }
                Log.e("h5请求地址",loadUrl);
            }
              // An explicit TITLE wins. Otherwise the current history entry's title is used, and a
              // fixed fallback text is used when there is no entry.
              if(!TextUtils.isEmpty(title)){
                tv_main_title.setVisibility(View.VISIBLE);
                tv_main_title.setText(title);
            }else{
                  String webTitle = getWebTitle();
                  if (webTitle != null) {
                      tv_main_title.setVisibility(View.VISIBLE);
                      tv_main_title.setText(webTitle);
                  }else {
                      tv_main_title.setText("好味");
                  }
            }
        }
    }
    class  AndroidAndJSInterface{
        @JavascriptInterface
        public void  newWeb(String url,String title){
            Intent intent=new Intent(JsCallJavaActivity.this,JsCallJavaActivity.class);
            intent.putExtra(LOAD_URL,url);
            intent.putExtra(TITLE,title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goHomeFun(){
            Intent intent=new Intent(JsCallJavaActivity.this, MainActivity.class);
            startActivity(intent);
            JsCallJavaActivity.this.finish();
        };
        @JavascriptInterface
        public void shareFun(final String title, final String desc, final String thumbnail_url, final String bargain_url) {
              ThreadUtils.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      contentShare(SHARE_MEDIA.WEIXIN,thumbnail_url,title,desc,bargain_url);
                  }
              });
        }

        @JavascriptInterface
        public void login() {
            Log.e("接受到H5需要登录的消息","接受到H5需要登录的消息");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A login request is honoured only if this page loaded a URL in onCreate;
                    // otherwise a toast reports an address problem.
                    if(!TextUtils.isEmpty(h5requestUrl)){
                        Intent intent=new Intent(JsCallJavaActivity.this, AccountLoginAct.class);
                        startActivity(intent);
                    }else{
                        HSToastUtil.show("地址异常");
                    }

                }
            });

        }
        @JavascriptInterface
        public void merchantDetail(final int user_id) {
            // The id is sent as a string extra, together with fixed user_TYPE and is_follow
            // values, to UserCenterActivity.
            Log.e("接受到H5--查看商户详情","user_id："+user_id);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(JsCallJavaActivity.this, UserCenterActivity.class);
                    intent.putExtra("user_info", user_id + "");
                    intent.putExtra("user_TYPE", "2");
                    intent.putExtra("is_follow", "0");
                    startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void chainDetail(int chain_id) {
            // Unlike most calls here, this one puts the chain id in as an int extra and starts the
            // activity directly from the bridge thread.
            Intent intent=new Intent(JsCallJavaActivity.this, LiansuoShopListActivity.class);
            intent.putExtra("SHOP_BEAN_CHAIN_ID",chain_id);
            startActivity(intent);

        }


        @JavascriptInterface
        public void getUserAgentFun(String useragent) {
                // Shows whatever text the page passes in as a toast.
                HSToastUtil.show(useragent);
        }

        @JavascriptInterface
        public void showcontacts() {

        }

        /**
         * H5通知支付结果，1成功  非1 失败
         * 无论结果如何都关闭当前页面
         * @param status
         */
        @JavascriptInterface
        public void paySuccess(String status) {
            if(status.equals("1")){
                JsCallJavaActivity.this.finish();
            }else{
                JsCallJavaActivity.this.finish();
            }
        }
        /**
         * 判断是否有登录 ，和是否已经是当前用户
         * @param eatcardId
         */
        @JavascriptInterface
        public void buyEatCard(final int eatcardId) {
            Log.e("js buyEatCard","h5 传递过来的eatcard_id==="+eatcardId);
            // A purchase needs a logged-in user with a user object. A caller who fails this check
            // is sent to login under the same h5requestUrl rule as login().
            if(AccountManagerNew.getInstance().isUserLogin()&&AccountManagerNew.getInstance().getCurruntUser()!=null){
                //用户类型 2表示商铺
                if(AccountManagerNew.getInstance().getCurruntUser().getUser_type().equals("2")){
                    // Shop accounts are refused with a toast before any request is sent.
                    HSToastUtil.show("此卡暂不支持商户购买");
                }else{
                    // Posts the card id with pay_type 2 and the user's token as a header. The
                    // reply's data.result string is handed to AliPayUtil to start payment.
                    HttpUtils.with(JsCallJavaActivity.this)
                            .url("https://api.haowei.example/eatcard/pay")
                            .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                            .addParam("eatcard_id",eatcardId)
                            .addParam("pay_type", 2)
                            .post().execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception e) {
                            HSToastUtil.show(e.getMessage() + "");
                        }

                        @Override
                        public void onSuccess(final String result) {
                            // The reply is handled on the UI thread because the payment flow,
                            // toasts and popup that follow all start from here.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<String> eatCardIdList = new ArrayList<>();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // A missing or null data field ends the handling silently.
                                        // A data object without result makes getString throw, and
                                        // the JSONException message is shown as a toast.
                                        if (!jsonObject.isNull("data")) {
                                            JSONObject object=jsonObject.getJSONObject("data");
                                            if(object!=null){
                                                String payData = object.getString("result");
                                                if (!TextUtils.isEmpty(payData)) {
                                                    Log.e("畅吃卡购买result",payData);
                                                    AliPayUtil aliPayUtil = new AliPayUtil();
                                                    aliPayUtil.daShangPayOrEatCardBuy(JsCallJavaActivity.this, payData, new OnPayListener() {
                                                        @Override
                                                        public void onPaySuccessful(Map<String, String> resultMap) {
                                                            try {
                                                                // A successful payment shows the purchase-complete
                                                                // popup, posted to the UI thread.
                                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        View view = new View(JsCallJavaActivity.this);
                                                                        showBuyOverDialog(JsCallJavaActivity.this, view);
                                                                    }
                                                                });

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                Log.e("Utils", "error:" + e.getMessage());
                                                            }
                                                        }

                                                        @Override
                                                        public void onPayError(String erroeMessage) {
                                                            HSToastUtil.show("支付失败");
                                                        }
                                                    });
                                                } else {
                                                    HSToastUtil.show("服务器异常，稍后再试");
                                                }
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        HSToastUtil.show(e.getMessage());
                                    }

                                }
                            });

                        }

                        @Override
                        public void onFailResponse(HttpResBean httpResBean) {
                            HSToastUtil.show(httpResBean.getMsg());
                        }

                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常");
                        }

                        @Override
                        public void onTokenLapse() {
                            HSToastUtil.show("token失效请重新登录");
                            // An expired token shows a toast and then opens the login screen on
                            // the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent=new Intent(JsCallJavaActivity.this, AccountLoginAct.class);
                                    startActivity(intent);
                                }
                            });

                        }
                    });
                }
            }else{
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!TextUtils.isEmpty(h5requestUrl)){
                            Intent intent=new Intent(JsCallJavaActivity.this, AccountLoginAct.class);
                            startActivity(intent);
                        }else{
                            HSToastUtil.show("地址异常");
                        }

                    }
                });
            }
        }
    }

    /**
     * Holds the most recent purchase popup so its buttons can dismiss it; each showBuyOverDialog
     * call replaces it.
     */
    private PopupWindow window;

    /**
     * The popup fills the screen and is centred relative to the anchor view. Confirming dismisses
     * it, opens the coupon list and finishes this page; the close icon only dismisses it.
     */
    public void showBuyOverDialog(Context context, View view) {

        View popView = LayoutInflater.from(context).inflate(R.layout.layout_pop_buy_over, null);
        TextView
                tv_commit = (TextView) popView.findViewById(R.id.tv_commit);
        ImageView close = (ImageView) popView.findViewById(R.id.close);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏提示
                if (window != null) {
                    window.dismiss();
                }
                Intent intent1 = new Intent(JsCallJavaActivity.this, CouponActivityNew.class);
                startActivity(intent1);
                JsCallJavaActivity.this.finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null) {
                    window.dismiss();
                }
            }
        });

        // Focusable and outside-touchable with a background drawable set, so a tap outside the
        // content or the back key dismisses the popup.
        window = new PopupWindow(popView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setFocusable(true);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);

    }
    //显示旋转对话框
    private void showDiglog(){
        // Shows the progress overlay from any thread. umShareListener hides it again when sharing
        // succeeds, fails or is cancelled.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linear_Progress.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Dismisses an earlier share popup if one is set, then builds a UMeng web card from the link,
     * title, description and thumbnail URL. It shows the progress overlay and starts the share;
     * the outcome arrives in umShareListener.
     */
    private void contentShare(final SHARE_MEDIA name, String url, String titleStr, String descStr, String bargain_url) {
        if (popUmengShare!=null) {
            popUmengShare.dismiss();
        }
        Log.e("UMeng分享","title:"+titleStr+"\r\n"+
                "desc:"+descStr+"\r\n"+
                "thumbnail_url:"+url+"\r\n"+
                "bargain_url:"+bargain_url);
        if(this instanceof Activity){
            UMImage image=new UMImage(this,url);
            //分享的链接地址
            UMWeb web=new UMWeb(bargain_url);
            web.setTitle(titleStr);
            web.setThumb(image);
            web.setDescription(descStr);
            showDiglog();
            new ShareAction(this).setPlatform(name)
                    .withMedia(web)
                    .setCallback(umShareListener).share();
        }else{
            Toast.makeText(this,"Context异常",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * onStart does nothing. The other three callbacks each hide the overlay shown by contentShare
     * and report the outcome in a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            linear_Progress.setVisibility(View.GONE);
            Toast.makeText(JsCallJavaActivity.this, "分享成功了", Toast.LENGTH_LONG).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            linear_Progress.setVisibility(View.GONE);
            Toast.makeText(JsCallJavaActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            linear_Progress.setVisibility(View.GONE);
            Toast.makeText(JsCallJavaActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in page history while there is any; otherwise the
        // default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the title of the current history entry, or null when the history has no current
     * item. That can happen when this runs right after loadUrl in onCreate, because loading is
     * asynchronous.
     */
    private String getWebTitle(){
        //获得title
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();

        String webTitle=null;
        WebHistoryItem webHistoryItem = webBackForwardList.getCurrentItem();
        if(webHistoryItem != null){
            webTitle=webHistoryItem.getTitle();
        }
        return webTitle;
    }
}
