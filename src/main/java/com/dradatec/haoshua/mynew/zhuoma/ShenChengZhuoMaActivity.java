/*
 * Loads the list of code templates from the server and shows them as a card carousel, with each
 * card's image from a template URL and its caption from the template name. On success the response
 * is parsed, copied into dataBeans on the UI thread, and turned into a CardViewadapter whose pages
 * are scaled by ViewPageZIDeng. While the pager scrolls, p tracks the template under its scroll
 * position. The select button then opens XiaoHaoActivity with that template as the "type" extra.
 * getData starts before initView, but its handlers read dataBeans, mRlPgb and mVpImg, which
 * initView assigns.
 */
package com.dradatec.haoshua.mynew.zhuoma;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.google.gson.Gson;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.bean.ZhuoMaMoBanListBean;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShenChengZhuoMaActivity extends HSBaseActivity {
    private Button mBuXuanze;
    private ViewPager mVpImg;
    /**
     * Template at the pager's last reported scroll position; it stays null until the pager reports
     * one, and that null is what tiaoXuanhao sends in that case.
     */
    private ZhuoMaMoBanListBean.DataBean p;
    private RelativeLayout mHeadRootView;
    private ImageView mImgBack;
    private TextView mTvMainTitle;
    private ProgressBar mProgressBar1;
    private TextView mTvRight;
    private ImageView mImgRight;
    private View mViewTopTitleLine;
    private RelativeLayout mRlPgb;
    private ProgressBar mPb;

    /**
     * Templates in page order: index i here is page i of mVpImg and entry i of the two string
     * lists built in initdata.
     */
    private ArrayList<ZhuoMaMoBanListBean.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSStatusbarUtils.statusBarWhiteLightMode(this);
        HSStatusbarUtils.with(this).init();
        setContentView(R.layout.activity_sheng_cheng_zhuo_ma);
        getData();
        initView();
    }

    private void initView() {
        mVpImg = findViewById(R.id.vp_img);
        mBuXuanze = findViewById(R.id.bu_xuanze);
        ImageView imgBack = findViewById(R.id.img_back);
        // Opens the next screen with the template in p, then resets the status bar colour to
        // white.
        mBuXuanze.setOnClickListener((v -> {
            tiaoXuanhao();
            StatusBarUtil.setColor(this, getResources().getColor(R.color.alivc_base_white));
        }));
        //返回的点击事件
        imgBack.setOnClickListener(v -> {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.alivc_base_white));
            finish();
        });
        dataBeans = new ArrayList<>();
        mHeadRootView = (RelativeLayout) findViewById(R.id.head_root_view);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        mProgressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        mViewTopTitleLine = findViewById(R.id.view_top_title_line);
        mRlPgb = (RelativeLayout) findViewById(R.id.rl_pgb);
        mPb = (ProgressBar) findViewById(R.id.pb);
    }

    //请求数据
    private void getData() {
        // A POST with no body parameters; the outcome arrives through one of the EngineCallBack
        // methods below.
        HttpUtils.with(this)
                .url("https://api.shop.example/shop/get_code_template_list")
                .post()
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                        mRlPgb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Parsing happens on the callback's thread, and only the view work is
                        // posted to the UI thread.
                        ZhuoMaMoBanListBean listBean = new Gson().fromJson(result, ZhuoMaMoBanListBean.class);
                        try {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRlPgb.setVisibility(View.GONE);
                                    // A code of 1 marks success; any other code shows a failure
                                    // toast and builds no pager.
                                    if (listBean.getCode() == 1) {
                                        List<ZhuoMaMoBanListBean.DataBean> data = listBean.getData();
                                        // An empty data list still reaches initdata, which then
                                        // builds a pager with zero pages.
                                        if (data.size() != 0) {
                                            dataBeans.addAll(data);
                                        }
                                        initdata();
                                    } else {
                                        HSToastUtil.show("数据请求失败");
                                    }

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            HSToastUtil.show(e.getMessage());
                        }

                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show(httpResBean.getMsg());
                            }
                        });
                    }

                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On an expired token the login screen is opened on top, and this
                                // activity stays in the back stack.
                                startActivity(new Intent(ShenChengZhuoMaActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    private void tiaoXuanhao() {
        Intent intent = new Intent(ShenChengZhuoMaActivity.this, XiaoHaoActivity.class);
        // This putExtra call passes the template bean itself, so DataBean must be Serializable or
        // Parcelable; a null p is passed as it is.
        intent.putExtra("type", p);
        startActivity(intent);
    }


    //声明集合封装数据
    private void initdata() {
        // Two parallel lists: strings holds the image URLs and strings1 the captions, both at the
        // same index as dataBeans.
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<String> strings1 = new ArrayList<>();
        for (int i = 0; i < dataBeans.size(); i++) {
            strings.add(dataBeans.get(i).getTemplate_url());
            strings1.add(dataBeans.get(i).getTemplate_name());
        }
        CardViewadapter cardViewadapter = new CardViewadapter(this, strings, strings1);
        mVpImg.setAdapter(cardViewadapter);
        // Keeps two pages on each side of the current one alive, so the neighbouring cards that
        // peek in are already built and scaled.
        mVpImg.setOffscreenPageLimit(2);
        mVpImg.setPageMargin(100);
        // With clipping off, a centred card scaled up to 1.2 by ViewPageZIDeng can draw past its
        // own bounds and over the 100-pixel page margin.
        mVpImg.setClipChildren(false);
        mVpImg.setPageTransformer(true, new ViewPageZIDeng());
        mVpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Guards against positions beyond the loaded templates; with zero templates p is
                // never set.
                if (i < dataBeans.size()) {
                    // Because the first argument is the leftmost visible page, a drag from page 2
                    // to 3 keeps p at template 2 until the scroll lands on 3.
                    p = dataBeans.get(i);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
