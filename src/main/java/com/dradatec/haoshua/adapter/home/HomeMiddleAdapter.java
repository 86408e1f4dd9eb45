/*
 * Supplies a list of promotion entries to a BaseAdapter-backed view, where each cell shows an
 * image and a title. A tap is routed by the entry's ish5 value: 0 opens a native screen chosen by
 * a substring of the url, and any other value opens the url in JsCallJavaActivity.
 * setPromotionBeanList replaces the list and refreshes the view.
 */
package com.dradatec.haoshua.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.MeiriyouhuiActivity;
import com.dradatec.haoshua.home.bean.HomeHeaderBean;
import com.dradatec.haoshua.mynew.XianshiZhekouActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMiddleAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeHeaderBean.PromotionBean> mPromotionList = new ArrayList<>();

    private LayoutInflater layoutInflater;

    public HomeMiddleAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mPromotionList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mPromotionList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;

        // A cell is inflated and its holder built only when no recycled view is available;
        // otherwise the holder is read back from the view's tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_middle_view, null);
            mHolder = new ViewHolder();
            mHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            mHolder.gridView = (RelativeLayout) convertView.findViewById(R.id.gridView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        HomeHeaderBean.PromotionBean bean = mPromotionList.get(position);
        if(bean != null){
            if(!TextUtils.isEmpty(bean.getImage())){
                HSImageUtils.loadCenterCrop(mContext,bean.getImage(),mHolder.imageView);
            }else {
                Glide.with(mContext).clear(mHolder.imageView);
                mHolder.imageView.setImageResource(R.color.color9999);
            }
            if(!TextUtils.isEmpty(bean.getTitle())){
                mHolder.tv_text.setText(bean.getTitle());
            }else {
                mHolder.tv_text.setText("");
            }
        }

        // The listener is set again on each getView so a recycled cell opens the entry at its
        // current position. The list is read again when the tap happens.
        mHolder.gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeHeaderBean.PromotionBean bean = mPromotionList.get(position);

                if(bean != null){
                    // For ish5 0 the url is checked for "dailyPreferential" first and
                    // "timeLimitDiscount" second, so a url containing both opens
                    // MeiriyouhuiActivity. Any other url shows a toast.
                    if(bean.getIsh5() == 0){
                        String url = bean.getUrl();
                        if (url.contains("dailyPreferential")){
                            // 每日优惠
                            Intent intent = new Intent(mContext,MeiriyouhuiActivity.class);
                            mContext.startActivity(intent);
                        }else if(url.contains("timeLimitDiscount")){
                            // 限时折扣
                            Intent intent = new Intent(mContext,XianshiZhekouActivity.class);
                            mContext.startActivity(intent);
                        }else{
                            Toast.makeText(mContext, "暂未开放", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Any non-zero ish5 value sends the raw url as the LOAD_URL extra.
                        Intent intent = new Intent(mContext,JsCallJavaActivity.class);
                        intent.putExtra(JsCallJavaActivity.LOAD_URL,bean.getUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * The argument must not be null, because addAll throws on null. The old entries are cleared
     * before the new ones are copied in.
     */
    public void setPromotionBeanList(List<HomeHeaderBean.PromotionBean> promotionBeanList){
        this.mPromotionList.clear();
        this.mPromotionList.addAll(promotionBeanList);
        notifyDataSetChanged();
    }

    /**
     * The holder caches the three child views so that getView does not look them up again for a
     * recycled cell.
     */
    class ViewHolder {

        TextView tv_text;
        ImageView imageView;
        RelativeLayout gridView;

    }
}
