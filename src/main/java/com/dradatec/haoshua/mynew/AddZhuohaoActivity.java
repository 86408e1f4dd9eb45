/*
 * A screen with a single text field whose save action sends the entered value to the server as a
 * new table number. onCreate styles the status bar, inflates the layout, binds the views and sets
 * the title texts, in that order. Tapping the right-hand title text runs save(), which checks for
 * a logged-in user with a token and a non-empty entry before posting; the back image simply
 * finishes the screen. Network results are reported through toasts, and an expired token opens the
 * login screen.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

public class AddZhuohaoActivity extends HSBaseActivity {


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
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.edittext)
    EditText edittext;
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroy can release the view references.
     */
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        //设置黑色字体的状态栏
        StatusBarUtil.setDarkStatusIcon(this,true);

        setContentView(R.layout.activity_add_zhuohao);
        // Binding must follow setContentView because the lookup searches the window's inflated
        // views, and initView in turn relies on the bound title fields.
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("新增桌号");
        tvRight.setText("保存");
    }

    /**
     * 设置沉浸式状态栏颜色
     *
     * @param color 颜色值
     */
    @Override
    public void setStatusbarColor(@ColorInt int color) {
        // Sets the hasSetStatusbarColor flag before delegating the actual colouring to
        // HSStatusbarUtils.
        hasSetStatusbarColor = true;
        HSStatusbarUtils.with(this)
                .setColor(color)
                .init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind stays null if onCreate did not reach the bind call, so the check avoids a
        // NullPointerException here.
        if (mBind != null)
            mBind.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                save();
                break;
        }
    }

    private void save() {
        // A missing user or token ends the save silently with no toast, so the button appears to
        // do nothing when logged out.
        UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
        if (user == null)
            return;

        if (user.getTokenInfo() == null || user.getTokenInfo().getToken() == null) {
            return;
        }

        // An empty entry shows a prompt toast and sends nothing; whitespace-only text such as "  "
        // is not empty for TextUtils.isEmpty and is sent as is.
        if (TextUtils.isEmpty(edittext.getText().toString())) {
            HSToastUtil.show("请输入桌号");
            return;
        }
        // The token goes in a request header, and the EditText content goes as the table_num
        // parameter.
        HttpUtils.with(this).url("https://api.shop-service.example/shop/add_shop_table")
                .header("token", user.getTokenInfo().getToken())
                .post().addParam("table_num", edittext.getText()).execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of throwing.
                HSToastUtil.show("" + e.getMessage());
            }


            @Override
            public void onSuccess(String result) {
                HSToastUtil.show("桌号添加成功");
                // The screen closes only after the server has accepted the add; on every other
                // outcome it stays open so the user can retry.
                finish();
            }


            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常，请稍后再试...");
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                // For example, a response with code 400 and msg "bad" is shown as "code:400, bad".
                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());

            }

            @Override
            public void onTokenLapse() {
                // Starts the login screen on the UI thread; this screen is not finished and stays
                // on the back stack beneath it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(AddZhuohaoActivity.this, AccountLoginAct.class));

                    }
                });
            }
        });
    }
}
