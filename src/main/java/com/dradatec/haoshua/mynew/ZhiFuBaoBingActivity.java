/*
 * Shows a masked account number on a screen that asks whether to rebind the payment account. The
 * back icon closes the screen, and the bind button opens BindZhiFuBaoNewActivity.
 */
package com.dradatec.haoshua.mynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.uploadproduct.BindZhiFuBaoNewActivity;

/*
 * 换绑支付宝页面
 *
 * */
public class ZhiFuBaoBingActivity extends HSBaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private ImageView img_back;
    private TextView tv_number;
    private Button btn_bingZFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusbarColor(getResources().getColor(R.color.pickerview_timebtn_pre));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this, true);
        setContentView(R.layout.activity_zhi_fu_bao_bing);

        tv_title = findViewById(R.id.tv_main_title);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title.setText("是否换绑支付宝");

        //换绑支付宝
        tv_number = findViewById(R.id.tv_number);
        // This expects a "number" extra from the starting Intent. The masking below needs it to be
        // non-null and at least 7 characters long.
        String number = getIntent().getStringExtra("number");
        String newValue = "****";//新的值 用来替换 索引值为3-6的字符  3,4,5,6
        // Indices 0–2 are kept, indices 3–6 become four asterisks, and everything from index 7 is
        // kept, so "abcdefghijk" is shown as "abc****hijk".
        String newnumber = number.substring(0, 3) + newValue + number.substring(7);//保留前3位和索引7之后的字符

        tv_number.setText(newnumber);
        btn_bingZFB = findViewById(R.id.btn_bingZFB);
        btn_bingZFB.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base activity handles the click first, and then the view id is dispatched here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_bingZFB:
                // finish() is not called, so this screen stays on the back stack beneath the
                // binding screen.
                startActivity(new Intent(ZhiFuBaoBingActivity.this, BindZhiFuBaoNewActivity.class));

                break;
        }
    }
}
