/*
 * Binds a list of goods rows in a RecyclerView, each with a checkbox, price, name, image, up to
 * two tag labels and plus/minus buttons, and keeps a separate selected list of per-goods counts in
 * step with them. The selected list is the caller's own list object, passed in through
 * setSelectCaipinList and edited in place by the plus and minus buttons, while the rows shown come
 * from setList or the three-argument constructor. After each change the adapter hands the selected
 * list to OnSelectItemListenerNew, recomputes the total from it for onTotalPriceNew, and rebinds
 * every row. Binding reads each row's checked state and shown count back from the selected list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表，可加减数量并计算总价
 */
public class ShopAllGoodsListsAdapterNew extends RecyclerView.Adapter<ShopAllGoodsListsAdapterNew.VideoItemViewHolder> {


    private Context mContext;
    private int limitCategory = 12;
    private int limit_buy_count = 1;
    private int shop_id = 5;
    /**
     * Rows shown by the adapter. It stays null with the two-argument constructor until setList is
     * called, and getItemCount reports 0 while it is null.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> goodsList;
    /**
     * Receives the formatted total from getTotalPrice. If it is null, the total is computed and
     * then dropped.
     */
    private OnVideoGoodsAdapterEventNew mOnClickListener;
    /**
     * Told after checkbox clicks, plus clicks and matched minus clicks. It is given the selected
     * list itself, not a copy.
     */
    private OnSelectItemListenerNew mOnSelectItemListener;
    /**
     * Callback that receives the live selected list, so a listener that edits it changes what the
     * adapter shows on its next bind.
     */
    public interface OnSelectItemListenerNew {
        void onClickItemNew(List<CartInfo.DataBean.ListsBean.ProductListsBean> selectGoodsList);
    }

    /**
     * Leaves goodsList null, so nothing is shown until setList is called.
     */
    public ShopAllGoodsListsAdapterNew(Context context, OnVideoGoodsAdapterEventNew listener) {
        mContext = context;
        mOnClickListener = listener;
    }

    public ShopAllGoodsListsAdapterNew(Context context, OnVideoGoodsAdapterEventNew listener,List<CartInfo.DataBean.ListsBean.ProductListsBean> allCaipinList) {
        this.goodsList = allCaipinList;
        mContext = context;
        mOnClickListener = listener;
    }

    /**
     * 页面全部的商品展示
     */
    List<CartInfo.DataBean.ListsBean.ProductListsBean> allGoodsList = new ArrayList<CartInfo.DataBean.ListsBean.ProductListsBean>();
    /**
     * Clears this adapter's own list and copies the element references across, so later adds or
     * removes on the passed list do not reach it. A null argument makes addAll throw.
     */
    public void setAllCaipinList(List<CartInfo.DataBean.ListsBean.ProductListsBean>  allCaipinList){
        allGoodsList.clear();
        allGoodsList.addAll(allCaipinList);
    }
    /**
     * 这需要选中的商品
     */
    List<CartInfo.DataBean.ListsBean.ProductListsBean>  selectGoodsList;
    /**
     * Stores the reference, not a copy: the plus and minus handlers add, replace and remove
     * entries in this same list, so the caller sees those edits. With null, the plus button only
     * changes the row's own count and the reported total is zero.
     */
    public void setSelectCaipinList(List<CartInfo.DataBean.ListsBean.ProductListsBean>  selectCaipinList){
        this.selectGoodsList = selectCaipinList;
    }

    public void setmOnSelectItemListener(OnSelectItemListenerNew OnSelectItemListener) {
        mOnSelectItemListener = OnSelectItemListener;
    }
    /**
     * 总价与支付结果回调
     */
    public interface OnVideoGoodsAdapterEventNew {

        void onPayErrorNew(String error);

        void onPaySuccessfulNew(Map<String, String> data);

        void onTotalPriceNew(String totalPrice);

        void onCheckoutAllNew(boolean isCheckout);

    }

    /**
     * Swaps in a new row list by reference and rebinds everything. The selected list is left
     * untouched, so counts carry over to rows that match existing entries.
     */
    public void setList(List<CartInfo.DataBean.ListsBean.ProductListsBean> list) {
        goodsList = list;
        notifyDataSetChanged();
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_all_goods, parent, false);
        return new VideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder holder, final int position) {
        // A null entry only records the position and leaves the recycled views as they are.
        CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(position);
        if (productListsBean == null) {
            holder.setPositions(position);
            return;
        }
        // The price is cut to an int before formatting, so any fractional part is dropped. The 元
        // suffix is appended after formatting.
        holder.text_price.setText(Utils.getCouponMoneyStr(productListsBean.getPrice().intValue()) + "元");
        holder.text_title.setText(productListsBean.getName());
        // Without an image URL, any pending Glide load on this recycled view is cleared first, so
        // a late load cannot overwrite the placeholder colour.
        if (!TextUtils.isEmpty(productListsBean.getImage_url())) {
            HSImageUtils.loadCenterCrop( mContext, productListsBean.getImage_url(), holder.image_button_item1);
        } else {
            Glide.with(mContext).clear(holder.image_button_item1);
            holder.image_button_item1.setImageResource(R.color.color9999);
        }
        if (productListsBean.isSelected) {
            holder.checkbox_store_all.setChecked(true);
        } else {
            holder.checkbox_store_all.setChecked(false);
        }
        List<String> goods_eatcard = productListsBean.getGoods_eatcard();
        // Recycled views still hold the previous row's tag labels, so they are removed before new
        // ones are added.
        holder.ll_eatcard_group.removeAllViews();
        if (goods_eatcard!=null&&goods_eatcard.size()>0){
            holder.ll_eatcard_group.setVisibility(View.VISIBLE);
            // With two or more tags, only the first two are shown; for example, three tags yield
            // labels for indexes 0 and 1.
            if(goods_eatcard.size()>1){//暂时用2个兼容布局
                for (int j = 0; j < 2; j++) {
                    String data = goods_eatcard.get(j);
                    TextView mTextView1 = new TextView(mContext);
                    mTextView1.setText(data);
                    mTextView1.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                    mTextView1.setPadding(5,1,5,1);
                    mTextView1.setLines(1);
                    mTextView1.setEllipsize(TextUtils.TruncateAt.END);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //给子view添加边距
                    layoutParams.setMargins(5,1,5,1);
                    //添加属性
                    mTextView1.setLayoutParams(layoutParams);
                    //加入到标签布局中
                    holder.ll_eatcard_group.addView(mTextView1);
                }
            }else {
                // Exactly one tag gives a single label for index 0.
                String data = goods_eatcard.get(0);
                TextView mTextView1 = new TextView(mContext);
                mTextView1.setText(data);
                mTextView1.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                mTextView1.setPadding(5,1,5,1);
                mTextView1.setLines(1);
                mTextView1.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //给子view添加边距
                layoutParams.setMargins(5,1,5,1);
                //添加属性
                mTextView1.setLayoutParams(layoutParams);
                //加入到标签布局中
                holder.ll_eatcard_group.addView(mTextView1);
            }

        }else {
            // A null or empty tag list hides the tag area entirely.
            holder.ll_eatcard_group.setVisibility(View.GONE);

        }
        Log.e("number", "getview: productListsBean.getNum()=" + productListsBean.getNum());
        //利用selectgoodslist与全部列表对比，控制样式
        if (selectGoodsList != null && selectGoodsList.size()>0){
            //包含该对象
            if (selectGoodsList.contains(productListsBean)) {
                //拿到对象
                int mindex = selectGoodsList.indexOf(productListsBean);
                CartInfo.DataBean.ListsBean.ProductListsBean selectProductLists = selectGoodsList.get(mindex);
                // Selection is derived, not stored. A row counts as selected only when the
                // selected list has a matching entry, as decided by the bean's equals, with a
                // non-zero count, and only then are the count and minus button shown. For example,
                // an entry with count 3 shows "3", while an entry left at 0 is treated like a
                // missing one.
                if (selectProductLists.getNum() == 0){
                    productListsBean.isSelected = false;
                    holder.et_goods_number.setVisibility(View.GONE);
                    holder.btn_delete_number.setVisibility(View.GONE);
                    holder.et_goods_number.setText("0");
                }else {
                    productListsBean.isSelected = true;
                    holder.et_goods_number.setVisibility(View.VISIBLE);
                    holder.btn_delete_number.setVisibility(View.VISIBLE);
                    holder.et_goods_number.setText(""+selectProductLists.getNum());
                }
            } else {
                // Goods with no entry in the selected list are shown unselected with the count and
                // minus button hidden.
                productListsBean.isSelected = false;
                holder.et_goods_number.setVisibility(View.GONE);
                holder.btn_delete_number.setVisibility(View.GONE);
                holder.et_goods_number.setText("0");
            }
        }else {
            // A null or empty selected list resets every row to unselected.
            productListsBean.isSelected = false;
            holder.et_goods_number.setVisibility(View.GONE);
            holder.btn_delete_number.setVisibility(View.GONE);
            holder.et_goods_number.setText("0");
        }
        // Applies the state computed above, replacing the check set earlier from the row's stored
        // flag.
        holder.checkbox_store_all.setChecked(productListsBean.isSelected);


        // Flips the row's flag and reports it, but notifyDataSetChanged then rebinds this row and
        // recomputes the flag from the selected list. The shown check therefore follows the
        // selected list's count.
        holder.checkbox_store_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productListsBean.isSelected = !productListsBean.isSelected();
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onClickItemNew(selectGoodsList);
                }
                getTotalPrice();
                notifyDataSetChanged();
            }
        });
        //点击加号
        holder.btn_add_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's own count goes up first; the selected list keeps a separate count for
                // the same goods.
                productListsBean.setNum(productListsBean.getNum()+1);
                Log.e("number","add number："+productListsBean.getNum());
                if (productListsBean.getNum()>0){
                    Log.e("number","add number after："+productListsBean.getNum());
                    // With no selected list, only the row count changes.
                    if (null!=selectGoodsList) {
                        if (selectGoodsList.contains(productListsBean)) {
                            //拿到对象
                            int mindex = selectGoodsList.indexOf(productListsBean);
                            CartInfo.DataBean.ListsBean.ProductListsBean selectProductLists = selectGoodsList.get(mindex);
                            Log.e("==========number","befor===="+selectProductLists.getNum());
                            // Increments the stored entry's count; set then writes the same object
                            // back at its index.
                            selectProductLists.setNum(selectProductLists.getNum()+1);
                            Log.e("==========number","after===="+productListsBean.getNum());
                            //根据拿到的对象重新set进去
                            selectGoodsList.set(mindex,selectProductLists);

                        } else {
                            //选中列表里没有这个对象，复制一份加入
                            CartInfo.DataBean.ListsBean.ProductListsBean newselectProductLists = new CartInfo.DataBean.ListsBean.ProductListsBean();
                            // A new entry copies the row's non-null fields (non-zero for shop id
                            // and commission ratio) and always starts at count 1, whatever the
                            // row's own count is.
                            if (null!=productListsBean.getGoods_id())newselectProductLists.setGoods_id(productListsBean.getGoods_id());
                            newselectProductLists.setNum(1);
                            if (null!=productListsBean.getPrice())newselectProductLists.setPrice(productListsBean.getPrice());
                            if (null!=productListsBean.getImage_url())newselectProductLists.setImage_url(productListsBean.getImage_url());
                            newselectProductLists.setSelected(true);
                            if (null!=productListsBean.getName()){newselectProductLists.setName(productListsBean.getName());}
                            if (null!=productListsBean.getVideo_id()){newselectProductLists.setVideo_id(productListsBean.getVideo_id());}
                            if (null!=productListsBean.getGoods_eatcard())newselectProductLists.setGoods_eatcard(productListsBean.getGoods_eatcard());
                            if (0!=productListsBean.getShop_id())newselectProductLists.setShop_id(productListsBean.getShop_id());
                            if (null!=productListsBean.getShop_user_id())newselectProductLists.setShop_user_id(productListsBean.getShop_user_id());
                            if (null!=productListsBean.getAttribute_ids())newselectProductLists.setAttribute_ids(productListsBean.getAttribute_ids());
                            if (null!=productListsBean.getDesc())newselectProductLists.setDesc(productListsBean.getDesc());
                            if (0!=productListsBean.getCommission_ratio())newselectProductLists.setCommission_ratio(productListsBean.getCommission_ratio());
                            newselectProductLists.setType(productListsBean.getType());
                            if (null!=productListsBean.getStatus())newselectProductLists.setStatus(productListsBean.getStatus());
                            // Appended at the end, so the selected list keeps the order in which
                            // goods were first added.
                            selectGoodsList.add(newselectProductLists);
                        }
                    }
                }
                // Reported even when the selected list is null; the listener then receives null.
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onClickItemNew(selectGoodsList);
                }
                getTotalPrice();
                notifyDataSetChanged();
            }
        });
        //点击减号
        holder.btn_delete_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row count never goes below zero.
                if (productListsBean.getNum()>0){
                    productListsBean.setNum(productListsBean.getNum()-1);
                }
                // With no selected list, the handler stops here, so no listener call, total or
                // rebind happens.
                if (null==selectGoodsList)return;
                // If the goods has no entry, the row count may already have dropped, but nothing
                // is reported or redrawn.
                if (selectGoodsList.contains(productListsBean)) {
                    int mindex = selectGoodsList.indexOf(productListsBean);
                    CartInfo.DataBean.ListsBean.ProductListsBean selectProductLists = selectGoodsList.get(mindex);
                    // An entry is removed only when its count is already 0; a count of 1 drops to
                    // 0 and stays in the list. Binding then treats that entry as unselected and
                    // hides the minus button, and it adds nothing to the total.
                    if (selectProductLists.getNum() == 0){
                        selectGoodsList.remove(mindex);
                    }else {
                        selectProductLists.setNum(selectProductLists.getNum()-1);
                        selectGoodsList.set(mindex,selectProductLists);
                    }
                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onClickItemNew(selectGoodsList);
                    }
                    getTotalPrice();
                    notifyDataSetChanged();
                }


            }
        });
        // Records the bound position on the holder after all listeners are attached.
        holder.setPositions(position);
    }

    @Override
    public int getItemCount() {
        // A null row list counts as empty.
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    /**
     * Sums count times integer price over the selected list, then formats the result. For example,
     * entries (2, 150) and (1, 300) give 600. A null selected list gives 0, and a null price on
     * any entry throws.
     */
    private void getTotalPrice() {
        int totalPrice = 0;
        if (null!=selectGoodsList){
            for (CartInfo.DataBean.ListsBean.ProductListsBean productListsBean : selectGoodsList) {
                totalPrice += (productListsBean.getNum() * productListsBean.getPrice().intValue());
            }
        }

        if (mOnClickListener != null) {
            mOnClickListener.onTotalPriceNew(Utils.getCouponMoneyStr(totalPrice));
        }
    }

    /**
     * Looks up the item layout's views once per holder so binding does not search for them again.
     */
    class VideoItemViewHolder extends RecyclerView.ViewHolder {

        private RoundAngleImageView image_button_item1;
        private TextView text_price;
        private CheckBox checkbox_store_all;
        private final TextView text_title;
        private Button btn_add_number;
        private Button btn_delete_number;
        private TextView et_goods_number;
        /**
         * Last position bound to this holder, set in onBindViewHolder for both null and non-null
         * entries.
         */
        private int positions;
        private LinearLayout ll_eatcard_group;

        public int getPositions() {
            return positions;
        }

        public void setPositions(int positions) {
            this.positions = positions;
        }



        public VideoItemViewHolder(View view) {
            super(view);
            image_button_item1 = view.findViewById(R.id.image_button_item1);
            text_price = view.findViewById(R.id.text_price);
            checkbox_store_all = view.findViewById(R.id.checkbox_store_all);
            text_title = view.findViewById(R.id.text_title);
            btn_add_number = view.findViewById(R.id.btn_add_number);
            btn_delete_number = view.findViewById(R.id.btn_delete_number);
            et_goods_number = view.findViewById(R.id.et_goods_number);
            //EatCard
            ll_eatcard_group = view.findViewById(R.id.ll_eatcard_group);
        }


    }
}
