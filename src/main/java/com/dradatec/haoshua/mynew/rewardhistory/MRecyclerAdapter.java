/*
 * Binds reward entries to rows of a RecyclerView, inflating reward_history_item for each holder
 * and filling in a rank number, an "@"-prefixed nickname, an amount and an avatar. It keeps the
 * caller's list reference rather than a copy, so the owner changes that list and calls
 * notifyDataSetChanged to update the rows.
 */
package com.dradatec.haoshua.mynew.rewardhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;

public class MRecyclerAdapter extends RecyclerView.Adapter<MRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<UserInfoBean> mList;

    public MRecyclerAdapter( Context mContext , List<UserInfoBean> list ) {
        this.context = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( context ).inflate( R.layout.reward_history_item, null);
        return new MViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        UserInfoBean bean = mList.get( position );
        // Rows are numbered from 4 because the fragment shows the first three entries in separate
        // slots; position 0 shows "4" and position 7 shows "11".
        holder.tv_id.setText( "" + (position + 4 ) );
        holder.tv_nickName.setText( "@" +  bean.getNickName() );
        // Divides the stored amount by 100 as a double, so 1250 shows as "12.5".
        holder.tv_money.setText( "" + bean.getMoney() / 100d );
        HSImageUtils.loadCenterCrop(context, bean.getAvatar(), holder.img_Icon);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_id;
        public TextView tv_nickName;
        public TextView tv_money;
        public RoundAngleImageView img_Icon;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_id = itemView.findViewById( R.id.tv_id );
            tv_nickName = itemView.findViewById( R.id.tv_nickName );
            tv_money = itemView.findViewById( R.id.tv_money );
            img_Icon = itemView.findViewById( R.id.img_Icon );
        }
    }
}
