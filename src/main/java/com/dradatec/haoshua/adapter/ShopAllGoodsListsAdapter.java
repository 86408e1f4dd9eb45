/*
 * Shows cart products in a RecyclerView. Each row has a price, title, image, up to two tag labels,
 * a selection checkbox and plus/minus quantity buttons. Each click changes the product bean in
 * goodsList, passes the whole list to OnSelectItemListener, recomputes the total with
 * getTotalPrice and rebinds every row. getTotalPrice sums count times price over the selected
 * items and reports the formatted total, and whether all items are selected, to
 * OnVideoGoodsAdapterEvent. setList stores the caller's list itself, so the beans the clicks
 * change are the caller's own objects.
 */
package com.dradatec.haoshua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.List;
import java.util.Map;

public class ShopAllGoodsListsAdapter extends RecyclerView.Adapter<ShopAllGoodsListsAdapter.VideoItemViewHolder> {


    /**
     * Null until setList is called; getItemCount treats null as an empty list.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList;
    private Context mContext;
    /**
     * Of this interface, only onCheckoutAll and onTotalPrice are called here, both from
     * getTotalPrice.
     */
    private OnVideoGoodsAdapterEvent mOnClickListener;
    /**
     * Optional; when set, it gets the full list after every click on the checkbox, the plus button
     * or the minus button.
     */
    private OnSelectItemListener mOnSelectItemListener;

    public ShopAllGoodsListsAdapter(Context mContext, OnVideoGoodsAdapterEvent mOnClickListener) {
        this.mContext = mContext;
        this.mOnClickListener = mOnClickListener;
    }

    public void setmOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    /**
     * The total is recomputed right away so the listener reflects the new list; a null list gives
     * zero rows and a total of 0, with no onCheckoutAll call.
     */
    public void setList(List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
        getTotalPrice();
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_all_goods, parent, false);


        return new VideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder holder, int position) {
        CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(position);
        if (productListsBean != null) {
            // intValue drops any fractional part of the price before formatting, the same way
            // getTotalPrice does.
            holder.text_price.setText(Utils.getCouponMoneyStr(productListsBean.getPrice().intValue()) + "元");
            holder.text_title.setText(productListsBean.getName());
            //商品图片
            if (!TextUtils.isEmpty(productListsBean.getImage_url())) {
                HSImageUtils.loadCenterCrop(mContext, productListsBean.getImage_url(), holder.image_button_item1);
            } else {
                // Clearing the pending Glide request keeps a recycled row from later showing
                // another product's image.
                Glide.with(mContext).clear(holder.image_button_item1);
                holder.image_button_item1.setImageResource(R.color.color9999);
            }
            if (productListsBean.isSelected) {
                holder.checkbox_store_all.setChecked(true);
            } else {
                holder.checkbox_store_all.setChecked(false);
            }
            List<String> goods_eatcard = productListsBean.getGoods_eatcard();
            // Holders are recycled, so old tag labels must be removed, or they would pile up on
            // each bind.
            holder.ll_eatcard_group.removeAllViews();
            if (goods_eatcard != null && goods_eatcard.size() > 0) {
                holder.ll_eatcard_group.setVisibility(View.VISIBLE);
                // Two or more tags show only the first two labels; for example, three tags give
                // two labels, and one tag gives one.
                if (goods_eatcard.size() > 1) {
                    for (int i = 0; i < 2; i++) {
                        String eatcard = goods_eatcard.get(i);
                        TextView textView = new TextView(mContext);
                        textView.setText(eatcard);
                        textView.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                        // Padding and margins are raw pixel values, not dp.
                        textView.setPadding(5, 1, 5, 1);
                        textView.setLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(5, 1, 5, 1);
                        textView.setLayoutParams(layoutParams);
                        holder.ll_eatcard_group.addView(textView);
                    }
                } else {
                    String eatcard = goods_eatcard.get(0);
                    TextView textView = new TextView(mContext);
                    textView.setText(eatcard);
                    textView.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                    textView.setPadding(5, 1, 5, 1);
                    textView.setLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(5, 1, 5, 1);
                    textView.setLayoutParams(layoutParams);
                    holder.ll_eatcard_group.addView(textView);
                }
            } else {
                holder.ll_eatcard_group.setVisibility(View.GONE);
            }
            Log.e("number", "getview: productListsBean.getNum()=" + productListsBean.getNum());
            // A quantity of zero clears isSelected and hides the count and minus button; any other
            // count keeps the selection that the checkbox or the plus button gave it.
            if (productListsBean.getNum() == 0) {
                productListsBean.isSelected = false;
                holder.et_goods_number.setVisibility(View.GONE);
                holder.btn_delete_number.setVisibility(View.GONE);
                holder.et_goods_number.setText("0");
            } else {
                holder.et_goods_number.setVisibility(View.VISIBLE);
                holder.btn_delete_number.setVisibility(View.VISIBLE);
                holder.et_goods_number.setText("" + productListsBean.getNum());
            }
            //增加商品数量
            holder.btn_add_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no upper limit; a count of 0 becomes 1, which selects the item and
                    // shows the count and minus button.
                    productListsBean.setNum(productListsBean.getNum() + 1);
                    Log.e("number", "add number：" + productListsBean.getNum());
                    if (productListsBean.getNum() > 0) {
                        Log.e("number", "add number after：" + productListsBean.getNum());
                        productListsBean.isSelected = true;
                        holder.et_goods_number.setVisibility(View.VISIBLE);
                        holder.btn_delete_number.setVisibility(View.VISIBLE);
                        holder.et_goods_number.setText("" + productListsBean.getNum());
                    }
                    // The listener is called before the total is recomputed, so it sees the new
                    // count and selection, but onTotalPrice has not fired yet.
                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onClickItem(goodsList);
                    }
                    //计算总价
                    getTotalPrice();
                    // Rebinding all rows refreshes every count.
                    notifyDataSetChanged();
                }
            });
            //减少商品数量
            holder.btn_delete_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button does nothing at zero, the state in which bind hides it.
                    if (productListsBean.getNum() > 0) {
                        productListsBean.setNum(productListsBean.getNum() - 1);
                        Log.e("number", "delete number afer：" + productListsBean.getNum());
                        // Dropping to zero deselects the item, so it no longer adds to the total.
                        if (productListsBean.getNum() == 0) {
                            productListsBean.isSelected = false;
                            holder.et_goods_number.setVisibility(View.GONE);
                            holder.btn_delete_number.setVisibility(View.GONE);
                            holder.et_goods_number.setText("0");
                            if (mOnSelectItemListener != null) {
                                mOnSelectItemListener.onClickItem(goodsList);
                            }
                            //计算总价
                            getTotalPrice();
                            notifyDataSetChanged();
                        } else {
                            // Any count above zero forces selection on; for example, an unchecked
                            // item at 3 goes to 2 and becomes selected again.
                            productListsBean.isSelected = true;
                            holder.et_goods_number.setVisibility(View.VISIBLE);
                            holder.btn_delete_number.setVisibility(View.VISIBLE);
                            holder.et_goods_number.setText("" + productListsBean.getNum());
                            if (mOnSelectItemListener != null) {
                                mOnSelectItemListener.onClickItem(goodsList);
                            }
                            //计算总价
                            getTotalPrice();
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            //切换商品选中状态
            holder.checkbox_store_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips selection, then notifyDataSetChanged below rebinds every row.
                    productListsBean.isSelected = !productListsBean.isSelected();
                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onClickItem(goodsList);
                    }
                    //计算总价
                    getTotalPrice();
                    notifyDataSetChanged();
                }
            });

        }

        // Records the bound position on the holder, where only getPositions reads it.
        holder.setPositions(position);

    }

    @Override
    public int getItemCount() {
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    //计算总价
    private void getTotalPrice() {
        // Totals are in whatever integer unit getPrice uses; for example, selected items with
        // count 2 at price 15 and count 1 at price 8 give 30 + 8 = 38.
        int totalPrice = 0;
        if (goodsList != null) {
            int totalSize = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(i);
                if (productListsBean.isSelected) {
                    totalPrice += productListsBean.getNum() * productListsBean.getPrice().intValue();
                    totalSize++;
                }
            }
            if (mOnClickListener != null) {
                // Every item must be selected for true; a non-null empty list also gives true,
                // since 0 equals 0.
                if (totalSize == goodsList.size()) {
                    mOnClickListener.onCheckoutAll(true);
                } else {
                    mOnClickListener.onCheckoutAll(false);
                }
            }
        }
        // Reported even when goodsList is null, in which case the total is 0.
        if (mOnClickListener != null) {
            mOnClickListener.onTotalPrice(Utils.getCouponMoneyStr(totalPrice));
        }
    }

    /**
     * Looks up the row's views once, so that each bind only sets values and listeners.
     */
    class VideoItemViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView image_button_item1;
        private TextView text_price;
        private CheckBox checkbox_store_all;
        private final TextView text_title;
        private Button btn_add_number;
        private Button btn_delete_number;
        private TextView et_goods_number;
        private LinearLayout ll_eatcard_group;
        private int positions;

        public int getPositions() {
            return positions;
        }

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            image_button_item1 = (RoundAngleImageView) itemView.findViewById(R.id.image_button_item1);
            text_price = (TextView) itemView.findViewById(R.id.text_price);
            checkbox_store_all = (CheckBox) itemView.findViewById(R.id.checkbox_store_all);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            btn_add_number = (Button) itemView.findViewById(R.id.btn_add_number);
            btn_delete_number = (Button) itemView.findViewById(R.id.btn_delete_number);
            et_goods_number = (TextView) itemView.findViewById(R.id.et_goods_number);
            ll_eatcard_group = (LinearLayout) itemView.findViewById(R.id.ll_eatcard_group);
        }

        public void setPositions(int positions) {
            this.positions = positions;
        }
    }


    /**
     * onPaySuccessful and onPayError are part of the contract but are never invoked by this
     * adapter.
     */
    public interface OnVideoGoodsAdapterEvent {
        void onCheckoutAll(boolean isAllSelect);

        void onTotalPrice(String totalPrice);

        void onPaySuccessful(Map<String, String> result);

        void onPayError(String payCode);
    }

    /**
     * Receives the whole product list, not just the item that was clicked.
     */
    public interface OnSelectItemListener {
        void onClickItem(List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsGroup);
    }

}
