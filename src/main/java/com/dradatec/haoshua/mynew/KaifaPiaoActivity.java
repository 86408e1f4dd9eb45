/*
 * Shows an invoice menu and sends each tapped entry to its own screen: order selection, frequently
 * used invoice titles, history, or an in-app web page with the invoice agreement. onCreate styles
 * the status bar, inflates the layout, binds views through ButterKnife and sets the title;
 * onDestroy releases the binding. Every tap goes through onViewClicked, which switches on the
 * tapped view's id.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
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
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.fapiao.FapiaoHistoryActivity;
import com.dradatec.haoshua.mynew.fapiao.KaiJuFapiaoActivity;
import com.dradatec.haoshua.mynew.fapiao.MyOfenUseFapiaoTaitouActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;

public class KaifaPiaoActivity extends HSBaseActivity {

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
    @BindView(R.id.rl_select_order)
    RelativeLayout rlSelectOrder;
    @BindView(R.id.rl_changyongfapiaotaitou)
    RelativeLayout rlChangyongfapiaotaitou;
    @BindView(R.id.tv_history)
    RelativeLayout tvHistory;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;

    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to null the bound fields and drop the
     * click listeners.
     */
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is set first, then the bar is made transparent with dark icons, all
        // before the layout is inflated.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_kaifa_piao);
        // Binding must follow setContentView, because it searches the window's view tree; binding
        // earlier would throw for every missing view.
        mBind = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvMainTitle.setText("开具发票");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unbinding when bind never returned a handle.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    /**
     * Each id listed here needs a matching case below; an id with no case is silently ignored on
     * tap.
     */
    @OnClick({R.id.img_back, R.id.rl_select_order, R.id.rl_changyongfapiaotaitou, R.id.tv_history, R.id.rl_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_select_order:
                startActivity(new Intent(this, KaiJuFapiaoActivity.class));
                break;
            case R.id.rl_changyongfapiaotaitou:
                startActivity(new Intent(this, MyOfenUseFapiaoTaitouActivity.class));
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, FapiaoHistoryActivity.class));
                break;
            case R.id.rl_help:
                // The help row opens the in-app web activity, passing the agreement page address
                // and a screen title as extras under the keys that activity defines.
                Intent intent = new Intent(this, JsCallJavaActivity.class);
                intent.putExtra(JsCallJavaActivity.LOAD_URL, "http://api.shop.example/index/index/useragreement");
                intent.putExtra(JsCallJavaActivity.TITLE, "“示例”开具发票协议");
                startActivity(intent);
                break;
        }
    }
}
