package com.dradatec.haoshua.mine.subfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.HSBaseFragment;

/**
 * GoodsActivity（正在售卖 / 附近可售）和 IncomeActivity（收入详情）每个标签页的内容。
 * 这两个页面不给它任何参数，也没有可读的接口，所以只显示“暂无数据”。
 */
public class GoodsFragment extends HSBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_goods, container, false);
    }

    @Override
    public void onViewClick(View view) {

    }
}
