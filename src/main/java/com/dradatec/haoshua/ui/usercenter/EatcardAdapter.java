/*
 * Shows a list of card categories: each row binds one category's image, name and two prices, and
 * tapping any row opens a web page in JsCallJavaActivity. The constructor copies the caller's list
 * once, and no other code shown here changes it, so the row count stays fixed. The click handler
 * is set once per holder in its constructor and never reads the bound row. Every row therefore
 * opens the same page, and only the login state at the moment of the tap changes the query string.
 */
package com.dradatec.haoshua.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.ui.bean.ShopInfoBean;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

public class EatcardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds this adapter's own copy of the entry references, so later adds or removals on the
     * caller's list are not seen here.
     */
    private List<ShopInfoBean.CateInfoBean> mCateInfoBeanList = new ArrayList<>();//卡券类别集合
    private Context mContext;
    private IitemSelect iitemSelect;

    /**
     * Clears the list and then copies in the caller's entries; a null list makes addAll throw
     * NullPointerException.
     */
    public EatcardAdapter(Context context, List<ShopInfoBean.CateInfoBean> info) {
        mCateInfoBeanList.clear();
        mCateInfoBeanList.addAll(info);
        this.mContext = context;
    }

    public void setIitemSelect(IitemSelect iitemSelect) {
        this.iitemSelect = iitemSelect;
    }

    public interface IitemSelect {
        void whichItmeSelect(ShopInfoBean.EatcardBean eatcardBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent so the layout parameters resolve, but attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_eatcard_in_usercenter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopInfoBean.CateInfoBean cateInfoBean = mCateInfoBeanList.get(position);
        ViewHolder h = (ViewHolder) holder;
        // Records the bound position on the holder; the click handler below does not read it.
        h.setIndex(position);
        // A null entry returns before anything is bound, so a recycled holder keeps
        // the text and image of the row it showed before.
        if (cateInfoBean == null) {
            return;
        }

        // A null or empty address first clears any pending Glide request and then sets the grey
        // placeholder. Without the clear, a late load started for a recycled holder could replace
        // the placeholder.
        if (!TextUtils.isEmpty(cateInfoBean.getCate_img())) {
            HSImageUtils.loadCenterCrop(mContext,cateInfoBean.getCate_img(),h.iv_card_img);
        } else {
            Glide.with(mContext).clear(h.iv_card_img);
            h.iv_card_img.setImageResource(R.color.color9999);
        }

        // The empty-text branch resets a recycled holder, so it does not keep the previous row's
        // name.
        if (!TextUtils.isEmpty(cateInfoBean.getCate_name())) {
            h.tv_cate_name.setText(cateInfoBean.getCate_name());
        } else {
            h.tv_cate_name.setText("");
        }

        // -1 marks a missing original price and hides the view. The "暂无" text set in that branch
        // stays invisible while the view is GONE.
        if (cateInfoBean.getEatcard_money() != -1) {
            h.tv_eatcard_money.setVisibility(View.VISIBLE);
            h.tv_eatcard_money.setText("¥"+ Utils.getCouponMoneyStr(cateInfoBean.getEatcard_money()));
            // setFlags replaces all of the paint's flags with strike-through plus anti-alias, so
            // the original price is drawn crossed out.
            h.tv_eatcard_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
        } else {
            h.tv_eatcard_money.setVisibility(View.GONE);
            h.tv_eatcard_money.setText("¥ 暂无");
        }

        // Uses the same -1 rule for the presale price; the second setText overwrites the first, so
        // only the formatted value is shown.
        if (cateInfoBean.getPresale_money() != -1) {
            h.tv_presale_money.setVisibility(View.VISIBLE);
            h.tv_presale_money.setText("¥"+ cateInfoBean.getPresale_money());
            h.tv_presale_money.setText("¥"+ Utils.getCouponMoneyStr(cateInfoBean.getPresale_money()));
        } else {
            h.tv_presale_money.setVisibility(View.GONE);
            h.tv_presale_money.setText("¥ 暂无");
        }
    }

    @Override
    public int getItemCount() {
        return mCateInfoBeanList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so each bind can reuse them without
     * calling findViewById again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        public RoundCornerImageView iv_card_img;
        public TextView tv_cate_name;
        public TextView tv_eatcard_money;
        public TextView tv_presale_money;
        private int index;
        public ViewHolder(View view){
            super(view);
            iv_card_img = (RoundCornerImageView) view.findViewById(R.id.iv_card_img);
            tv_cate_name = (TextView) view.findViewById(R.id.tv_cate_name);
            tv_eatcard_money = (TextView) view.findViewById(R.id.tv_eatcard_money);
            tv_presale_money = (TextView) view.findViewById(R.id.tv_presale_money);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String loadUrl = "https://h5.shop.example/#/catList?is_tabbar=1";
                    Log.e("H5加载地址","正式地址："+loadUrl);
                    if (!TextUtils.isEmpty(loadUrl)) {
                        // Adds "&" because the base address already carries a query. A logged-in
                        // user gets base&token=<token>&client_type=1, and anyone else gets
                        // base&client_type=1.
                        String url = loadUrl + "&";
                        if (AccountManagerNew.getInstance().isUserLogin()) {
                            url = url + "token=" + AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken() + "&client_type=1";
                        } else {
                            url = url + "client_type=1";
                        }
                        // 日志中不输出 token
                        Log.e("h5请求地址", loadUrl);
                        // Starts the page with the adapter's context, using the built address as
                        // the LOAD_URL extra.
                        Intent intent = new Intent(mContext, JsCallJavaActivity.class);
                        intent.putExtra(JsCallJavaActivity.LOAD_URL, url);
                        mContext.startActivity(intent);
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
