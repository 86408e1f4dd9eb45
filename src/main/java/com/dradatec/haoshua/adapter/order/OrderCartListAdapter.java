/*
 * Lists the cart grouped by shop, each row showing the shop name, a nested list of its products,
 * and the shop's item count and price total. Each row's nested RecyclerView gets one
 * OrderCartGoodsAdapter the first time its holder is bound and keeps it afterwards, only swapping
 * in the next shop's product list.
 */
package com.dradatec.haoshua.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.model.CartInfo;

import java.util.List;

public class OrderCartListAdapter extends RecyclerView.Adapter<OrderCartListAdapter.OrderCartViewHolder> {
    private Context mContext;
    private List<CartInfo.DataBean.ListsBean> mCartItemList;
    /**
     * Overwritten on every bind, so it holds the total of whichever shop row was bound most
     * recently, not a sum over all shops.
     */
    private int allMoney;

    public void setCartInfoList(List<CartInfo.DataBean.ListsBean> itemList) {
        this.mCartItemList = itemList;
        notifyDataSetChanged();
    }

    public OrderCartListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public OrderCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderCartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_commit_order, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderCartViewHolder holder, int position) {
        CartInfo.DataBean.ListsBean bean = mCartItemList.get(position);
        holder.tv_cart_store_name.setText(bean.getShop_name());
        OrderCartGoodsAdapter orderCartGoodsAdapter;
        // A recycled holder already has its adapter and layout manager, so they are only created
        // when none is attached yet.
        if (holder.recyclerview_good.getAdapter() == null) {
            orderCartGoodsAdapter = new OrderCartGoodsAdapter(mContext);
            holder.recyclerview_good.setLayoutManager(new LinearLayoutManager(mContext));
            holder.recyclerview_good.setAdapter(orderCartGoodsAdapter);
        } else{
            orderCartGoodsAdapter = (OrderCartGoodsAdapter) holder.recyclerview_good.getAdapter();
        }
        orderCartGoodsAdapter.setCartInfoList(bean.getGoods_list());
        orderCartGoodsAdapter.notifyDataSetChanged();

        // 商品总个数
        int goodCount = 0;
        // 商品总价格
        int goodPrice = 0;
        // getGoods_list() must not be null here. Count and total are summed as ints from price
        // times quantity; for example prices 1250 x2 and 300 x1 give a count of 3 and a total of
        // 2800, which getCouponMoneyStr then formats.
        for (int i=0;i<bean.getGoods_list().size();i++){
            CartInfo.DataBean.ListsBean.ProductListsBean listsBean = bean.getGoods_list().get(i);
            goodCount += listsBean.getNum();
            goodPrice += listsBean.getPrice().intValue() * listsBean.getNum();
        }
        holder.tv_count.setText("共"+goodCount+"件");
        setAllMoney(goodPrice);
        holder.tv_moneys.setText("¥"+Utils.getCouponMoneyStr(goodPrice));
    }

    private void setAllMoney(int allMoney) {
        this.allMoney = allMoney;
    }
    public int getAllMoney(){
        return allMoney;
    }

    @Override
    public int getItemCount() {
         if (mCartItemList == null)
             return 0;
        return mCartItemList.size();
    }

    class OrderCartViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cart_store_name;
        private RecyclerView recyclerview_good;
        private TextView tv_count;
        private TextView tv_moneys;

        public OrderCartViewHolder(View itemView) {
            super(itemView);
            tv_cart_store_name = itemView.findViewById(R.id.tv_cart_store_name);
            recyclerview_good = itemView.findViewById(R.id.recyclerview_good);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_moneys = (TextView) itemView.findViewById(R.id.tv_moneys);
        }
    }
}
