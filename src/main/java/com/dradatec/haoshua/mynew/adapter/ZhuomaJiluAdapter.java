/*
 * Lists table-code generation records in a RecyclerView: each row shows creation time, table
 * count, template name and a status text derived from a numeric code. Tapping the row or its
 * details button opens XiangqingActivity with the record as the "xiang" extra. The delete button
 * only reports the row's position to a listener set through setOnClicklistener, so removing the
 * item is left to that listener.
 */
package com.dradatec.haoshua.mynew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.bean.ZhuoMaJiluBean;
import com.dradatec.haoshua.mynew.zhuoma.XiangqingActivity;

import java.util.List;

public class ZhuomaJiluAdapter extends RecyclerView.Adapter<ZhuomaJiluAdapter.Vh> {
    /**
     * Kept by reference from the constructor, so the caller must notify the adapter after changing
     * it.
     */
    private List<ZhuoMaJiluBean.DataBean.ListBean> listBeans;
    private Context context;
    private onClicklistener onClicklistener;


    public ZhuomaJiluAdapter(List<ZhuoMaJiluBean.DataBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context; attachToRoot false leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.zhouma_jilu, parent, false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        ZhuoMaJiluBean.DataBean.ListBean listBean = listBeans.get(position);
        vh.time.setText(listBean.getCreate_at());
        // Appending "" turns the value into a String before setText.
        vh.count.setText(listBean.getTable_num() + "");
        vh.moban.setText(listBean.getTemplate_name() + "");
        // The position is captured at bind time, so if items are removed without rebinding the
        // listener gets a stale index; with no listener set, the tap does nothing.
        vh.delete.setOnClickListener(v -> {
            if (onClicklistener != null) onClicklistener.onClick(position);
        });
        // The details button and the whole row both start the same screen with the same record;
        // putExtra with an object requires the bean to be Serializable or Parcelable.
        vh.xiangqing.setOnClickListener(v -> {
            Intent intent = new Intent(context, XiangqingActivity.class);
            intent.putExtra("xiang", listBean);
            context.startActivity(intent);
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XiangqingActivity.class);
                intent.putExtra("xiang", listBean);
                context.startActivity(intent);
            }
        });
        // Codes 1 to 4 map to generating, success, failure and deleted; any other code leaves the
        // text empty, so a status of 0 shows a blank label.
        String zhuangtai = "";
        int i = listBean.getStatus();
        switch (i) {
            case 1:
                zhuangtai = "生成中";
                break;
            case 2:
                zhuangtai = "成功";
                break;
            case 3:
                zhuangtai = "失败";
                break;
            case 4:
                zhuangtai = "删除";
                break;
            default:
                break;
        }
        vh.zhuangtai.setText(zhuangtai);
    }

    @Override
    public int getItemCount() {
        // Counts the held list directly.
        return listBeans.size();
    }

    /**
     * Replaces any earlier listener; passing null turns the delete button into a no-op.
     */
    public void setOnClicklistener(ZhuomaJiluAdapter.onClicklistener onClicklistener) {
        this.onClicklistener = onClicklistener;
    }

    /**
     * Callback for the delete button; it receives the row's position.
     */
    public interface onClicklistener {
        void onClick(int pos);
    }

    /**
     * Finds the four text views and two buttons once, when the row is created.
     */
    public class Vh extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView count;
        private TextView moban;
        private TextView zhuangtai;
        private Button delete;
        private Button xiangqing;

        public Vh(@NonNull View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.zhou_time);
            count = (TextView) itemView.findViewById(R.id.zhou_count);
            moban = (TextView) itemView.findViewById(R.id.zhou_moban);
            zhuangtai = (TextView) itemView.findViewById(R.id.zhuo_zhangtai);
            delete = (Button) itemView.findViewById(R.id.zhuo_delete);
            xiangqing = (Button) itemView.findViewById(R.id.zhuo_details);

        }
    }
}
