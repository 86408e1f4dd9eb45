/*
 * Builds one row per category, showing the category name and a nested vertical list of that
 * category's goods, driven by `ShopAllGoodsListsAdapterNew2`. Every nested adapter receives the
 * same selected-goods list and the same category map, which this adapter creates on the first
 * bind. Selections made in any category therefore collect in one place. The shop's disabled status
 * and its description are copied into each nested adapter at bind time. The context must be a
 * `UserCenterActivity`, because it is registered as the nested adapters' selection listener.
 */
package com.dradatec.haoshua.mine.shopclassifynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RightAdapter extends RecyclerView.Adapter<RightAdapter.MyViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context mContext;    //上下文
    private List<CartInfo.DataBean.ListsBean> mDatas;
    private int selectedPosition = 0;
    private View viewClassify;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Passed unchanged to each nested adapter, where a value of 1 blocks adding goods.
     */
    private int mDisableStatus = 0; //店铺是否禁用
    private String mDisable_desc = null; //禁用的说明

    /**
     * Created lazily on the first bind and handed by reference to every nested adapter, so adds
     * and removals in any category update this one list.
     */
    private List<CartInfo.DataBean.ListsBean.ProductListsBean> selectGoodsList;

    /**
     * Shared by reference with every nested adapter in the same way as `selectGoodsList`.
     */
    private Map<String, Integer> selectLimintCategoryMap = null;


    public RightAdapter(Context mContext, List<CartInfo.DataBean.ListsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Does not redraw anything, so only rows bound after this call see the new status; call it
     * before the data is shown, or rebind afterwards.
     */
    public void setShopDisableStatus(int disableStatus, String disable_desc) {
        this.mDisableStatus = disableStatus;
        this.mDisable_desc = disable_desc;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_classify_right_adapter, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind creates a fresh nested adapter and layout manager, so per-item state must live
        // in the goods beans and the shared collections rather than in the nested adapter.
        CartInfo.DataBean.ListsBean bean = mDatas.get(position);
            /*recyclerview第二级的适配器*/

        final ShopAllGoodsListsAdapterNew2 saglan = new ShopAllGoodsListsAdapterNew2(mContext, bean.getGoods_list());
        AdvertiseLinearLayoutManager manager = new AdvertiseLinearLayoutManager(mContext,RecyclerView.VERTICAL,false);

        // Throws `ClassCastException` unless the context passed to the constructor is a
        // `UserCenterActivity`, which receives the full selected-goods list after each add or
        // remove.
        saglan.setmOnSelectItemListener((UserCenterActivity) mContext);
        // The list is created before it is passed down, so that every nested adapter holds the
        // same instance instead of a separate list of its own.
        if(selectGoodsList == null){
            selectGoodsList = new ArrayList<>();
        }
        saglan.setDisableStatus(mDisableStatus, mDisable_desc);
       saglan.setSelectGoodsList(selectGoodsList);

        if (selectLimintCategoryMap == null) {
            selectLimintCategoryMap = new HashMap<>();
        }
        saglan.setSelectLimintCategoryMap(selectLimintCategoryMap); //传入选中的分类
        // Gives the nested adapter the category bean whose select count and limit govern its add
        // button.
        saglan.setListBean(bean);

        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(saglan);
        /*第一级分类名称*/
        holder.tv_fenlei_title.setText(bean.getCategory_name());
        // Stores the position for `onClick` to read, refreshed on every bind for the same
        // recycling reason as in `LeftAdapter`.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        //监听选中对象
        if(mOnItemClickListener != null) {
            //此处的tag为onBindViewHolder中holder.itemView.setTag(position);保存的position
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());


        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        private TextView tv_fenlei_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.classsify_right);
            tv_fenlei_title = itemView.findViewById(R.id.tv_fenlei_title);

        }
    }

    //点击事件的回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only stores the value; unlike `LeftAdapter`, it does not trigger a redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
