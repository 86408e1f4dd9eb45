/*
 * Lets the user write a remark, prefilled from the "contentStr" intent extra, and returns it to
 * the caller as an activity result. onCreate sets up the status bar, inflates the layout and binds
 * the views with ButterKnife before calling initView, which needs the bound fields. The back icon
 * and the right-hand label both go to onViewClicked. Back returns result code 100 with the text as
 * it arrived, and the label returns 200 with the trimmed edited text.
 */
package com.dradatec.haoshua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.mine.TextChangeWatcher;
import com.dradatec.haoshua.utils.HSStatusbarUtils;
import com.yancy.gallerypick.activity.BaseActivity;

public class BeizhuActivity extends BaseActivity {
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
    @BindView(R.id.question_desc)
    EditText questionDesc;
    @BindView(R.id.tv_con_Length)
    TextView tvConLength;

    protected boolean hasSetStatusbarColor = false;
    /**
     * Holds the text received at start. Back returns this value, not the edited text, so leaving
     * by back discards edits. If the extra is absent, getStringExtra gives null and back sends
     * that null.
     */
    private String contentStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is applied before setContentView, and the bar is then made
        // transparent with dark icons.
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_beizhu);
        // Binding has to follow setContentView, because it looks the views up in the window's
        // decor view and throws for any id that is missing.
        mBind = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvMainTitle.setText("添加备注");
        tvRight.setText("确定");
        // The watcher is attached before the prefill below, so setText also fires afterTextChanged
        // and the counter starts at the prefilled length. Only afterTextChanged adds work; the
        // other two callbacks just call super.
        questionDesc.addTextChangedListener(new TextChangeWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.length();
                // Shows the current length against 50, so 12 characters gives "12/50". The count
                // is only displayed; nothing here enforces the limit.
                tvConLength.setText(length + "/50");
            }
        });
        Intent mIntent = getIntent();
        if (mIntent != null) {
            contentStr = mIntent.getStringExtra("contentStr");
            if (!TextUtils.isEmpty(contentStr)) {
                questionDesc.setText(contentStr);
                Editable text = questionDesc.getText();
                // Puts the cursor after the prefilled text.
                questionDesc.setSelection(text.length());
            }

        }
    }

    public void setStatusbarColor(int statusbarColor) {
        hasSetStatusbarColor = true;
        HSStatusbarUtils.with(this)
                .setColor(statusbarColor)
                .init();
        HSStatusbarUtils.statusBarWhiteLightMode(this);
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                Intent intent = new Intent();
                intent.putExtra("newcontentStr", contentStr);
                // Both branches use the key "newcontentStr", so the caller tells them apart only
                // by the code, 100 here and 200 below.
                setResult(100, intent);
                finish();
                break;
            case R.id.tv_right:
                // The check and the result sent back both use the trimmed text.
                if (TextUtils.isEmpty(questionDesc.getText().toString().trim())){
                    // Whitespace-only input counts as empty: the toast shows and the screen stays
                    // open with no result set.
                    Toast.makeText(this,"您还没有添加备注",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intentNext = new Intent();
                intentNext.putExtra("newcontentStr", questionDesc.getText().toString().trim());
                setResult(200, intentNext);
                finish();
                break;
        }
    }
}
