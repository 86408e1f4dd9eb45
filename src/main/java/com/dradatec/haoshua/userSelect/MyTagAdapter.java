/*
 * TagAdapter for filter conditions. getView inflates a new tag view for each position and shows
 * its name. It highlights the tag whose id equals the app-wide
 * HaoShuaApplication.userSelectCondition, and every other tag gets the plain background.
 * onSelected looks up the tapped condition and forwards it to the listener passed to the
 * constructor.
 */
package com.dradatec.haoshua.userSelect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dradatec.haoshua.HaoShuaApplication;
import com.dradatec.haoshua.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagAdapter extends TagAdapter {

    private final Context mContext;
    private final List<UserSelectCondition> mDatas;
    private final OnItemSelectedListener mOnItemSelectedListener;

    public MyTagAdapter(OnItemSelectedListener onItemSelectedListener,Context context, List<UserSelectCondition> datas) {
        // The same list goes to the superclass, so the positions the flow layout reports index
        // mDatas directly.
        super(datas);
        mContext = context;
        mDatas = datas;
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        final UserSelectCondition userSelectCondition = mDatas.get(position);
        // A new view is inflated on every call, and nothing is reused.
        View view = View.inflate(mContext, R.layout.cate_select_item, null);
        final TextView tv = view.findViewById(R.id.tv);
        if (HaoShuaApplication.userSelectCondition!=null){
            // The match is by id alone. For example, a stored id of 5 highlights only the tag with
            // id 5, and with nothing stored every tag is plain.
            if (HaoShuaApplication.userSelectCondition.id==userSelectCondition.id){
                tv.setBackgroundResource(R.drawable.shape_cate_item_conner_origin_select);
            }else {
                tv.setBackgroundResource(R.drawable.shape_cate_item_conner_origin);
            }
        }else {
            tv.setBackgroundResource(R.drawable.shape_cate_item_conner_origin);
        }
        tv.setText(userSelectCondition.name);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        final UserSelectCondition userSelectCondition = mDatas.get(position);
        // The listener is called without a null check, so the constructor must receive a non-null
        // listener.
        mOnItemSelectedListener.onItemSelected(userSelectCondition);
    }

    interface OnItemSelectedListener {
        public void onItemSelected(UserSelectCondition userSelectCondition);
    }
}
