/*
 * Renders one category's goods, each with its price, name, image, up to two eat-card labels and a
 * quantity counter with add and delete buttons. Each click changes the `num` of the goods bean
 * directly and keeps the category bean's `select_count` in step. It also adds the bean to, or
 * removes it from, the shared `selectGoodsList`, refreshes only that row, and passes the whole
 * list to the listener. The setters must be called before any click, because the click handlers
 * use `selectGoodsList` without a null check. When the shop is disabled (status 1), the add button
 * only shows a popup with the description.
 */
package com.dradatec.haoshua.mine.shopclassifynew;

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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.home.utils.RoundAngleImageView;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;

import java.util.List;
import java.util.Map;

public class ShopAllGoodsListsAdapterNew2 extends RecyclerView.Adapter<ShopAllGoodsListsAdapterNew2.VideoItemViewHolder> {

    private List<CartInfo.DataBean.ListsBean.ProductListsBean>  goodsList;
    private Context mContext;

    private OnSelectItemListenerNew2 mOnSelectItemListener;

    private int disableStatus = 0;//店铺是否禁用，0可用，1禁用
    private String disable_desc = null;

    /**
     * Set from the owning list and returned by the getter; it is not read during binding or
     * clicks.
     */
    private Map<String, Integer> selectLimintCategoryMap = null;

    private Map<String, Integer> selectLimintCategoryNetMap = null;

    private List<CartInfo.DataBean.ListsBean> mDatas;

    /**
     * The category whose `limit_buy_count` caps how many adds are allowed; when this is null,
     * adding has no limit.
     */
    private CartInfo.DataBean.ListsBean mListBean = null;

    private List<CartInfo.DataBean.ListsBean.ProductListsBean> selectGoodsList;

    /**
     * Leaves `goodsList` null, so `getItemCount` reports zero rows.
     */
    public ShopAllGoodsListsAdapterNew2(Context context){
        mContext=context;
    }
    public ShopAllGoodsListsAdapterNew2(Context context,List<CartInfo.DataBean.ListsBean.ProductListsBean>  goods) {
        this.goodsList = goods;
        this.mContext = context;
    }

    public void setSelectGoodsList(List<CartInfo.DataBean.ListsBean.ProductListsBean> selectGoodsList){
        this.selectGoodsList = selectGoodsList;
    }

    public void setDisableStatus(int disableStatus, String disable_desc) {
        this.disableStatus = disableStatus;
        this.disable_desc = disable_desc;
    }

    public void setListBean(CartInfo.DataBean.ListsBean listBean) {
        this.mListBean = listBean;
    }

    public void setmOnSelectItemListener(OnSelectItemListenerNew2 mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    public void setSelectLimintCategoryMap(Map<String, Integer> selectLimintCategoryMap) {
        this.selectLimintCategoryMap = selectLimintCategoryMap;
    }

    public  Map<String, Integer>  getSelectLimintCategoryMap(){
        return selectLimintCategoryMap;
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_all_goods, parent, false);
        VideoItemViewHolder holder = new VideoItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VideoItemViewHolder holder, int i) {
          final CartInfo.DataBean.ListsBean.ProductListsBean productListsBean = goodsList.get(i);
        // The price is converted with `intValue()` before `Utils.getCouponMoneyStr` formats it,
        // and the 元 suffix is then appended.
        holder.text_price.setText(Utils.getCouponMoneyStr(productListsBean.getPrice().intValue())+"元");

        String name = productListsBean.getName();
        holder.text_title.setText(name);

        String imageUrl = productListsBean.getImage_url();
        // When the URL is empty, the pending Glide load on this recycled image view is cleared and
        // a plain colour is shown, so the previous product's picture cannot appear on this one.
        if (!TextUtils.isEmpty(imageUrl)) {
            HSImageUtils.loadCenterCrop(mContext, imageUrl,  holder.image_button_item1);
        }else{
            Glide.with(mContext).clear(holder.image_button_item1);
            holder.image_button_item1.setImageResource(R.color.color9999);
        }

        List<String> goodsEatCardList = productListsBean.getGoods_eatcard();
        // Labels from the previous bind are removed first, because recycled holders keep their
        // added children.
        holder.ll_eatcard_group.removeAllViews();
        if (goodsEatCardList != null && goodsEatCardList.size() > 0) {
            holder.ll_eatcard_group.setVisibility(View.VISIBLE);
            //最多显示前2个
                 if(goodsEatCardList.size() > 1){
                    // Any list of two or more entries shows exactly the first two; for example, 5
                    // cards give 2 labels and a single card gives 1 label.
                    for (int i1 = 0; i1 < 2; i1++) {
                        final String card = goodsEatCardList.get(i1);
                        TextView tv_activity_title_group = new TextView(mContext);
                        tv_activity_title_group.setText(card);
                        tv_activity_title_group.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                        tv_activity_title_group.setPadding(5, 1, 5, 1);
                        tv_activity_title_group.setLines(1);
                        tv_activity_title_group.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params2.setMargins(5, 1, 5, 1);
                        tv_activity_title_group.setLayoutParams(params2);
                        holder.ll_eatcard_group.addView(tv_activity_title_group);
                    }
                }else{
                    final String card = goodsEatCardList.get(0);
                     TextView tv_activity_title_group = new TextView(mContext);
                     tv_activity_title_group.setText(card);
                     tv_activity_title_group.setBackgroundResource(R.drawable.bg_usercenter_good_eatcard);
                     tv_activity_title_group.setPadding(5, 1, 5, 1);
                     tv_activity_title_group.setLines(1);
                     tv_activity_title_group.setEllipsize(TextUtils.TruncateAt.END);
                     LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                     params2.setMargins(5, 1, 5, 1);
                     tv_activity_title_group.setLayoutParams(params2);
                     holder.ll_eatcard_group.addView(tv_activity_title_group);
                }
        } else {
            holder.ll_eatcard_group.setVisibility(View.GONE);
        }


        // The counter display is rebuilt from `num` on every bind, and `isSelected` is reset to
        // match: at 0 the number and the delete button are hidden, and above 0 both are shown.
        if (productListsBean.getNum() == 0) {
            productListsBean.isSelected = false;
            holder.et_goods_number.setVisibility(View.GONE);
            holder.btn_delete_number.setVisibility(View.GONE);
            holder.et_goods_number.setText("0");
        } else {
            productListsBean.isSelected = true;
            holder.et_goods_number.setVisibility(View.VISIBLE);
            holder.btn_delete_number.setVisibility(View.VISIBLE);
            holder.et_goods_number.setText(productListsBean.getNum() + "");
        }
        Log.e("number", "getview: productListsBean.getNum()="+productListsBean.getNum() );
        //add
        holder.btn_add_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //店铺禁用
                if (disableStatus == 1) {
                    IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                    View parent = new View(mContext);
                    instance.showPop2(mContext, parent, disable_desc, "确定", "取消", false, new IsDeterminePopInterface() {
                        @Override
                        public void delete() {
                            instance.disimissPop();
                        }

                        @Override
                        public void cancel() {
                            instance.disimissPop();
                        }
                    });
                    // Returning here leaves the count, the category tally and the shared list
                    // unchanged while the shop is disabled.
                    return;
                }

                // A limit of 0 means no limit. With a limit of 3, a `select_count` of 3 shows the
                // toast and stops, while a count of 2 becomes 3 and the add goes ahead.
                if (mListBean != null && mListBean.getLimit_buy_count()!= 0){
                    //有限制
                    if (mListBean.getSelect_count() >= mListBean.getLimit_buy_count()){
                        Toast.makeText(mContext, "该菜品分类最多可点" + mListBean.getLimit_buy_count() + "道菜品", Toast.LENGTH_SHORT).show();
                        return;

                    }else {
                        //可以点,添加数+1
                        mListBean.setSelect_count(mListBean.getSelect_count() + 1);
                    }

                }

                productListsBean.setNum(productListsBean.getNum() + 1);

                Log.e("number", "add number："+productListsBean.getNum() );
                // Each bean appears at most once in the list, however large its `num` is; the
                // quantity lives on the bean itself.
                if (!selectGoodsList.contains(productListsBean)) {

                    selectGoodsList.add(productListsBean);

                }
                // This repeats bind's display logic to refresh this row directly, without
                // notifying the adapter.
                if (productListsBean.getNum() == 0) {
                    productListsBean.isSelected = false;
                    holder.et_goods_number.setVisibility(View.GONE);
                    holder.btn_delete_number.setVisibility(View.GONE);
                    holder.et_goods_number.setText("0");
                } else {
                    productListsBean.isSelected = true;
                    holder.et_goods_number.setVisibility(View.VISIBLE);
                    holder.btn_delete_number.setVisibility(View.VISIBLE);
                    holder.et_goods_number.setText(productListsBean.getNum() + "");
                }
                if (mOnSelectItemListener != null) {
                    // The listener receives the entire shared list, which includes goods from
                    // other categories.
                    mOnSelectItemListener.onClickItemNew2(selectGoodsList);
                }
            }
        });

        //delete
        holder.btn_delete_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is floored at 0, so a repeated click cannot go negative.
                if (productListsBean.getNum() > 0) {
                    productListsBean.setNum(productListsBean.getNum() - 1);
                }
                // The category tally is reduced whenever a category bean is set, floored at 0.
                if (mListBean != null) {
                    if (mListBean.getSelect_count() > 0){
                        mListBean.setSelect_count(mListBean.getSelect_count() - 1);
                    }
                }
                // The bean leaves the shared list only when its count reaches 0; for example, 2→1
                // keeps it in the list and 1→0 removes it.
                if (productListsBean.getNum() == 0) {
                    if (selectGoodsList.contains(productListsBean)) {
                        selectGoodsList.remove(productListsBean);
                    }
                }
                if (productListsBean.getNum() == 0) {
                    productListsBean.isSelected = false;
                    holder.et_goods_number.setVisibility(View.GONE);
                    holder.btn_delete_number.setVisibility(View.GONE);
                    holder.et_goods_number.setText("0");
                } else {
                    productListsBean.isSelected = true;
                    holder.et_goods_number.setVisibility(View.VISIBLE);
                    holder.btn_delete_number.setVisibility(View.VISIBLE);
                    holder.et_goods_number.setText(productListsBean.getNum() + "");
                }
                if (mOnSelectItemListener != null) {
                    mOnSelectItemListener.onClickItemNew2(selectGoodsList);
                }
            }
        });
        // Records the bound adapter position on the holder, where `getPositions` can read it back.
        holder.setPositions(i);

    }
    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }


    class VideoItemViewHolder extends RecyclerView.ViewHolder {
        private RoundAngleImageView image_button_item1;
        private final TextView text_title;
        private TextView text_price;
        private CheckBox checkbox_store_all;
        private Button btn_add_number;
        private Button btn_delete_number;
        private TextView et_goods_number;

        private int positions;

        private LinearLayout ll_eatcard_group;//卡券组

        public int getPositions() {
            return positions;
        }

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            image_button_item1 = itemView.findViewById(R.id.image_button_item1);
            text_price = itemView.findViewById(R.id.text_price);
            checkbox_store_all = itemView.findViewById(R.id.checkbox_store_all);
            text_title = itemView.findViewById(R.id.text_title);
            btn_add_number = itemView.findViewById(R.id.btn_add_number);
            btn_delete_number =itemView.findViewById(R.id.btn_delete_number);
            et_goods_number = itemView.findViewById(R.id.et_goods_number);

            ll_eatcard_group = itemView.findViewById(R.id.ll_eatcard_group);
        }

        public void setPositions(int positions) {
            this.positions = positions;
        }
    }

    /**
     * Called after every add or remove with the complete selected list, not just the item that
     * changed.
     */
    public interface OnSelectItemListenerNew2 {
        void onClickItemNew2(List<CartInfo.DataBean.ListsBean.ProductListsBean> selectGoods);
    }
}
