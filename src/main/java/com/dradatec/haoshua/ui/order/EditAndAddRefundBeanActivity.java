/*
 * Lets the user choose which goods of an order to refund, then returns the order to the caller.
 * onCreate takes the OrderInfoNew from the intent extra, snapshots its goods list and each item's
 * selected flag, and binds the list to EditRefundAdapter. The select-all checkbox and the
 * adapter's callbacks change the selected flags on the shared item objects. Back restores the
 * snapshot before returning, and confirm returns the current flags. Both paths send the order
 * under the "OrderInfoNew" extra with RESULT_CODE.
 */
package com.dradatec.haoshua.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.ui.EditRefundAdapter;
import com.dradatec.haoshua.utils.HSToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑退款商品列表
 */

public class EditAndAddRefundBeanActivity extends HSBaseActivity implements EditRefundAdapter.GoodSelectListener {
    /**
     * Intent extra key under which the caller passes the OrderInfoNew to edit.
     */
    public static final String REFUND_GOOD_INFO = "REFUND_GOOD_INFO";
    public static final int CODE = 35;
    /**
     * Result code used by both back and confirm. The caller must read the returned extra to get
     * the selection.
     */
    public static final int RESULT_CODE = 36;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.split_zhushou)
    ImageView splitZhushou;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.rl_order_bottom)
    RelativeLayout rlOrderBottom;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.order_inner_recyclerview)
    RecyclerView orderInnerRecyclerview;

    private OrderInfoNew orderInfoNew;
    private EditRefundAdapter editRefundAdapter;
    /**
     * Shallow copy of the incoming list, taken at start. Back restores this list, and the item
     * objects are shared, so their selection flags are restored from selectedListCopy.
     */
    List<OrderInfoNew.GoodsListBean> goodsListBeansListCopy = new ArrayList<>();
    /**
     * Each item's selected flag at start, at the same index as goodsListBeansListCopy. Back uses
     * it to undo changes.
     */
    List<Boolean> selectedListCopy = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_and_add_refund_bean);
        ButterKnife.bind(this);
        tvMainTitle.setText("申请退款");

        Intent intent = getIntent();
        if (intent != null) {
            orderInfoNew = (OrderInfoNew) intent.getSerializableExtra(REFUND_GOOD_INFO);
            // The snapshot and the adapter are set up only for a non-empty goods list. Otherwise
            // editRefundAdapter stays null, and the select-all handler does nothing.
            if (orderInfoNew != null&&orderInfoNew.getGoods_list() != null&&orderInfoNew.getGoods_list().size()>0){
                goodsListBeansListCopy.clear();
                goodsListBeansListCopy.addAll(orderInfoNew.getGoods_list());
                selectedListCopy.clear();
                for (OrderInfoNew.GoodsListBean b : goodsListBeansListCopy) {
                    selectedListCopy.add(b.isSelected());
                }

                editRefundAdapter = new EditRefundAdapter(this,this);
                editRefundAdapter.setGoodSelectListener(this);
                orderInnerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                orderInnerRecyclerview.setAdapter(editRefundAdapter);
                editRefundAdapter.setGoodList(orderInfoNew);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.checkbox_all, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Writes each saved flag back onto its item, undoing any selection made on this
                // screen. The order is then returned as it arrived.
                Intent resultIntent = new Intent();
                for (int i = 0; i < selectedListCopy.size(); i++) {
                    goodsListBeansListCopy.get(i).setSelected(selectedListCopy.get(i));
                }
                orderInfoNew.setGoods_list(goodsListBeansListCopy);
                resultIntent.putExtra("OrderInfoNew", orderInfoNew);
                setResult(RESULT_CODE, resultIntent);
                finish();
                break;
            case R.id.checkbox_all:
                if (editRefundAdapter != null) {
                    boolean isChecked = checkboxAll.isChecked();
                    // Select-all marks only goods whose refund_status is 1 and clears the rest.
                    // For example, statuses [1, 0, 1] become selections [true, false, true].
                    if (isChecked) {
                        for (OrderInfoNew.GoodsListBean b : orderInfoNew.getGoods_list()) {
                            if (b.getRefund_status() ==1){
                                b.setSelected(true);
                            }else {
                                b.setSelected(false);
                            }
                        }
                    } else {
                        for (OrderInfoNew.GoodsListBean b : orderInfoNew.getGoods_list()) {
                            b.setSelected(false);
                        }
                    }
                    // The adapter is given the order again so that its rows show the changed
                    // flags.
                    editRefundAdapter.setGoodList(orderInfoNew);
                }
                break;
            case R.id.tv_sure:
                // Confirm needs at least one selected item. With none, a toast is shown and the
                // activity stays open.
                boolean isSelect = false;
                for (OrderInfoNew.GoodsListBean b : orderInfoNew.getGoods_list()) {
                    if (b.isSelected()){
                        isSelect = true;
                        break;
                    }
                }

                if (!isSelect) {
                    HSToastUtil.show("您至少选择一个商品");
                    return;
                }
                Intent resultIntentSure = new Intent();
                resultIntentSure.putExtra("OrderInfoNew", orderInfoNew);
                setResult(RESULT_CODE, resultIntentSure);
                finish();
                break;
        }
    }

    @Override
    public void onGoodItemSelected(int position, boolean selected) {
        if (selected) {
            checkboxAll.setChecked(true);
        } else {
            checkboxAll.setChecked(false);
        }

    }
}
