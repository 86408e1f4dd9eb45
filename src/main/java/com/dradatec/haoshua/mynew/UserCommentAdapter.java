/*
 * Shows a list of user comments in a `RecyclerView`, one row each with avatar, nickname, comment
 * text and formatted time. Callers pass a fresh list to `setTypeList`, which refreshes every row.
 * `onBindViewHolder` fills a recycled holder and records its position, and the holder's click
 * listener uses that position to hand the matching bean to the registered `OnClickItem`.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.CircleImageView;
import com.dradatec.haoshua.mynew.doings.bean.CommentBean;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list and only ever replaces its contents. It is never reassigned, so
     * the null check in `getItemCount` cannot trigger.
     */
    private List<CommentBean.ListBean> typeList = new ArrayList<>();
    private Context mContext;
private OnClickItem onClickItem;

    public UserCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the caller's elements rather than keeping their list, so later changes to the
     * caller's list do not reach the adapter until this is called again. The argument must be
     * non-null for `addAll`.
     */
    public void  setTypeList(List<CommentBean.ListBean> typeList) {
        this.typeList.clear();
        this.typeList.addAll(typeList);
        notifyDataSetChanged();
    }




    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder item = (ViewHolder) holder;
        BindViewHolder(item, typeList.get(position));
        // Stores the bound position so the click listener created once in the constructor can find
        // the current bean after the holder is recycled for another row.
        item.setIndex(position);

    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_my_head)
        CircleImageView ivMyHead;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rl_info)
        RelativeLayout rlInfo;
        @BindView(R.id.tv_time)
        TextView tvTime;



        private int index;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder, not per bind, and reads the adapter's
            // `onClickItem` at click time, so a listener set after rows exist still receives
            // clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItem != null) {
                        onClickItem.onClickWhichShop(typeList.get(getIndex()));

                    }
                }
            });
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    private void BindViewHolder(ViewHolder holder, CommentBean.ListBean bean) {


        // Every branch here writes a value, including empty text, so a recycled row never keeps
        // the previous row's avatar, name, comment or time.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            HSImageUtils.loadCenterCrop(mContext, bean.getAvatar(), holder.ivMyHead);
        } else {
            // Clearing cancels any Glide load still pending for this view, so an earlier row's
            // avatar cannot arrive after the placeholder colour is set.
            Glide.with(mContext).clear(holder.ivMyHead);
            holder.ivMyHead.setImageResource(R.color.color9999);
        }

        if (!TextUtils.isEmpty(bean.getNickname())) {
            holder.tvUserName.setText(bean.getNickname());
        } else {
            holder.tvUserName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.tvComment.setText(bean.getContent());
        } else {
            holder.tvComment.setText("");
        }
        if (!TextUtils.isEmpty(bean.getCreate_at())) {
            // `create_at` is parsed with the pattern `yyyy-MM-dd HH:mm:ss` and then reformatted by
            // `MyUtil.format`. An empty result leaves the time blank.
            String s = MyUtil.format(MyUtil.getStringToDate(bean.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));

            if (!TextUtils.isEmpty(s)) {
                holder.tvTime.setText(s);
            } else {
                holder.tvTime.setText("");
            }

        } else {
            holder.tvTime.setText("");
        }

    }

    /**
     * Callback for row taps; it receives the bean at the holder's last bound position.
     */
    public interface OnClickItem {

        void onClickWhichShop(CommentBean.ListBean bean);
    }


}
