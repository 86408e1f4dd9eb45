/*
 * Shows a list of DayinjiBean rows in a RecyclerView and lets the user open or delete each one.
 * setList replaces the rows and redraws them, and onBindViewHolder fills each row and stores its
 * position in the holder. The holder is an inner class, so it shares mList and mContext with the
 * adapter. A row click opens UpdateDayinjiActivity with that row's bean. A click on the hidden
 * layout sends a delete request with the current user's token, and on success removes the bean
 * from mList on the UI thread.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.login.bean.UserInfo;
import com.dradatec.haoshua.mynew.bean.DayinjiBean;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MySwipeRecyclerViewAdapter extends RecyclerView.Adapter<MySwipeRecyclerViewAdapter.VideoItemViewHolder> {

    /**
     * Used to inflate rows, build intents and show toasts, both here and in the inner holder.
     */
    private Context mContext;
    public MySwipeRecyclerViewAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Owned by the adapter: setList copies the given entries into it instead of keeping the
     * caller's list, so later changes to that list do not show until setList is called again.
     */
    List<DayinjiBean>mList=new ArrayList<>();

    /**
     * The list is cleared before addAll runs, so a null argument leaves the adapter empty and then
     * throws NullPointerException from addAll.
     */
    public void setList(List<DayinjiBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_myswipe_recycleveiw,parent,false);
        return new VideoItemViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder itemholder, int i) {

        final DayinjiBean info = mList.get(i);
        itemholder.name.setText(info.getName());
        // The number is shown after a fixed label prefix.
        itemholder.number.setText("编号："+info.getNumber());

        // Status 1 is gray, 2 is green and 3 is red. Any other value gets the layout's default
        // color.
        if (info.getStatus()==1){
            itemholder.status_detial.setTextColor(Color.GRAY);
        }else if (info.getStatus()==2){
            itemholder.status_detial.setTextColor(Color.GREEN);
        }else if (info.getStatus()==3){
            itemholder.status_detial.setTextColor(Color.RED);
        }else {
            // Holders are recycled, so this reset is needed: without it a row that once showed
            // status 3 would keep its red text after being bound to an item with another status.
            itemholder.status_detial.setTextColor(itemholder.defaultStatusColors);
        }
        itemholder.status_detial.setText(info.getStatus_des());
        itemholder.daiDayin.setText("待打印："+info.getWait_count());
        // The click listeners are created once per holder, so they read this stored position at
        // click time to find the bean they act on.
        itemholder.setIndex(i);
    }


    @Override
    public int getItemCount() {
        if(mList==null){
            return 0;
        }
        return mList.size();
    }


    /**
     * Not static, so it can reach the adapter's mList, mContext and notifyDataSetChanged.
     */
    public class VideoItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        LinearLayout ll_hidden;
        TextView tvItemDelete;
        TextView daiDayin;
        TextView status;
        TextView status_detial;
        /**
         * The color from the layout, taken before any bind changes it. Status values other than 1,
         * 2 and 3 fall back to it.
         */
        ColorStateList defaultStatusColors;
        TextView number;
        TextView name;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_hidden = itemView.findViewById(R.id.ll_hidden);
            tvItemDelete = itemView.findViewById(R.id.tv_item_delete);
            daiDayin = itemView.findViewById(R.id.dai_dayin);
            status = itemView.findViewById(R.id.status);
            status_detial = itemView.findViewById(R.id.status_detial);
            // This must be read here, before onBindViewHolder first sets a color, or the layout's
            // own color would be lost.
            defaultStatusColors = status_detial.getTextColors();
            number = itemView.findViewById(R.id.number);
            name = itemView.findViewById(R.id.name);
            //两个按钮监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打印机详情
                    DayinjiBean dayinjiBean=mList.get(getIndex());
                    // The bean is sent as an extra, so DayinjiBean must be Serializable or
                    // Parcelable for this putExtra call to compile.
                    Intent intent=new Intent(mContext, UpdateDayinjiActivity.class);
                    intent.putExtra("dayinjiBean",dayinjiBean);
                    mContext.startActivity(intent);
                }
            });
            ll_hidden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//删除打印机
                    final DayinjiBean dayinjiBean=mList.get(getIndex());
                    deleteDayinji(dayinjiBean);
                }

            });

        }

        /**
         * Returns without any request or message when no user is logged in or the user has no
         * token.
         */
        private void deleteDayinji(final DayinjiBean dayinjiBean) {
            UserInfo user = AccountManagerNew.getInstance().getCurruntUser();
            if (null == user) {
                return;
            }
            if (null == user.getTokenInfo() || null == user.getTokenInfo().getToken()) {
                return;
            }
            // Posts the printer id with the token as a header. The callbacks below show a message
            // for error, no network and failed responses, and change the list only on success.
            HttpUtils.with(mContext).
                    url("https://api.shop.example/shop/del_shop_printer").
                    header("token", user.getTokenInfo().getToken()).
                    addParam("printer_id", dayinjiBean.getId()).
                    post().
                    execute(new EngineCallBack() {
                        @Override
                        public void onError(Exception error) {
                            HSToastUtil.show(error.getMessage() + "");
                        }

                        @Override
                        public void onSuccess(String successJson) {
                            // The list change and notifyDataSetChanged are posted to the UI
                            // thread, because RecyclerView data must only change there.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                                    // The bean is removed by equals, and only if it is still
                                    // present. If setList has replaced the list since the click,
                                    // nothing is removed, but the toast still shows.
                                    if(mList!=null&&mList.contains(dayinjiBean)){
                                        mList.remove(dayinjiBean);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                        @Override
                        public void noNetWorkConnect() {
                            HSToastUtil.show("网络异常，请稍后再试...");
                        }
                        @Override
                        public void onFailResponse(HttpResBean resError) {
                            HSToastUtil.show("code:"+resError.getCode()+", "+resError.getMsg());
                        }

                        // An expired token is left with no action and no message.
                        @Override
                        public void onTokenLapse() {
                        }
                    });
        }

        /**
         * Written by onBindViewHolder and read by both click listeners.
         */
        private int index;
        public void setIndex(int positon){
            index=positon;
        }
        public int getIndex(){
            return index;
        }
    }


}
