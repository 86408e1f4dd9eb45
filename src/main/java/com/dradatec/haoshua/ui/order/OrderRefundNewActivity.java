/*
 * Shows a refund request screen for the goods of an order passed in by intent, lets the user pick
 * a reason, and posts a refund request for the chosen sub-orders. onCreate reads the OrderInfoNew
 * extra, marks every good selected and calls initView. initView copies the selected goods into
 * goodsListBeansSelectList, which RefundAdapter shares, and shows either a single-item panel or a
 * horizontal list. Radio clicks set mRefundType, and the confirm button opens a popup whose
 * confirm action runs commitRefund, which joins the refundable sub-order numbers into total_order
 * and posts them. The edit-and-add screen returns a replacement order through onActivityResult,
 * which reruns initView.
 */
package com.dradatec.haoshua.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.haoshua.networklibrary.http.EngineCallBack;
import com.haoshua.networklibrary.http.HttpResBean;
import com.haoshua.networklibrary.http.HttpUtils;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.base.activity.HSBaseActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.model.OrderInfoNew;
import com.dradatec.haoshua.ui.RefundAdapter;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.CalcUtils;
import com.dradatec.haoshua.utils.HSImageUtils;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.utils.IsDeterminePopInterface;
import com.dradatec.haoshua.utils.IsDeterminePopUtils;
import com.dradatec.haoshua.widget.MyEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRefundNewActivity extends HSBaseActivity {

    private Unbinder bind;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.view_top_title_line)
    View viewTopTitleLine;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.iv_good_view)
    ImageView ivGoodView;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_refund_text)
    TextView tvRefundText;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.iv_jiantou)
    ImageView ivJiantou;
    @BindView(R.id.rl_refund)
    RelativeLayout rlRefund;
    @BindView(R.id.rb_no_want)
    RadioButton rbNoWant;
    @BindView(R.id.rb_wrong)
    RadioButton rbWrong;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_reason)
    RadioGroup rgReason;
    @BindView(R.id.edit_reason)
    MyEditText editReason;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_refund_root)
    RelativeLayout rlRefundRoot;
    @BindView(R.id.ll_reason_desc)
    LinearLayout llReasonDesc;
    @BindView(R.id.tv_edit_and_add)
    TextView tvEditAndAdd;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_single)
    RelativeLayout rlSingle;
    // 退款商品
    public static final String REFUND_GOOD = "refund_good_info";
    /**
     * Order being refunded; it stays null when the intent lacks REFUND_GOOD, and onActivityResult
     * replaces it after the edit-and-add screen returns.
     */
    private OrderInfoNew mGoodInfo;
    /**
     * -1 means no reason chosen yet, and commitRefund refuses it; the radio clicks set 1, 2 or 3,
     * and the value is sent as the "reason" parameter.
     */
    private int mRefundType = -1;
    /**
     * Comma-separated sub-order numbers built by commitRefund; it is a field because the success
     * popup later returns it to the caller.
     */
    String total_order = "";
    /**
     * The same list instance is handed to RefundAdapter, so initView must refill it in place
     * rather than assign a new list.
     */
    private List<OrderInfoNew.GoodsListBean> goodsListBeansSelectList = new ArrayList<>();
    private RefundAdapter refundAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusbarColor(getResources().getColor(R.color.line_dddddd));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_single_new);
        // Binding must follow setContentView because it looks views up in the window; the Unbinder
        // is kept for onDestroy.
        bind = ButterKnife.bind(this);
        // The adapter starts with the empty list and only shows goods once initView fills it.
        refundAdapter = new RefundAdapter(this, goodsListBeansSelectList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setAdapter(refundAdapter);

        tvMainTitle.setText("申请退款");
        Intent intent = getIntent();
        // Without the extra nothing is shown, and mGoodInfo stays null, so commitRefund later
        // returns at once.
        if (intent.hasExtra(REFUND_GOOD)) {
            mGoodInfo = (OrderInfoNew) intent.getSerializableExtra(REFUND_GOOD);
            List<OrderInfoNew.GoodsListBean> goods_list = mGoodInfo.getGoods_list();
            if (goods_list != null) {
                // Every good starts out selected, so on entry all goods of the order are refund
                // candidates.
                for (OrderInfoNew.GoodsListBean goodsListBean : goods_list) {
                    goodsListBean.setSelected(true);
                }
            }
            // The edit-and-add link appears only for orders with more than one good: 1 good hides
            // it, 3 goods show it, and a null or empty list leaves it as the layout set it.
            if (mGoodInfo.getGoods_list() != null && mGoodInfo.getGoods_list().size() > 0) {
                if (mGoodInfo.getGoods_list().size() == 1) {
                    tvEditAndAdd.setVisibility(View.GONE);
                } else {
                    tvEditAndAdd.setVisibility(View.VISIBLE);
                }
            }
            initView(mGoodInfo);
        }
    }

    /**
     * Rejects a null or empty order with a toast, then keeps only goods flagged selected; if none
     * are selected it returns before touching the list, so the previous selection stays on screen.
     */
    private void initView(OrderInfoNew goodInfo) {
        if (goodInfo == null || goodInfo.getGoods_list() == null || goodInfo.getGoods_list().size() <= 0) {
            HSToastUtil.show("订单出现异常");
            return;
        }
        List<OrderInfoNew.GoodsListBean> selected = new ArrayList<>();
        for (OrderInfoNew.GoodsListBean goodsListBean : goodInfo.getGoods_list()) {
            if (goodsListBean.isSelected()) {
                selected.add(goodsListBean);
            }
        }
        if (selected.size() == 0) {
            return;
        }
        // Clear and addAll keep the instance the adapter holds.
        goodsListBeansSelectList.clear();
        goodsListBeansSelectList.addAll(selected);
        if (goodsListBeansSelectList.size() == 1) {
            rlSingle.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            rlSingle.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }

        // A single good fills the panel only when its refund_status is 1; any other status shows a
        // toast and leaves the panel's name, price and image unset.
        if (goodsListBeansSelectList.size() == 1) {
            if (goodsListBeansSelectList.get(0).getRefund_status() == 1){
                tvGoodName.setText(goodsListBeansSelectList.get(0).getName());
                // Prices are in fen, so the line total is price times quantity: a price of 1250
                // with num 2 gives 2500, which the division turns into 25.0 yuan.
                int price = 0;
                for (OrderInfoNew.GoodsListBean g : goodsListBeansSelectList) {
                    price += g.getPrice() * g.getNum();
                }
                // 价格单位为分，转换为元
                double pPrice = CalcUtils.divide((double) price, 100.0);
                tvGoodPrice.setText(String.valueOf(pPrice));
                HSImageUtils.loadFitCenter(this, goodsListBeansSelectList.get(0).getImage_url(), ivGoodView);
            } else {
                HSToastUtil.show("该商品已申请过退款");
            }
        }else {
            // With several goods the adapter gets the list and no refund status is checked here;
            // commitRefund filters by status instead.
            refundAdapter.setmGoodsListBeanList(goodsListBeansSelectList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields and clears their click listeners.
        bind.unbind();
    }

    @OnClick({R.id.img_back, R.id.rb_no_want, R.id.rb_wrong, R.id.rb_other, R.id.btn_confirm, R.id.tv_edit_and_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The confirm button only asks for confirmation; the request itself is sent from
                // the popup's confirm callback.
                final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                final View view1 = new View(this);
                final String reason = "确定要退款吗？";
                instance.showPop2(this, view1, reason, "确定", "取消", true, new IsDeterminePopInterface() {
                    @Override
                    public void delete() {
                        // A second confirm within 2000 ms is ignored, so a double tap does not
                        // post the refund twice.
                        if (FastClickUtil.isFastClickWithTime(2 * 1000)) {
                            return;
                        }
                        // The popup is dismissed even when commitRefund stops early on a
                        // validation toast.
                        commitRefund();
                        instance.disimissPop();
                    }

                    @Override
                    public void cancel() {
                        instance.disimissPop();
                    }
                });
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.rb_no_want:
                // 不想要了
                mRefundType = 1;
                // Reason text is hidden for types 1 and 2; only type 3 needs typed text.
                llReasonDesc.setVisibility(View.GONE);
                break;
            case R.id.rb_other:
                // 其他
                mRefundType = 3;
                // Type 3 shows the text box, and commitRefund then requires it to be non-empty.
                llReasonDesc.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_wrong:
                // 拍错了
                mRefundType = 2;
                llReasonDesc.setVisibility(View.GONE);
                break;
            case R.id.tv_edit_and_add:
                // 编辑加单
                Intent intent = new Intent(this, EditAndAddRefundBeanActivity.class);
                // The edit screen gets the whole current order, not just the selected goods.
                intent.putExtra("REFUND_GOOD_INFO", mGoodInfo);
                // Request code 35 is the one onActivityResult matches to take the edited order
                // back.
                startActivityForResult(intent, 35);
                break;
        }
    }

    /**
     * 提交退款申请
     */
    public void commitRefund() {
        // Checks run in order: an order must exist, a reason must be chosen, at least one good
        // must be refundable, and type 3 needs text.
        if (mGoodInfo == null) {
            return;
        }

        if (mRefundType == -1) {
            HSToastUtil.show("请选择退款原因");
            return;
        }
        // Reset on each call so that a retry does not append to the previous attempt's numbers.
        total_order = "";
        for (OrderInfoNew.GoodsListBean goodsListBean : goodsListBeansSelectList) {
            // Only goods with refund_status 1 are sent: for sub-orders A (1), B (2) and C (1) the
            // loop builds "A,C," and the trim gives "A,C".
            if (goodsListBean.getRefund_status() == 1){
                total_order = total_order + goodsListBean.getSub_order_number() + ",";
            }
        }
        // An empty string means no selected good was refundable, so no request is made.
        if (total_order.length() > 0){
            total_order = total_order.substring(0,(total_order.length() - 1));
        }else {
            HSToastUtil.show("抱歉，没有可以退款的商品，请检查商品状态");
            return;
        }

        Log.e("退款total_order",total_order);

        // Parameters are sub_order_number and reason, plus explain only for type 3.
        Map<String, Object> map = new HashMap<>();
        map.put("sub_order_number", total_order);
        map.put("reason", mRefundType);
        // The text check runs after the map is filled but before anything is sent, so an empty
        // reason aborts the whole request.
        if (mRefundType == 3) {
            // 其他
            String reason = editReason.getText() != null ? editReason.getText().toString() : "";
            if (TextUtils.isEmpty(reason)) {
                HSToastUtil.show("请填写退款原因");
                return;
            }
            map.put("explain", reason);
        }

        // /order/refund
        HttpUtils.with(this)
                .url("https://api.shop.example/order/refund")
                .header("token", AccountManagerNew.getInstance().getCurruntUser().getTokenInfo().getToken())
                .post()
                .addParams(map)
                .execute(new EngineCallBack() {
                    // Shows the exception message as a toast and logs it.
                    @Override
                    public void onError(Exception e) {
                        HSToastUtil.show(e.getMessage() + "");
                        Log.e("EditProductActivity", "" + e.getMessage());
                    }

                    // The response body is not read; the popup is posted to the UI thread because
                    // showing it needs that thread.
                    @Override
                    public void onSuccess(String body) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final IsDeterminePopUtils instance = IsDeterminePopUtils.getInstance();
                                final View view1 = new View(OrderRefundNewActivity.this);
                                final String reason = "已申请退款";
                                instance.showPop2(OrderRefundNewActivity.this, view1, reason, "确定", "取消", false, new IsDeterminePopInterface() {
                                    // Confirming returns result code 24 with the joined sub-order
                                    // numbers under "sub_order_number_List" and closes the screen;
                                    // cancelling only closes the popup.
                                    @Override
                                    public void delete() {
                                        instance.disimissPop();
                                        final Intent intent = new Intent();
                                        intent.putExtra("sub_order_number_List", total_order);
                                        setResult(24, intent);
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                        instance.disimissPop();
                                    }
                                });
                            }
                        });

                    }

                    // No request outcome is known here, so the user only sees a retry hint.
                    @Override
                    public void noNetWorkConnect() {
                        HSToastUtil.show("网络异常，请稍后再试...");
                    }

                    // Shows the server's code and message, for example "code:500, msg", on the UI
                    // thread.
                    @Override
                    public void onFailResponse(final HttpResBean httpResBean) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HSToastUtil.show("code:" + httpResBean.getCode() + ", " + httpResBean.getMsg());
                            }
                        });
                    }

                    // An expired token opens the login screen; this activity stays in the back
                    // stack.
                    @Override
                    public void onTokenLapse() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(OrderRefundNewActivity.this, AccountLoginAct.class));
                            }
                        });
                    }
                });
    }

    /**
     * Only request 35 with non-null data and a non-null "OrderInfoNew" extra replaces the order;
     * the result code is not checked, and initView rebuilds the view from the returned selection
     * flags.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 编辑加单后返回
            if (requestCode == 35) {
                OrderInfoNew goodsList = (OrderInfoNew)data.getSerializableExtra("OrderInfoNew");
                if ( goodsList != null ) {
                    mGoodInfo = goodsList;
                    Log.e("退款商品", mGoodInfo.toString());
                    initView(mGoodInfo);
                }
            }
        }
    }
}
