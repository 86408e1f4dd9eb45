/*
 * Screen built from `activity_user_used_order` whose views are bound by ButterKnife in `onCreate`
 * and released in `onDestroy`. `onCreate` sets the status bar colour and the title text.
 */
package com.dradatec.haoshua.mynew;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;

public class UserusedOrderActivity extends HSBaseActivity {
    @BindView(R.id.edit_back)
    ImageButton editBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.xrecycle)
    RecyclerView xrecycle;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    private Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before `setContentView`, using a colour resource resolved through `getResources`.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        setContentView(R.layout.activity_user_used_order);
        // `ButterKnife.bind` must follow `setContentView`, because its lookups need the inflated
        // views. The returned `Unbinder` is kept for `onDestroy`.
        mBind = ButterKnife.bind(this);
        tvTitle.setText("商家入驻");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the back button listener. `unbind` throws if called a
        // second time.
        mBind.unbind();
    }

    @OnClick(R.id.edit_back)
    public void onViewClicked() {
    }
}
