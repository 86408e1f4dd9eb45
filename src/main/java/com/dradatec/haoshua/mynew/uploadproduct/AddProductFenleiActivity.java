/*
 * Screen that takes one text entry and posts it as category_name to a remote endpoint, sending the
 * current user's token as a header. onCreate styles the status bar, inflates the layout, binds the
 * views and sets the title and right-hand labels. Taps on the back icon or the right-hand label go
 * to onViewClicked, which either finishes or calls save. save checks for a user with a token and a
 * non-empty field before sending; its callback reports the result by toast, closes the screen on
 * success and opens the login screen when the token has lapsed.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class AddProductFenleiActivity extends HSBaseActivity {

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
     * Handle returned by ButterKnife.bind; unbinding it clears the view fields and click
     * listeners, so no view may be touched after onDestroy.
     */
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call runs the setStatusbarColor override below, and it happens before
        // setContentView.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this,true);
        setContentView(R.layout.activity_add_product_fenlei);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView relies on the bound fields.
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("新增分类");
        tvRight.setText("保存");
    }

    /**
     * Starts false and is set to true by setStatusbarColor, which onCreate always calls.
     */
    protected boolean hasSetStatusbarColor = false;

    @Override
    public void setStatusbarColor(int color) {
        // Records the call first, then applies the colour and the light mode through
        // HSStatusbarUtils.
        hasSetStatusbarColor = true;
        HSStatusbarUtils.with(this).setColor(color).init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unbinds when bind returned a handle.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the two ids in the @OnClick list reach here; any other id matches no case and does
        // nothing.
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
        // With no user or no token, nothing is sent and no message is shown; only the empty-name
        // case gets a toast.
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if(curruntUser == null){
            return;
        }
        if(curruntUser.getTokenInfo() == null || curruntUser.getTokenInfo().getToken() == null){
            return;
        }
        // The check is on the untrimmed text, so a name of "  " is not empty and is sent as typed.
        if(TextUtils.isEmpty(edittext.getText().toString())){
            HSToastUtil.show("请输入分类名称");
            return;
        }
        // The name is passed as the EditText's Editable rather than a String, and the token header
        // reuses the value checked above.
        HttpUtils.with(this)
                .url("https://api.shop.example/shop/add_category")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParam("category_name", edittext.getText())
        .execute(new EngineCallBack() {
            @Override
            public void onError(Exception e) {
                HSToastUtil.show(""+e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                HSToastUtil.show("添加成功");
                // The screen closes only on success, after the toast.
                finish();
            }

            @Override
            public void noNetWorkConnect() {
                HSToastUtil.show("网络异常，请稍后再试...");
            }

            @Override
            public void onFailResponse(HttpResBean httpResBean) {
                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
            }

            @Override
            public void onTokenLapse() {
                // Login is opened on the UI thread, and this screen stays underneath it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(AddProductFenleiActivity.this, AccountLoginAct.class));
                    }
                });
            }
        });
    }
}
