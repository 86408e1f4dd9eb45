/*
 * Shows an existing DayinjiBean passed in the launching Intent and lets the user change its name
 * and pick one of two types with a pair of checkboxes that behave like radio buttons. It then
 * posts the edit, with the current user's token, to the shop printer save endpoint. onCreate
 * styles the status bar, inflates the layout, binds the views and fills them in initView; the Save
 * text then calls update, which validates the input and sends the request. initView and update
 * share the bean and the number copied from it. If no bean arrived, number_dayinji stays null and
 * update stops at its parameter check before it reads the bean.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.bean.DayinjiBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.yancy.gallerypick.activity.BaseActivity;

public class UpdateDayinjiActivity extends BaseActivity {
    /**
     * Set to true by setStatusbarColor to record that a colour has been applied.
     */
    protected boolean hasSetStatusbarColor = false;
    private Unbinder mBind;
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
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.cb_company)
    CheckBox cbCompany;
    @BindView(R.id.cb_personal)
    CheckBox cbPersonal;
    /**
     * number_dayinji is copied from the bean in initView; update refuses to save while it is null
     * or empty.
     */
    private String number_dayinji = null, key_dayinji = null;
    /**
     * Stays -1 until update maps the checked box: 0 for company, 1 for personal.
     */
    private int type = -1;
    private DayinjiBean dayinjiBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        // The layout must be set before binding, because binding looks views up in the window's
        // decor view. initView must come after binding, because it writes to the bound fields.
        setContentView(R.layout.activity_add_dayinji_update);
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the serialized bean stored under the key "dayinjiBean". If the extra is
            // missing, the fields keep their layout defaults and only the title and Save text are
            // set.
            dayinjiBean = (DayinjiBean) intent.getSerializableExtra("dayinjiBean");

            if (dayinjiBean != null) {
                number.setText("编号：" + dayinjiBean.getNumber());
                number_dayinji = dayinjiBean.getNumber();
                edittext.setText(dayinjiBean.getName());
                // Type 0 checks company and 1 checks personal. Any other value leaves both boxes
                // as the layout set them, so update may ask the user to pick a type before it
                // saves.
                if (dayinjiBean.getType() == 0) {
                    cbCompany.setChecked(true);
                    cbPersonal.setChecked(false);
                } else if (dayinjiBean.getType() == 1) {
                    cbCompany.setChecked(false);
                    cbPersonal.setChecked(true);
                }
            }
        }

        tvMainTitle.setText("编辑打印机");
        tvRight.setText("保存");
    }

    /**
     * Raises the flag, applies the colour through HSStatusbarUtils and then calls
     * statusBarWhiteLightMode on this activity.
     */
    public void setStatusbarColor(int color) {
        hasSetStatusbarColor = true;
        HSStatusbarUtils.with(this).setColor(color).init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind is null if onCreate never reached the bind call; unbind nulls the view fields and
        // detaches the click listeners.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_right, R.id.cb_company, R.id.cb_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.tv_right:
                update();
                break;

            // A CheckBox toggles itself before this handler runs, so each branch forces both
            // states. For example, tapping an already-checked company box unchecks it, then it is
            // re-checked here and personal is cleared, so exactly one box stays selected.
            case R.id.cb_company:
                cbPersonal.setChecked(false);
                cbCompany.setChecked(true);
                break;

            case R.id.cb_personal:
                cbPersonal.setChecked(true);
                cbCompany.setChecked(false);
                break;

            default:
                break;
        }
    }

    /**
     * The guards run in order: the first three return silently when there is no user, token info
     * or token, and the later ones show a toast. With valid input, the request carries printer_id
     * from the bean, the mapped type and the name text.
     */
    private void update() {
        //保存
        UserInfo curruntUser = AccountManagerNew.getInstance().getCurruntUser();
        if (curruntUser == null) {
            return;
        }
        if (curruntUser.getTokenInfo() == null) {
            return;
        }
        if (curruntUser.getTokenInfo().getToken() == null) {
            return;
        }
        if (curruntUser.getShop_id() == 0) {
            HSToastUtil.show("参数异常");
            return;
        }
        if (TextUtils.isEmpty(number_dayinji)) {
            HSToastUtil.show("参数异常");
            return;
        }

        if (TextUtils.isEmpty(edittext.getText().toString())) {
            HSToastUtil.show("请输入打印机名称");
            return;
        }

        if (!cbCompany.isChecked() && !cbPersonal.isChecked()) {
            HSToastUtil.show("请选择打印机类型");
            return;
        }
        // Personal is tested first, but the click handler keeps the two boxes exclusive, so in
        // practice only one branch applies.
        if (cbPersonal.isChecked()) {
            type = 1;
        } else if (cbCompany.isChecked()) {
            type = 0;
        }
        HttpUtils.with(this)
                .url("https://api.printshop.example/shop/save_shop_printer")
                .header("token", curruntUser.getTokenInfo().getToken())
                .post()
                .addParam("printer_id", dayinjiBean.getId())
                .addParam("type", type)
                .addParam("name", edittext.getText())
                .execute(new EngineCallBack() {
                    @Override
                    public void onError(final Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                    }

                    @Override
                    public void onSuccess(String jsonObject) {
                        // The screen closes only on success; every other callback keeps it open
                        // with a toast, so the user can edit and press Save again.
                        HSToastUtil.show("打印机添加成功");
                        finish();
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("code:" + bean.getCode() + ", " + bean.getMsg());
                    }

                    @Override
                    public void onTokenLapse() {
                        // Starts the login screen through ThreadUtils.runOnUiThread, so
                        // startActivity runs on the main thread whichever thread delivers the
                        // callback. This screen itself is not finished.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(UpdateDayinjiActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }
}
