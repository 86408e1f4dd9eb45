/*
 * Shows a header bar with a cancel icon, a confirm icon and the title text, and no other content.
 * Both icons are wired to the same onClick, which calls onBackPressed, so either one closes the
 * screen without setting a result.
 */
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.editor.R;

/**
 * 搜索商品界面
 */

public class SearchProductActivity extends Activity implements View.OnClickListener{
    private static final String TAG = SearchProductActivity.class.getSimpleName();
    private ImageView mIvLeft;//取消
    private ImageView mIvRight;//确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aliyun_svideo_activity_product_edit);
        initView();
    }

    private void initView(){
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView)findViewById(R.id.iv_right);
        TextView tvCenter = (TextView)findViewById(R.id.tv_center);
        mIvLeft.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("选择对应菜品");
        mIvLeft.setImageResource(R.drawable.aliyun_svideo_crop_icon_cancel);
        mIvRight.setImageResource(R.mipmap.aliyun_svideo_icon_confirm);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The clicked view is not checked, so confirm and cancel behave the same way.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }
}
