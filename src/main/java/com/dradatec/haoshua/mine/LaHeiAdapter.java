/*
 * A RecyclerView adapter that lists users, each row showing an avatar, the nickname with an "@"
 * prefix, and the same fixed label. Tapping a row's rl_lahei area posts a request with the row
 * user's id, type 0 and the current user's token to the user block endpoint. On success the
 * adapter removes that user from its list and redraws. The other outcomes show a toast, and a
 * lapsed token also opens the login screen. setList replaces the whole list.
 */
package com.dradatec.haoshua.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.bumptech.glide.Glide;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.videoroom.video.LittleLiveVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class LaHeiAdapter  extends RecyclerView.Adapter<LaHeiAdapter.ViewHolder>{
    private final Context mContext;
    /**
     * Owned by the adapter; setList copies the caller's entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<LittleLiveVideoInfo.LiveListBean> list = new ArrayList<>();

    public LaHeiAdapter( Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lahei_item_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the item is null, every view update is skipped, but the index below is still stored.
        LittleLiveVideoInfo.LiveListBean liveListBean = list.get(position);
        if (liveListBean != null){
            if(liveListBean != null){
                // With no avatar URL, any pending Glide load on the view is cancelled and the
                // color9999 resource is shown, so a recycled row does not keep the previous user's
                // picture.
                if(!TextUtils.isEmpty(liveListBean.avatar)){
                    HSImageUtils.loadCenterCrop(mContext,liveListBean.avatar,holder.iv_user_icon);
                }else{
                    Glide.with(mContext).clear(holder.iv_user_icon);
                    holder.iv_user_icon.setImageResource(R.color.color9999);
                }
            }
            if(!TextUtils.isEmpty(liveListBean.nickname)){
                holder.tv_username.setText("@"+liveListBean.nickname);
            }else{
                // The name is cleared rather than left alone because holders are reused and would
                // otherwise show the last bound user's nickname.
                holder.tv_username.setText("");
            }
            // The text color is ARGB 0xffffffff, which is opaque white. The label text and
            // background shape are the same on every row, whatever the item holds.
            holder.tv_user_had_follow_txt.setTextColor(0xffffffff);
            holder.tv_user_had_follow_txt.setText("取消拉黑");
            holder.iv_user_had_follow_icon.setBackgroundResource(R.drawable.no_follow_icon_conner_shape);

        }
        // The click handler reads this stored position. Because removal triggers
        // notifyDataSetChanged, the visible rows are rebound and their positions refreshed.
        holder.setIndex(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /*
    * 取消拉黑
    * **/
    private void cancleBlack(LittleLiveVideoInfo.LiveListBean listBean) {
        // The request carries the current user's token in a "token" header and sends to_user_id
        // and type=0 as POST parameters.
        HttpUtils.with(mContext)
                .url("https://api.app.example/user/block")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .addParam("to_user_id", listBean.getUser_id())
                .addParam("type", 0)
                .post()
                .execute(new EngineCallBack() {

                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(""+e.getMessage());
                    }

                    @Override
                    public void onSuccess(String body) {
                        // The list change and notifyDataSetChanged are posted to the UI thread
                        // because RecyclerView data must change on the main thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("取消成功");
                                // List.remove(Object) deletes the first element equal to listBean
                                // by its equals, not by position.
                                list.remove(listBean);
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常");
                    }

                    @Override
                    public void onTokenLapse() {
                        HSToastUtil.show("token失效请重新登录");
                        // The login screen is started on the UI thread using the adapter's
                        // context, after the toast.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, AccountLoginAct.class);
                                mContext.startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailResponse(HttpResBean bean) {
                        HSToastUtil.show("取消失败");
                    }
                });
    }

    /**
     * The old contents are cleared before the new ones are copied in; passing null makes
     * ArrayList.addAll throw a NullPointerException after the list has already been emptied.
     */
    public void setList(List<LittleLiveVideoInfo.LiveListBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The holder caches its row's views and remembers the position it was last bound to.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_desc;
        public TextView tv_user_had_follow_txt;
        public ImageView iv_user_had_follow_icon;
        public ImageView iv_user_icon;
        public TextView tv_username;
        public RelativeLayout rl_lahei;
        private int index;

        public ViewHolder(View view) {
            super(view);
            tv_user_had_follow_txt = (TextView) view.findViewById(R.id.tv_user_had_follow_txt);
            iv_user_had_follow_icon = (ImageView) view.findViewById(R.id.iv_user_had_follow_icon);
            iv_user_icon = (ImageView) view.findViewById(R.id.iv_user_icon);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            rl_lahei = (RelativeLayout) view.findViewById(R.id.rl_lahei);
            // This listener is attached once, when the holder is created. It reads the index when
            // the click happens, so the holder works correctly after being rebound to another row.
            rl_lahei.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancleBlack(list.get(getIndex()));
                }
            });
        }

        /**
         * Called from onBindViewHolder with the adapter position at bind time.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Stores the listener in mItemClickListener and replaces any earlier one.
     */
    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    private ItemClickListener mItemClickListener;

    /**
     * A callback that receives a row position.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
