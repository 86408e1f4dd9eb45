/*
 * Shows a detail screen. onCreate styles the status bar, inflates the layout, binds the annotated
 * fields through ButterKnife and then sets the title text. Clicks on the back image and on the
 * order-detail row reach one handler that picks its action by view id. The view fields are written
 * only by the binding class: they stay null before bind() and become null again after unbinding.
 */
package com.dradatec.haoshua.mynew.fapiao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

public class FapiaoHistoryDetailActivity extends HSBaseActivity {
    /**
     * Handle returned by ButterKnife.bind. Its unbind() nulls every view field below and removes
     * the two click listeners.
     */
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
    @BindView(R.id.tv_fapiao_select)
    TextView tvFapiaoSelect;
    @BindView(R.id.ll_fapiao_select)
    LinearLayout llFapiaoSelect;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    /**
     * Typed as TextView, so the binding casts to TextView. The layout's view must be a TextView or
     * a subclass, or binding fails.
     */
    @BindView(R.id.et_company_name)
    TextView etCompanyName;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.tv_company_shuihao)
    TextView tvCompanyShuihao;
    @BindView(R.id.et_company_shuihao)
    TextView etCompanyShuihao;
    @BindView(R.id.rl_company_shuihao)
    RelativeLayout rlCompanyShuihao;
    @BindView(R.id.tv_jin_e)
    TextView tvJinE;
    @BindView(R.id.tv_jin_e_content)
    TextView tvJinEContent;
    @BindView(R.id.rl_company_address)
    RelativeLayout rlCompanyAddress;
    @BindView(R.id.tv_state_time)
    TextView tvStateTime;
    @BindView(R.id.tv_state_time_content)
    TextView tvStateTimeContent;
    @BindView(R.id.rl_company_phone)
    RelativeLayout rlCompanyPhone;
    @BindView(R.id.tv_company_back)
    TextView tvCompanyBack;
    /**
     * Typed as EditText, so the view behind this id must really be an EditText for the cast in the
     * binding to succeed.
     */
    @BindView(R.id.et_company_bank)
    EditText etCompanyBank;
    @BindView(R.id.rl_company_back)
    RelativeLayout rlCompanyBack;
    @BindView(R.id.tv_company_bank_num)
    TextView tvCompanyBankNum;
    @BindView(R.id.et_company_bank_num)
    EditText etCompanyBankNum;
    @BindView(R.id.rl_company_bank_num)
    RelativeLayout rlCompanyBankNum;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.img_GoodsCount)
    ImageView imgGoodsCount;
    @BindView(R.id.linear_ShowMore)
    LinearLayout linearShowMore;
    @BindView(R.id.ll_company_content)
    LinearLayout llCompanyContent;
    @BindView(R.id.iv_goto_store_icon)
    ImageView ivGotoStoreIcon;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rlOrderDetail;

    @BindView(R.id.tv_email_tag)
    TextView tvEmailTag;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_fapiao_history_detail);
        // Must follow setContentView, because the views are looked up in the window's decor view.
        // initView runs after it because it writes to tvMainTitle.
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("发票详情");
    }

    /**
     * The binding class attaches this handler to both ids and passes the clicked view, so the
     * switch below separates them.
     */
    @OnClick({R.id.img_back, R.id.rl_order_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The back image closes this activity.
                finish();
                break;
            case R.id.rl_order_detail:
                break;
        }
    }
}
