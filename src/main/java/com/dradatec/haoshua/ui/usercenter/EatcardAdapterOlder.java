/*
 * Binds a list of card beans to rows that show only each card's image, and opens a web page for
 * the tapped card. onBindViewHolder stores each row's position on its holder through setIndex. The
 * holder's click handler reads it back through getIndex to find the bean, so a tap depends on the
 * index written by the most recent bind. The page address is HaoShuaApplication.H5_URL with the
 * card's id appended as a query parameter.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EatcardAdapterOlder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds this adapter's own copy of the caller's card references; only the constructor fills
     * it.
     */
    private List<ShopInfoBean.EatcardBean> mEatcard_list = new ArrayList<>();
    private Context mContext;
    private IitemSelect iitemSelect;

    /**
     * Copies the entries in once; a null list makes addAll throw NullPointerException.
     */
    public EatcardAdapterOlder(Context context, List<ShopInfoBean.EatcardBean> info) {
        mEatcard_list.clear();
        mEatcard_list.addAll(info);
        this.mContext = context;
    }

    public void setIitemSelect(IitemSelect iitemSelect) {
        this.iitemSelect = iitemSelect;
    }

    public interface IitemSelect {
        void whichItmeSelect(ShopInfoBean.EatcardBean eatcardBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_eatcard_in_usercenter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopInfoBean.EatcardBean eatcardBean = mEatcard_list.get(position);
        ViewHolder h = (ViewHolder) holder;
        h.setIndex(position);
        // A null card or null image shows the placeholder and returns early.
        if (eatcardBean == null || eatcardBean.getEatcard_img() == null) {
            Glide.with(mContext).clear(h.iv_card_img);
            h.iv_card_img.setImageResource(R.color.color9999);
            return;
        }

        // An empty address clears any pending Glide load before showing the placeholder, so an
        // earlier request cannot draw over it.
        if (!TextUtils.isEmpty(eatcardBean.getEatcard_img())) {
            HSImageUtils.loadCenterCrop(mContext,eatcardBean.getEatcard_img(),h.iv_card_img);
        } else {
            Glide.with(mContext).clear(h.iv_card_img);
            h.iv_card_img.setImageResource(R.color.color9999);
        }
    }

    @Override
    public int getItemCount() {
        return mEatcard_list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public RoundCornerImageView iv_card_img;

        private int index;
        public ViewHolder(View view){
            super(view);
            iv_card_img = (RoundCornerImageView) view.findViewById(R.id.iv_card_img);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list never changes after construction, so an index saved during a bind
                    // stays within its bounds.
                    ShopInfoBean.EatcardBean eatcardBean = mEatcard_list.get(getIndex());
                    if (eatcardBean != null) {
                        Intent intent = new Intent(mContext, JsCallJavaActivity.class);
                        // With no base address the tap shows a toast instead of starting the page.
                        if (!TextUtils.isEmpty(HaoShuaApplication.H5_URL)) {
                            String loadUrl = HaoShuaApplication.H5_URL;
                            // Picks the separator from the base address. For example, page becomes
                            // page?eatcard_id=7, while page?a=1 becomes page?a=1&eatcard_id=7.
                            if (loadUrl.contains("?")) {
                                loadUrl = loadUrl + "&";
                            } else {
                                loadUrl = loadUrl + "?";
                            }
                            loadUrl = loadUrl + "eatcard_id=" + eatcardBean.getEatcard_id();
                            intent.putExtra(JsCallJavaActivity.LOAD_URL, loadUrl);
                            mContext.startActivity(intent);
                        } else {
                            HSToastUtil.show("路径异常，稍后再试");
                        }
                    }
                }
            });

        }

        public void setIndex(int mindex) {
            index = mindex;
        }

        public int getIndex() {
            return index;
        }
    }
}
