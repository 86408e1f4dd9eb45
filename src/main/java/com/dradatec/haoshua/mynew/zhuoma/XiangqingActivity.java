/*
 * Shows the table codes of one record, passed in as the "xiang" extra, in a vertical RecyclerView
 * backed by Recyadapter. The back and download buttons both hand a value to the adapter's getdata
 * (-1 and 0) and then redraw the list, and back also closes the screen.
 */
package com.dradatec.haoshua.mynew.zhuoma;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.StatusBarUtil;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.mynew.adapter.Recyadapter;
import com.dradatec.haoshua.mynew.bean.ZhuoMaJiluBean;

import java.util.List;

public class XiangqingActivity extends HSBaseActivity {
    private List<ZhuoMaJiluBean.DataBean.ListBean.TableCodesBean> table_codes;
    private Recyadapter recyadapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusbarColor(getResources().getColor(R.color.white));
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setDarkStatusIcon(this,true);
        setContentView(R.layout.activity_xiangqing);
        RecyclerView recy = findViewById(R.id.xiang_recy);
        ImageView back = findViewById(R.id.img_back);
        Button down = findViewById(R.id.xiazaidao);
        // The launching intent must carry a ZhuoMaJiluBean.DataBean.ListBean under "xiang";
        // table_codes is taken from it once and shared with the adapter.
        ZhuoMaJiluBean.DataBean.ListBean list = (ZhuoMaJiluBean.DataBean.ListBean) getIntent().getSerializableExtra("xiang");
        table_codes = list.getTable_codes();
        recyadapter = new Recyadapter(table_codes,this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(recyadapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends -1 to the adapter and refreshes the list before the activity closes.
                recyadapter.getdata(-1);
                recyadapter.notifyDataSetChanged();
                finish();
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            private int downLoadStatus;

            @Override
            public void onClick(View view) {
                // Sends 0 to the adapter; notifyDataSetChanged is needed so the visible rows
                // rebind with the new value.
                recyadapter.getdata(0);
                recyadapter.notifyDataSetChanged();
            }
        });
    }

}
