/*
 * Shows a list of FreeGoodsBean items, each with its image, name and a price prefixed by a yuan
 * sign. The constructor copies the given entries into the adapter's own list, so later changes to
 * the caller's list are not seen. Each holder records the position it was last bound to, and its
 * use button reports the item at that position through ItemOnCheckClick.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;
import com.dradatec.haoshua.mynew.doings.bean.FreeGoodsBean;
import com.dradatec.haoshua.utils.HSImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleview adapter
 */
public class MeiShiDuiHuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context mContext;
    private List<FreeGoodsBean> free_goodsList = new ArrayList<>();

    private  ItemOnCheckClick itemOnCheckClick;


    /**
     * The caller's list must not be null, because addAll reads it; the callback is used for every
     * row's button.
     */
    public MeiShiDuiHuanAdapter(Context context,List<FreeGoodsBean> FreeGoodsList,ItemOnCheckClick itemOnCheckClickNow) {
        mContext = context;
        free_goodsList.clear();
        free_goodsList.addAll(FreeGoodsList);
        itemOnCheckClick = itemOnCheckClickNow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_item_meishi_duihuan_select, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreeGoodsBean bean = free_goodsList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The position is recorded before the null check, so the button still maps to the position
        // that was just bound even when that entry is null.
        viewHolder.setSelectPosition(position);
        if(bean == null){
            return;
        }
        HSImageUtils.loadCenterCrop(mContext, bean.getImage_url(), viewHolder.ivHead);
        viewHolder.tvShopName.setText(bean.getName());
        // Prefixes the yuan sign to the text that Utils.getCouponMoneyStr builds from the price.
        viewHolder.tvMoney.setText("¥"+Utils.getCouponMoneyStr(bean.getPrice()));



    }

    @Override
    public int getItemCount() {
        return free_goodsList.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvShopName;
        public TextView tvDate;
        public TextView tvSpendMoney;
        public TextView tvMoney;
        public TextView tvInfo;
        public RoundCornerImageView ivHead;
        public Button btnUse;
        public View line;
        public RelativeLayout rlLayout;
        /**
         * The position of the item this holder last showed, set on every bind and read when the
         * use button is tapped.
         */
        public int getSelectPosition() {
            return selectPosition;
        }
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }
        int selectPosition;

        public ViewHolder(View itemView) {

            super(itemView);
            btnUse = itemView.findViewById(R.id.btn_use);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvSpendMoney = itemView.findViewById(R.id.tv_spendMoney);
            tvMoney = itemView.findViewById(R.id.tv_money);
            line = itemView.findViewById(R.id.line);
            tvInfo = itemView.findViewById(R.id.tv_info);
            rlLayout = itemView.findViewById(R.id.rl_layout);
            btnUse = itemView.findViewById(R.id.btn_use);

            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter's list at the recorded position, so after the item is
                    // rebound for another row it reports the new item.
                    FreeGoodsBean bean = free_goodsList.get(getSelectPosition());
                    itemOnCheckClick.onClickInWhichMeiShi(bean);
                }
            });

        }
    }


   /**
    * Callback for the use button, given the tapped row's FreeGoodsBean.
    */
   interface ItemOnCheckClick {
        /**
         * 选择数据
         */
        public void onClickInWhichMeiShi(FreeGoodsBean freeGoodsBean);

    }


}
