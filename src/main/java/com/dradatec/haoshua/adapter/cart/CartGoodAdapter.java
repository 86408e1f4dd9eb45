/*
 * Binds one store's cart goods into rows showing image, name, price, description, quantity, an
 * off-shelf overlay and the source user, and keeps each good's selection in the bean's isSelected
 * field. A checkbox click flips that field, may report whether every listed good is now selected
 * to GoodSelectListener, then sums the selected quantity and price and reports them through
 * OnVideoGoodsAdapterEvent. Quantity clicks go to the hosting fragment or context, which must
 * implement View.OnClickListener. setCartInfoList supplies the list and shop id, so all checks and
 * totals cover only the list last passed in, which CartListAdapter may have cut to three goods.
 */
package com.dradatec.haoshua.adapter.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.widget.AmountView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartGoodAdapter extends RecyclerView.Adapter<CartGoodAdapter.CartGoodViewHolder> {

    private Context mContext;
    private Fragment mFragment;//碎片
    /**
     * Receives the computed total and the all-selected flag from getTotalPrice; while it is null
     * no totals are reported.
     */
    private OnVideoGoodsAdapterEvent mOnClickListener;//适配器信息传递接口
    private GoodSelectListener mGoodSelectListener;//商品选择监听
    /**
     * setCartInfoList replaces this list without copying it, so selection and quantity changes are
     * written into the caller's beans.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> mGoodList = new ArrayList<>();//存放商品信息列表
    /**
     * Passed back with the all-selected flag so the listener can match this list to its store.
     */
    private int mShopId;
    /**
     * While false, item checkbox clicks skip checkSelectAll, so a folded list does not update its
     * store's checkbox.
     */
    private boolean isShowAllGoods = false;//是否显示全部商品

    //顾客的
    public CartGoodAdapter(Context context, OnVideoGoodsAdapterEvent listener) {
        this.mContext = context;
        this.mOnClickListener = listener;
    }


    //商家的---有碎片
    public CartGoodAdapter(Context context, Fragment f, OnVideoGoodsAdapterEvent listener) {
        this.mContext = context;
        this.mFragment = f;
        this.mOnClickListener = listener;

    }

    //商品选择监听
    public void setGoodSelectListener(GoodSelectListener listener) {
        mGoodSelectListener = listener;
        notifyDataSetChanged();
    }

    //设置是否显示全部商品
    public void setIsShowAllGoods(boolean isShowAll) {
        isShowAllGoods = isShowAll;
    }

    @NonNull
    @Override
    public CartGoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout parameters but does not attach, as RecyclerView
        // expects.
        View itemView = LayoutInflater.from(HaoShuaApplication.sContext).inflate(R.layout.cart_good_item, parent, false);
        CartGoodViewHolder viewholder = new CartGoodViewHolder(itemView);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull CartGoodViewHolder holder, int position) {
        //购物车item列表------------------------------------------初始化
        final CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = mGoodList.get(position);

        //商品图片
        if (!TextUtils.isEmpty(goodsBean.getImage_url())) {
            HSImageUtils.loadCenterCrop(mContext, goodsBean.getImage_url(), holder.iv_good_view);
        } else {
            // Clearing the Glide request before setting the placeholder keeps an earlier load for
            // a recycled row from landing on this one.
            Glide.with(mContext).clear(holder.iv_good_view);
            holder.iv_good_view.setImageResource(R.color.color9999);
        }

        //商品名称
        if (!TextUtils.isEmpty(goodsBean.getName())) {
            holder.tv_good_name.setText(goodsBean.getName());
        } else {
            holder.tv_good_name.setText("");
        }

        //商品价格
        double price = CalcUtils.divide(Double.valueOf(goodsBean.getPrice()), 100.0);
        holder.tv_good_price.setText("¥" + String.valueOf(price));

        //商品状态(单品是否选中/选择)
        holder.checkbox_good_item.setChecked(goodsBean.isSelected);
        //商品的简介
        holder.tv_intro.setText(goodsBean.getDesc());

        //设置商品数量
        holder.amount_view.setText(goodsBean.getNum() + "");
        // Tagging the view with the bean makes the good reachable by code that holds only the
        // view.
        holder.amount_view.setTag(goodsBean);

        //---------------------------------------------------------------数量点击监听（局部）
        holder.amount_view.setLocalOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the displayed count into the bean, then forwards the click to the
                // fragment when one was given (or when the context is null), else to the context,
                // casting whichever is used to View.OnClickListener; parseInt throws
                // NumberFormatException if the text is not a whole number.
                goodsBean.setNum(Integer.parseInt(holder.amount_view.getText()));
                //---------------------------------------------加减按钮
                if (mFragment != null || mContext == null) {//有碎片（商家）则交给碎片处理
                    ((View.OnClickListener) mFragment).onClick(v);
                } else {
                    ((View.OnClickListener) mContext).onClick(v);
                }
            }
        });

        //-------------------------------------------------------------------------------复选框监听
        holder.checkbox_good_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //------------------------------------------此为选中与取消
                goodsBean.isSelected = !goodsBean.isSelected;//反转商品选择状态
                // Rebinding redraws every row from the beans; the flag flip above is the only
                // state change.
                notifyDataSetChanged();

                if (isShowAllGoods) {
                    checkSelectAll();//检查是否全选
                }
                // Totals are recomputed on every checkbox click, after any store-level report.
                getTotalPrice();//金额

            }
        });

        //----------------------------------------商品状态（是否显示下架）
        if (goodsBean.getStatus() == 2) {//正常
            //状态
            holder.tv_undercarriage.setVisibility(View.GONE);
            holder.tv_undercarriage_bg.setVisibility(View.GONE);
            //复选款
            holder.checkbox_good_item.setVisibility(View.VISIBLE);
        } else {
            //状态
            holder.tv_undercarriage.setVisibility(View.VISIBLE);
            // Any status other than 2 shows the overlay and hides the checkbox with INVISIBLE,
            // which keeps its space so the row does not shift; an off-shelf good that is already
            // selected still counts in the totals.
            holder.tv_undercarriage_bg.setVisibility(View.VISIBLE);
            //复选款
            holder.checkbox_good_item.setVisibility(View.INVISIBLE);
        }

        //---------------------------------------------分享者(没有就为自己商城)
        if (goodsBean.getNickname() != null) {//商圈分享者名称
            // The sharer's nickname wins over the shop name; with neither, the text is cleared so
            // a recycled row shows nothing stale.
            holder.tv_from_user.setText("@" + goodsBean.getNickname());
        } else if (goodsBean.getShop_name() != null) {
            holder.tv_from_user.setText("@" + goodsBean.getShop_name());
        } else {
            holder.tv_from_user.setText("");
        }


    }

    /**
     * 设置全选或取消全选
     */
    public void checkSelectAll() {

        // A null or empty list reports nothing, so the listener keeps its previous state.
        if (mGoodList != null && mGoodList.size() > 0) {
            // The loop stops at the first unselected good; only a list whose goods are all
            // selected yields true.
            boolean isSelectAll = true;
            for (CartInfo.DataBean.ListsBean.ProductListsBean goodsBean : mGoodList) {
                if (!goodsBean.isSelected) {
                    isSelectAll = false;//只要其中一个未选中，即返回false
                    break;
                }
            }

            if (mGoodSelectListener != null) {
                mGoodSelectListener.onGoodItemSelected(mShopId, isSelectAll);//通知设置全选复选款
            }
        }
    }

    @Override
    public int getItemCount() {
        return mGoodList.size();
    }

    /**
     * Keeps the list by reference, stores the shop id with it and redraws every row.
     */
    public void setCartInfoList(List<CartInfo.DataBean.ListsBean.ProductListsBean> listsBeans, int shopId) {
        this.mGoodList = listsBeans;
        this.mShopId = shopId;
        notifyDataSetChanged();
    }


    //---------------------------------------------计算选中商品的总价和数量
    private void getTotalPrice() {
        // Accumulates in hundredths, as stored in the beans, and is divided by 100 only when
        // reported.
        float mTotalPrice = 0.00f;//总价
        int gunshu = 0;//总数量
        int mSelectGoodsCount = 0;
        if (mGoodList != null) {
            for (int i = 0; i < mGoodList.size(); i++) {
                CartInfo.DataBean.ListsBean.ProductListsBean goodsBean = mGoodList.get(i);
                if (goodsBean.isSelected()) {
                    // A selected good with a count of 0 is raised to 1 in the bean itself, so it
                    // counts once in both the sum and the quantity.
                    if (goodsBean.getNum() == 0)
                        goodsBean.setNum(1);

                    //----------------------------------------结算选中此商品 做相应价格处理
                    mTotalPrice += goodsBean.getNum() * goodsBean.getPrice();//商品单价X商品数量
                    mSelectGoodsCount++;
                    gunshu = gunshu + goodsBean.getNum();
                }
            }

            //--------------------------设置全选，按钮外面实现
            if (mOnClickListener != null) {//回调监听
                // True only when every listed good is selected; an empty list gives 0 == 0 and so
                // reports true.
                if (mSelectGoodsCount == mGoodList.size()) {//全选
                    mOnClickListener.onCheckoutAll(true);
                } else {
                    mOnClickListener.onCheckoutAll(false);//设置未选
                }

            }
        }

        //-----------------------------商品总价（弄成元）----------回调显示在外面-------------------还有商品数量
        if (mOnClickListener != null) {
            float e = mTotalPrice / 100;
            mOnClickListener.onTotalPrice("" + e, gunshu);//计算结果
        }
    }

    //    商品视频追加的视图控制--- 适配器接口
    public interface OnVideoGoodsAdapterEvent {
        void onPaySuccessful(Map<String, String> resultObj);//支付成功回调

        void onPayError(String tag);

        void onTotalPrice(String price, int gunshu);

        void onCheckoutAll(boolean isSelectAll);//全选接口回调
    }

    //----------------------单个物品选择时通知全选复选框的变化
    public interface GoodSelectListener {
        /**
         * shopId tells the receiver which store's checkbox to set.
         */
        void onGoodItemSelected(int shopId, boolean isAllSelect);
    }


    class CartGoodViewHolder extends RecyclerView.ViewHolder {

        public RoundAngleImageView iv_good_view;//商品图片
        private TextView tv_good_name;//购物车商品名称
        private TextView tv_good_price;//购物车商品价格
        public CheckBox checkbox_good_item;//单选按钮
        private AmountView amount_view;//加减视图
        private TextView tv_state;//状态
        private TextView tv_undercarriage;//下架字
        private TextView tv_undercarriage_bg;
        private TextView tv_intro; //商品简介
        private TextView tv_from_user;//分享用户

        public CartGoodViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_good_name = itemView.findViewById(R.id.tv_good_name);//商品名称
            checkbox_good_item = itemView.findViewById(R.id.checkbox_good_item);//复选款
            iv_good_view = itemView.findViewById(R.id.iv_good_view);//商品图片
            amount_view = itemView.findViewById(R.id.amount_view);//加减视图
            tv_good_price = itemView.findViewById(R.id.tv_good_price);//商品价格
            tv_state = itemView.findViewById(R.id.tv_state);//右下角状态
            tv_intro = itemView.findViewById(R.id.tv_intro);//描述简介
            tv_from_user = itemView.findViewById(R.id.tv_from_user);//分享人
            tv_undercarriage_bg = itemView.findViewById(R.id.tv_undercarriage_bg);
            tv_undercarriage = itemView.findViewById(R.id.tv_undercarriage);
        }
    }
}
