/*
 * Shows a fixed withdrawal-success screen whose back arrow and confirm button both just close it;
 * views are bound in onCreate and unbound in onDestroy.
 */
package com.dradatec.haoshua.mynew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

public class TiXianSucessActivity extends HSBaseActivity {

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
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.rl_sucess)
    RelativeLayout rlSucess;
    @BindView(R.id.confirm)
    TextView confirm;
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_sucess);
        mBind = ButterKnife.bind(this);
        // The title is the only view set here; every other view keeps what the layout defines.
        tvMainTitle.setText("提现成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields bound by TiXianSucessActivity_ViewBinding; unbinding twice would
        // throw.
        mBind.unbind();
    }

    /**
     * Both branches finish the activity, so the two buttons behave the same.
     */
    @OnClick({R.id.img_back, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.confirm:
                finish();
                break;
        }
    }
}
