/*
 * Edits the name of one dish category. The category arrives as a serialized
 * CartInfo.DataBean.ListsBean under the "caipinFenLeiBean" intent extra, and its name is put into
 * the text field. Tapping the title bar's "保存" posts the category_id and the new name to the
 * server with the user's token. A success callback shows a toast and closes the screen; failures
 * only show a toast or, for an expired token, open the login screen. Views are bound with
 * ButterKnife after setContentView and unbound in onDestroy.
 */
package com.dradatec.haoshua.mynew.uploadproduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

public class UpdateCaipinFenleiActivity extends HSBaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; reading them before that call gives null.
     */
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
     * Kept so onDestroy can release the bindings and click listeners.
     */
    private Unbinder mBind;
    /**
     * The category being edited. It stays null when the intent has no such extra, and its id is
     * what the save request sends.
     */
    private CartInfo.DataBean.ListsBean caipinFenLeiBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(this.getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_update_caipin_fenlei);
        // Binding must follow setContentView, because the bindings look the views up in the
        // window's decor view.
        mBind = ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            caipinFenLeiBean = (CartInfo.DataBean.ListsBean) intent.getSerializableExtra("caipinFenLeiBean");
            if (caipinFenLeiBean != null)
                initData(caipinFenLeiBean);
        }
        tvMainTitle.setText("更新菜品分类");
        tvRight.setText("保存");
    }

    private void initData(CartInfo.DataBean.ListsBean listsBean) {
        if (listsBean != null) {
            edittext.setText(listsBean.getCategory_name());
            Editable etext = edittext.getText();
            // Moves the cursor to the end of the prefilled name; for a five-character name, for
            // example, the selection is set to index 5.
            edittext.setSelection(etext.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null)
            mBind.unbind();
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right: //保存 更新分类
                updateFenLei();
                break;
            default:
        }
    }

    private void updateFenLei() {
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        // Without a logged-in user or token, the method returns without any message.
        if (curruntUser == null)
            return;
        if (curruntUser.getTokenInfo() == null || curruntUser.getTokenInfo().getToken() == null)
            return;

        // TextUtils.isEmpty only checks for null or zero length, so a name of just spaces, like "
        // ", passes and is sent as is.
        if (TextUtils.isEmpty(this.edittext.getText().toString())) {
            HSToastUtil.show("请输入修改后的分类名称");
            return;
        }

        HttpUtils.with(this).url("https://api.foodapp.example/shop/save_category")
                .header("token", curruntUser.getTokenInfo().getToken()).post().addParam("category_id", caipinFenLeiBean.getCategory_id())
                .addParam("category_name", edittext.getText().toString())
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show("" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                            // Success is decided by the callback alone: the toast shows and finish
                            // returns to the previous screen.
                            HSToastUtil.show("修改成功");
                            finish();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        // Shows the failure code and message from HttpResBean so the user sees why
                        // the save was refused.
                        HSToastUtil.show("code:" + bean.getCode() + ", " + bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // Opens login on the UI thread; this screen stays open underneath.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(UpdateCaipinFenleiActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }
}
