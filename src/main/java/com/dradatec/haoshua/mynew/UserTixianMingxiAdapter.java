/*
 * Lists billing records in a `RecyclerView`, each row showing an icon, trade type, time and a
 * signed amount. `onBindViewHolder` picks the icon from `show_type`, and the sign of the amount
 * from `operate_type`, but only when a current user with type "1" or "2" is known. Tapping a row
 * opens `OrderMingXiActivity` with that record.
 */
package com.dradatec.haoshua.mynew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.Utils;
import com.dradatec.haoshua.utils.AccountManagerNew;

import java.util.List;

public class UserTixianMingxiAdapter extends RecyclerView.Adapter<UserTixianMingxiAdapter.TiXianMingXiViewholder> {
    /**
     * Held by reference, not copied, so the caller's later changes show up only after they notify
     * this adapter.
     */
    private List<BillingDetailsBean> mCartItemList;
    private Context mContext;

    public UserTixianMingxiAdapter(Context pContext, List<BillingDetailsBean> pCartItemList) {
        mContext = pContext;
        mCartItemList = pCartItemList;
    }

    @Override
    public TiXianMingXiViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TiXianMingXiViewholder(LayoutInflater.from(mContext).inflate(R.layout.chakanmingxi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TiXianMingXiViewholder viewholder, int position) {
        // Declared final so the click listener created below can capture this row's bean.
        final BillingDetailsBean listsBean = mCartItemList.get(position);
        String show_type = listsBean.getShow_type();

        // A switch on a String throws `NullPointerException` when `show_type` is null. Values
        // other than "1", "2" and "3" load no icon.
        switch (show_type) {
            case "1":
                Glide.with(mContext).load(R.drawable.icon_shouru).into(viewholder.img_icon);

                break;
            case "2":
                Glide.with(mContext).load(R.drawable.icon_zhichu).into(viewholder.img_icon);
                break;
            case "3":
                Glide.with(mContext).load(R.drawable.icon_tixian).into(viewholder.img_icon);
                break;
        }


        viewholder.tv_Name.setText(listsBean.getTrade_type());
        viewholder.tv_Time.setText(listsBean.getCreate_at());

        // The amount text is written only when there is a current user, its type is "1" or "2",
        // and `operate_type` is non-empty. Both user types are formatted the same way, for example
        // `operate_type` "1" gives "+" followed by the text `Utils.getCouponMoneyStr` returns for
        // `pay_money`.
        if (AccountManagerNew.getInstance().getCurruntUser() != null) {
            String user_type = AccountManagerNew.getInstance().getCurruntUser().getUser_type();
            if (!TextUtils.isEmpty(user_type)) {
                if (user_type.equals("1")) {
                    // operate_type "1" is shown as a credit, anything else as a debit
                    if (!TextUtils.isEmpty(listsBean.getOperate_type())) {
                        if (listsBean.getOperate_type().equals("1")) {
                            viewholder.tv_Money.setText("+" + Utils.getCouponMoneyStr(listsBean.getPay_money()));
                        } else {
                            viewholder.tv_Money.setText("-" + Utils.getCouponMoneyStr(listsBean.getPay_money()));
                        }
                    }

                } else if (user_type.equals("2")) {

                    if (!TextUtils.isEmpty(listsBean.getOperate_type())) {
                        if (listsBean.getOperate_type().equals("1")) {
                            viewholder.tv_Money.setText("+" + Utils.getCouponMoneyStr(listsBean.getPay_money()));
                        } else {
                            viewholder.tv_Money.setText("-" + Utils.getCouponMoneyStr(listsBean.getPay_money()));
                        }
                    }

                }
            }
        }
        // A new listener is set on every bind, so a recycled row always opens the bean it
        // currently shows.
        viewholder.linear_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderMingXiActivity.class);
                Bundle bundle = new Bundle();
                // The receiving activity must read the Bundle under "bundle" and then the bean
                // under "BillingDetailsBean". `BillingDetailsBean` must therefore be
                // `Serializable`.
                bundle.putSerializable("BillingDetailsBean", listsBean);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        // Guards against a null list given to the constructor.
        if (mCartItemList == null) {
            return 0;
        } else {
            return mCartItemList.size();
        }

    }

    /**
     * Looks up the row's views once at creation, so binding reuses them without searching the
     * layout again.
     */
    public class TiXianMingXiViewholder extends RecyclerView.ViewHolder {
        private TextView tv_Money;
        private TextView tv_Name;
        private TextView tv_Time;
        private ImageView img_icon;
        private LinearLayout linear_Item;


        public TiXianMingXiViewholder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_Name = (TextView) itemView.findViewById(R.id.tv_Name);
            tv_Time = (TextView) itemView.findViewById(R.id.tv_Time);
            tv_Money = (TextView) itemView.findViewById(R.id.tv_Money);
            linear_Item = (LinearLayout) itemView.findViewById(R.id.linear_Item);

        }


    }

}
