package com.dradatec.haoshua.mynew.fapiao;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.fapiao.adapter.FapiaoHistoryAdapter;

/**
 * 描述：发票记录
 */
public class FapiaoHistoryActivity extends HSBaseActivity {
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
    @BindView(R.id.tv_no_fapiao_history)
    TextView tvNoFapiaoHistory;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Unbinder mBind;

    private FapiaoHistoryAdapter fapiaoHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));

        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_fapiao_history);
        mBind = ButterKnife.bind(this);

        initView();
        // Must stay after initView, which creates and attaches the adapter this would fill.
        getData();
    }

    private void initView() {
        tvMainTitle.setText("开票历史");
        fapiaoHistoryAdapter = new FapiaoHistoryAdapter(FapiaoHistoryActivity.this);
        // A vertical, non-reversed list. The setOrientation call repeats the orientation already
        // given to the constructor.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FapiaoHistoryActivity.this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(fapiaoHistoryAdapter);
    }

    private void getData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBind stays null only if onCreate ended before ButterKnife.bind.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    /**
     * Only the back image is bound here, so the handler needs no View argument to tell sources
     * apart.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
