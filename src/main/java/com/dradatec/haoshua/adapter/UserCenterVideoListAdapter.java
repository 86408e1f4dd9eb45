/*
 * Binds video entries to rows that show a thumbnail, an optional goods tag, and either a like
 * count or a play count, with a checkbox for picking one video. The boolean given at construction
 * decides whether that checkbox is visible. A checkbox click flips the entry's isSelect flag,
 * clears the flag on every entry with a different video_uuid, reports the whole list to
 * OnSelectItemListener and rebinds. Clicking a row stores the position and the list in
 * TempDataManger, then starts AlivcLittleLiveActivity. setCurImgType chooses which count is shown.
 */
package com.dradatec.haoshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.TempDataManger;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.MyUtil;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;
import com.dradatec.haoshua.videoroomBuy.VideoGoodsBean;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 个人中心的视频列表
 */
public class UserCenterVideoListAdapter extends RecyclerView.Adapter<UserCenterVideoListAdapter.VideoItemViewHolder> {


    private Context mContext;
    /**
     * Fixed at construction; true shows the selection checkbox on every row.
     */
    boolean isGood;
    private ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList;
    private ArrayList<VideoGoodsBean.VideoGoodsBeanData.ProductInfo> goodsList;
    private OnSelectItemListener mOnSelectItemListener;

    /**
     * False shows play counts and true shows like counts. It is read only while binding.
     */
    private boolean isLike = false;

    public UserCenterVideoListAdapter(Context context,boolean isgood) {
        mContext = context;
        isGood = isgood;
    }

    public void setmOnSelectItemListener(OnSelectItemListener OnSelectItemListener) {
        mOnSelectItemListener = OnSelectItemListener;
    }

    /**
     * Receives the whole video list after a checkbox click, so the host can find the chosen entry
     * by its isSelect flag.
     */
    public interface OnSelectItemListener {
        void onClickItem(ArrayList<LittleLiveVideoInfo.LiveListBean> mVideoList);
    }

    /**
     * Keeps the passed list by reference and rebinds all rows.
     */
    public void setList(ArrayList<LittleLiveVideoInfo.LiveListBean> list) {
        mVideoList = list;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind, so the new count type appears only on rows bound after this call.
     */
    public void setCurImgType(boolean isLike) {
        this.isLike = isLike;
    }


    @Override
    public VideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_center_video, parent, false);
        return new VideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder holder, final  int position) {
        // A null entry returns before anything is set, leaving the recycled row's previous
        // content.
        LittleLiveVideoInfo.LiveListBean listsBean = mVideoList.get(position);
        if (listsBean == null) {
            return;
        }
        if(isGood){
            holder.checkbox_store_all.setVisibility(View.VISIBLE);
        }else {
            holder.checkbox_store_all.setVisibility(View.GONE);
        }
        // The check mirrors isSelect even while the checkbox is hidden.
        holder.checkbox_store_all.setChecked(listsBean.isSelect);

        holder.setIndex(position);
        if (!TextUtils.isEmpty(listsBean.getImage_url())) {
            HSImageUtils.loadCenterCrop( mContext, listsBean.getImage_url(), holder.image_button_item1);
        } else {
            Glide.with(mContext).clear(holder.image_button_item1);
            holder.image_button_item1.setImageResource(R.color.color9999);
        }


        holder.checkbox_store_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this entry, then clears every entry whose video_uuid differs. For
                // example, with A selected, clicking B selects B and clears A, and clicking B
                // again leaves none selected. Entries sharing this uuid keep their flag.
                listsBean.isSelect = !listsBean.isSelect;

                for (LittleLiveVideoInfo.LiveListBean livelistBean : mVideoList) {
                    //单选：取消其他条目的选中
                    if (!listsBean.video_uuid.equals(livelistBean.video_uuid)) {
                        livelistBean.isSelect = false;
                    }
                }



                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onClickItem(mVideoList);
                }
                notifyDataSetChanged();
            }
        });
        // Uses the position captured at bind time, stored in TempDataManger together with the full
        // list before the activity starts. Any exception is caught and only printed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, AlivcLittleLiveActivity.class);
                    TempDataManger.getInstance().saveOutJumpListClickInfo(position,mVideoList);
                    Log.e("调试一下看看","i=="+position);
                    Log.e("调试一下看看","index=="+holder.getIndex());
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        String video_type = listsBean.getVideo_type();
        if (!TextUtil.isEmpty(video_type)){
            // Only video_type "2" shows the goods tag; null, empty or any other value hides it.
            if (video_type.equals("2")){
                holder.tv_goods_tag.setVisibility(View.VISIBLE);
            }else {
                holder.tv_goods_tag.setVisibility(View.GONE);
            }
        }else {
            holder.tv_goods_tag.setVisibility(View.GONE);
        }

        // A null count or a null result from formatSilver shows 0.
        if (isLike) {
            holder.iv_play_count.setImageResource(R.drawable.icon_dianzanliangbai);
            if (listsBean.getBe_praised_count() != null) {
                String be_praised_count = MyUtil.formatSilver(Double.valueOf(listsBean.getBe_praised_count()));
                if (be_praised_count == null) {
                    holder.tv_play_count.setText("0");
                } else {
                    holder.tv_play_count.setText(be_praised_count);
                }

            } else {
                holder.tv_play_count.setText("0");
            }
        } else {
            // The play icon and play count are used whenever the like mode is off.
            holder.iv_play_count.setImageResource(R.drawable.icon_bofangoliang);
            if (listsBean.getPlay_count() != null) {
                String play_count = MyUtil.formatSilver(Double.valueOf(listsBean.getPlay_count()));
                if (play_count == null) {
                    holder.tv_play_count.setText("0");
                } else {
                    holder.tv_play_count.setText(play_count);
                }
            } else {
                holder.tv_play_count.setText("0");
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null video list counts as empty.
        if (mVideoList == null) {
            return 0;
        }
        return mVideoList.size();
    }

    /**
     * Holds the row's views and the last bound position, which the row click handler logs.
     */
    class VideoItemViewHolder extends RecyclerView.ViewHolder {

        private RoundAngleImageView image_button_item1;
        private CheckBox checkbox_store_all;
        private int index;
        private TextView tv_goods_tag;
        private TextView tv_play_count;
        private ImageView iv_play_count;

        public void setIndex(int i) {
            this.index = i;
        }

        public int getIndex() {
            return index;
        }

        public VideoItemViewHolder(View view) {
            super(view);
            image_button_item1 = view.findViewById(R.id.image_button_item1);
            checkbox_store_all = view.findViewById(R.id.checkbox_store_all);
            tv_goods_tag = view.findViewById(R.id.tv_goods_tag);
            tv_play_count = view.findViewById(R.id.tv_play_count);
            iv_play_count = view.findViewById(R.id.iv_play_count);
        }
    }
}
