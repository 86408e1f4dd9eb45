/*
 * Shows one row per store in the cart, each holding a nested CartGoodAdapter for that store's
 * goods, and keeps selection consistent on three levels: goods, store and whole cart. Ticking a
 * store sets all its goods. A goods-level report arrives through mGoodSelectListener and updates
 * the matching store's flag, then checkSelectAll tells SelectAllListener whether every store is
 * selected. While a store is unchecked and has more than three goods, its row folds to the first
 * three behind an expand row, and the store bean keeps the expanded state so it survives
 * rebinding. The constructor used decides where nested adapters send their events.
 */
package com.dradatec.haoshua.adapter.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.interfaceview.SelectAllListener;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.mynew.ShopCartFragment;
import com.dradatec.haoshua.ui.CartActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表（商家和顾客的）
 */
public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.CartGoodViewholder> {

    private Context mContext;
    private List<CartInfo.DataBean.ListsBean> mCartItemList;//商家商品列表
    private Fragment mFragment;
    /**
     * Set only by the fragment constructor; it must be a ShopCartFragment, because it is cast to
     * one when nested adapters are built.
     */
    private CartGoodAdapter.OnVideoGoodsAdapterEvent mOnVideoGoodsAdapterEvent;//adapter设置回调监听
    private View.OnClickListener mOnClickListener;//点击监听
    private SelectAllListener mSelectAllListener;//全选监听

    //设置总价(悬浮窗)，加减监听
    public CartListAdapter(Context mContext, View.OnClickListener listener) {
        this.mContext = mContext;
        this.mOnClickListener = listener;
    }

    //--------------------------商家适配器
    //设置adapter响应监听  设置（置顶悬浮窗）全选监听  设置加减监听（适配器）
    public CartListAdapter(Context mContext, Fragment f, CartGoodAdapter.OnVideoGoodsAdapterEvent onVideoGoodsAdapterEvent, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mOnClickListener = onClickListener;
        this.mFragment = f;
        this.mOnVideoGoodsAdapterEvent = onVideoGoodsAdapterEvent;
    }

    //设置全选监听，改变整个列表的状态
    public void setSelectAllListener(SelectAllListener listener) {
        this.mSelectAllListener = listener;
    }


    //适配器传数据（此适配器为商家商品适配器）
    public void setCartInfoList(List<CartInfo.DataBean.ListsBean> mList) {
        // Kept by reference; until it is set, getItemCount returns 0 and no rows are bound.
        this.mCartItemList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CartGoodViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cartlist_item, parent, false);
        return new CartGoodViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartGoodViewholder holder, int position) {
        // Captured by the click listeners set below; each bind replaces those listeners, so a
        // recycled row acts on its current store.
        final CartInfo.DataBean.ListsBean listsBean = mCartItemList.get(position);

        //初始化
        //店铺名称
        holder.tv_cart_store_name.setText(listsBean.getShop_name());

        //店铺复选框
        holder.checkbox_store_all.setChecked(listsBean.isSelected);

        //商品适配器
        CartGoodAdapter goodAdapter;
        //判断：是否已有商品适配器
        if (holder.recyclerview_good.getAdapter() == null) {
            //-----------------------------------------------------------尚未设置商品适配器
            if (mFragment == null) {//不为碎片则
                //Activity
                goodAdapter = new CartGoodAdapter(mContext, (CartActivity) mContext);
            } else {
                //碎片
                goodAdapter = new CartGoodAdapter(mContext, mFragment, (ShopCartFragment) mOnVideoGoodsAdapterEvent);
            }

            //列表设置适配器点击等事件
            holder.recyclerview_good.setLayoutManager(new LinearLayoutManager(mContext));
            // Lets the nested adapter report whether all of a store's listed goods are selected,
            // which drives the store checkbox.
            goodAdapter.setGoodSelectListener(mGoodSelectListener);//设置接口
            holder.recyclerview_good.setAdapter(goodAdapter);//设置适配器

        } else {
            goodAdapter = (CartGoodAdapter) holder.recyclerview_good.getAdapter();
        }


        //刷新商品适配器-------------传递 列表（设置商品），id
        goodAdapter.setCartInfoList(listsBean.getGoods_list(), listsBean.getShop_id());
        // The full goods list is set first; the folding step below may replace it with the first
        // three while the store is unchecked.
        goodAdapter.notifyDataSetChanged();


        //-------------------------------------------点击这个店
        holder.checkbox_store_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //反转状态
                listsBean.isSelected = !listsBean.isSelected;

                // Status 4 goods are always cleared, even when the store is ticked, while every
                // other status takes the store's new value.
                for (CartInfo.DataBean.ListsBean.ProductListsBean goodsBean : listsBean.getGoods_list()) {

                    //-----------------------------------------状态为4的商品不可选
                    if (goodsBean.getStatus() == 4) {
                        goodsBean.isSelected = false; //未选中
                    } else {
                        goodsBean.isSelected = listsBean.isSelected;//选中
                    }
                }


                // Rebinding every store redraws each nested list from the updated beans before the
                // cart-level flag is checked.
                notifyDataSetChanged();
                //-----------------------------检查是否全选
                checkSelectAll();

            }
        });

        // Folding is reapplied only while the store box is unchecked; a checked store hides the
        // expand row. More than three goods shows the expand row; three or fewer hides it.
        if (!holder.checkbox_store_all.isChecked()) {//---------------------------------------------------没点击全选

            //判断是否显示收起显示所有商品布局的显示或隐藏
            if (listsBean.getGoods_list().size() > 3) {//显示

                //隐藏
                holder.isShowGoods = false;
                //显示
                holder.linear_ShowOrHideGoods.setVisibility(View.VISIBLE);
                //显示隐藏列表
                showOrHideGoods(listsBean, goodAdapter, holder);
            } else {
                holder.linear_ShowOrHideGoods.setVisibility(View.GONE);//都不显示
            }

        } else {
            // A checked store also keeps the full goods list set above, whatever its stored expand
            // flag says.
            holder.linear_ShowOrHideGoods.setVisibility(View.GONE);
        }

        //隐藏列表布局监听
        CartGoodAdapter finalGoodAdapter = goodAdapter;
        // Toggles the store's flag and refolds; the flag lives in the bean, so the next bind
        // restores the same state.
        holder.linear_ShowOrHideGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示或者隐藏
                if (!listsBean.isShowAllGoods()) {
                    listsBean.setShowAllGoods(true);
                } else {
                    listsBean.setShowAllGoods(false);
                }
                //列表显示隐藏
                showOrHideGoods(listsBean, finalGoodAdapter, holder);
            }
        });
    }

    //判断 商品列表是否显示或者全部隐藏布局
    private void showOrHideGoods(CartInfo.DataBean.ListsBean listsBean, CartGoodAdapter goodAdapter, CartGoodViewholder holder) {
        //列表商品信息
        List<CartInfo.DataBean.ListsBean.ProductListsBean> productListsBeans = listsBean.getGoods_list();

        // The folded branch acts only when there are more than three goods; otherwise the nested
        // adapter keeps the list it already had.
        if (!listsBean.isShowAllGoods()) {//只显示前三个商品
            // The new list holds the same bean objects, so ticks on visible goods also change the
            // store's full list.
            List<CartInfo.DataBean.ListsBean.ProductListsBean> goodLists = new ArrayList<>();//店铺商品最多显示三个

            if (productListsBeans != null && productListsBeans.size() > 3) {
                // Copies indices 0 to 2; with 5 goods the first three are shown and the count
                // below is 5 − 3 = 2.
                for (int i = 0; i < productListsBeans.size(); i++) {
                    if (i == 0) {
                        goodLists.add(productListsBeans.get(i));
                    } else if (i == 1) {
                        goodLists.add(productListsBeans.get(i));
                    } else if (i == 2) {
                        goodLists.add(productListsBeans.get(i));
                    }
                }

                goodAdapter.setCartInfoList(goodLists, listsBean.getShop_id());
                // With this flag false, item checkbox clicks in the folded list do not update the
                // store checkbox.
                goodAdapter.setIsShowAllGoods(false);//---------------------------不显示全部
                goodAdapter.notifyDataSetChanged();

                int goodsCount = productListsBeans.size() - 3;//-----------------未显示的商品数

                //设置个数 --还有多少个商品
                holder.tv_GoodsCount.setText("还有" + goodsCount + "个商品");
                //设置图标
                holder.img_GoodsCount.setImageResource(R.drawable.icon_kuozhan);
            }

        } else {//显示所有商品

            //---------------------------------------------设置全部商品
            goodAdapter.setCartInfoList(productListsBeans, listsBean.getShop_id());

            // The expanded branch hands over the store's own list object and turns store-level
            // reporting back on.
            goodAdapter.setIsShowAllGoods(true);
            goodAdapter.notifyDataSetChanged();

            //设置收起
            holder.tv_GoodsCount.setText("收起商品信息");
            holder.img_GoodsCount.setImageResource(R.drawable.icon_zhedie);
        }
    }

    @Override
    public int getItemCount() {
        return mCartItemList == null ? 0 : mCartItemList.size();
    }

    //------------------------------------------------------------------------商品选中事件
    CartGoodAdapter.GoodSelectListener mGoodSelectListener = new CartGoodAdapter.GoodSelectListener() {
        @Override
        public void onGoodItemSelected(int shopId, boolean isAllSelect) {//被点了商品的商铺id，选择效果
            //--------------------------遍历上面商家列表
            for (int i = 0; i < mCartItemList.size(); i++) {
                final CartInfo.DataBean.ListsBean listsBean = mCartItemList.get(i);
                if (shopId == listsBean.getShop_id()) {//是被点击的这一商家
                    listsBean.isSelected = isAllSelect;//设置店铺复选框状态
                }
            }
            notifyDataSetChanged();
            //全选监听
            checkSelectAll();
        }
    };


    /**
     * 检查是否全选
     */
    public void checkSelectAll() {

        // A null or empty list makes no callback, so the cart-level checkbox keeps its previous
        // state.
        if (mCartItemList != null && mCartItemList.size() > 0) {
            //全选效果
            boolean isSelectAll = true;
            //全部选中
            for (CartInfo.DataBean.ListsBean item : mCartItemList) {
                // The loop stops at the first unselected store; only a cart where every store is
                // selected reports true.
                if (!item.isSelected) {
                    isSelectAll = false;//只要其中一个未选中，即返回false（不是全选）
                    break;
                }
            }

            //--------------------------------------------------------回调给全选监听
            if (mSelectAllListener != null) {
                mSelectAllListener.notifiySelectAll(isSelectAll);
            }

        }
    }

    //获取适配器数据（适配器对象）
    public List<CartInfo.DataBean.ListsBean> getList() {
        // Returns the live list, so changes made through it appear after the next refresh.
        return mCartItemList;
    }

    public class CartGoodViewholder extends RecyclerView.ViewHolder {


        private TextView tv_cart_store_name;
        private CheckBox checkbox_store_all;
        private RecyclerView recyclerview_good;

        private LinearLayout linear_ShowOrHideGoods;
        private TextView tv_GoodsCount;
        private ImageView img_GoodsCount;

        public boolean isShowGoods = true;//默认显示所有商品

        public CartGoodViewholder(@NonNull View itemView) {
            super(itemView);
            tv_cart_store_name = itemView.findViewById(R.id.tv_cart_store_name);//名称
            recyclerview_good = itemView.findViewById(R.id.recyclerview_good);//店铺商品
            checkbox_store_all = itemView.findViewById(R.id.checkbox_store_all);//店铺复选框

            linear_ShowOrHideGoods = itemView.findViewById(R.id.linear_ShowOrHideGoods);//展开
            tv_GoodsCount = itemView.findViewById(R.id.tv_GoodsCount);
            img_GoodsCount = itemView.findViewById(R.id.img_GoodsCount);
        }
    }
}
