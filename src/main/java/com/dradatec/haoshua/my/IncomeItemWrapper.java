/*
 * A menu row that adds a diamonds count and a cash balance text to the icon and title of the base
 * row.
 */
package com.dradatec.haoshua.my;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.dradatec.haoshua.R;

public class IncomeItemWrapper extends ItemWrapper {

    /**
     * These fields are assigned during the base constructor's init call; giving them an
     * initializer would reset them after init has run.
     */
    private TextView txt_my_gain;
    private TextView txt_cash_money;

    IncomeItemWrapper(MineDynamicItemsEntity.Item itemData, LayoutInflater inflater) {
        super(itemData, inflater);
    }

    @Override
    protected void init(){
        // The base init inflates item and must run first, because the lookups below search inside
        // it.
        super.init();
        txt_my_gain = item.findViewById(R.id.txt_my_gain);
        txt_cash_money = item.findViewById(R.id.txt_cash_money);
    }

    void setAccountInfo(String title,String key,int  diamonds,double  rmbBalance){
        txt_my_gain.setText(diamonds+" 映币");
        // Zero or a negative balance shows "0元红包"; otherwise the raw double is shown, for example
        // 12.5 gives "12.5红包". The title and key arguments are not used.
        if (rmbBalance<=0){
            txt_cash_money.setText("0元红包");
        }else {
            txt_cash_money.setText(rmbBalance+"红包");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_item_income;
    }

}
