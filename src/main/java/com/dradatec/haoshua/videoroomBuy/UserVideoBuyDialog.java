/*
 * Shows a full-screen dialog that parses a JSON purchase result and lists its products in a
 * BuySuccessfulUseAdapter under the shop name. The select-all checkbox and the go button are both
 * routed through onClick to the adapter. Select-all toggles every row, while the go button
 * collects the checked order numbers and passes them to onUserClicked. onUserClicked posts them
 * with the user's token to generate a consume code and, on a code-1 reply, shows it in a QRDialog.
 */
package com.dradatec.haoshua.videoroomBuy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.tool.okhttp3.OkHttpManager;
import com.dradatec.haoshua.tool.okhttp3.OnResponseListener;
import com.dradatec.haoshua.utils.AccountManager;
import com.dradatec.haoshua.utils.CommonDialog;
import com.dradatec.haoshua.utils.GsonUtil;
import com.dradatec.haoshua.utils.HSToastUtil;
import com.dradatec.haoshua.zxing.QRDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class UserVideoBuyDialog extends CommonDialog implements BuySuccessfulUseAdapter.OnBuySuccessfulUseAdapterListener {
    /**
     * The Activity is used to open the QRDialog. The theme constructor leaves it, and all view
     * fields, null.
     */
    private Activity context;
    private RecyclerView recyclerview;
    private TextView tv_gopay;
    private CheckBox checkbox_all;
    private TextView tv_storeName;
    private String erWeiMaUrl;
    private BuySuccessfulUseAdapter mBuySuccessfulUseAdapter;

    /**
     * Back press and outside touches cannot dismiss this dialog. The views must be found before
     * onReceiveOrdertSuc runs, because it writes the shop name and attaches the adapter.
     */
    public UserVideoBuyDialog(Activity context, String jsonStr) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_video_shop_buy_operation);
        this.context = context;
        // The window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_gopay = (TextView) findViewById(R.id.tv_gopay);
        checkbox_all = (CheckBox)findViewById(R.id.checkbox_all);
        checkbox_all.setOnClickListener(this);
        tv_gopay.setOnClickListener(this);
        tv_storeName = (TextView) findViewById(R.id.tv_storeName);
        tv_main_title.setText("成功购买");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        onReceiveOrdertSuc(jsonStr);
    }

    /**
     * Only passes the theme to CommonDialog. No layout, views or adapter are set up, so onClick
     * stops at the adapter check.
     */
    public UserVideoBuyDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The adapter stays null when parsing failed or the reply code was not 1, so both controls
        // then do nothing beyond the base handling.
        if (mBuySuccessfulUseAdapter == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.checkbox_all:
                mBuySuccessfulUseAdapter.checkAll(checkbox_all.isChecked());
                break;
            case R.id.tv_gopay:
                String checkRecode=mBuySuccessfulUseAdapter.getCheckedOrderNumber();
                // A null or empty result means no row is checked, so a toast is shown instead of
                // sending a request.
                if (!TextUtils.isEmpty(checkRecode)){
                    // drop the trailing separator
                    onUserClicked(checkRecode.substring(0, checkRecode.length()-1));
                }else{
                    ToastUtil.showToast(getContext(), "先去选择！");
                }
                break;
        }
    }

    /**
     * Code 1 fills in the shop name and a new adapter from product_info; any other code shows the
     * reply's msg. A null data or shop_info throws inside the try, is only logged, and leaves the
     * adapter null.
     */
    private void onReceiveOrdertSuc(String jsonStr) {
        try {
            Log.e("BBBBBB", "parse " + jsonStr);
            BuySuccessfulUseBean buySuccessfulUseBean = GsonUtil.GsonToBean(jsonStr, BuySuccessfulUseBean.class);
            Log.e("BBBBBB", "buySuccessfulUseBean " + buySuccessfulUseBean);
            if (buySuccessfulUseBean != null) {
                if (buySuccessfulUseBean.code == 1) {
                    tv_storeName.setText("" + buySuccessfulUseBean.data.shop_info.shop_name);
                    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                    mBuySuccessfulUseAdapter = new BuySuccessfulUseAdapter(getContext(), this);
                    recyclerview.setAdapter(mBuySuccessfulUseAdapter);
                    mBuySuccessfulUseAdapter.setDataList(buySuccessfulUseBean.data.product_info);
                } else {
                    HSToastUtil.show(buySuccessfulUseBean.msg);
                }
            } else {
                HSToastUtil.show("getCartList数据解析失败");
            }
        } catch (Exception e) {
            Log.e("BBBBBB", "buySuccessfulUseBean " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onUserClicked(String str) {
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("token", AccountManager.getInstance().getCurruntUser().getToken());
            data.put("sub_order_numbers",str);
            OkHttpManager.getInstance().postForm("https://staging.shop.example/rest/2.0/mall/order/order/generate_consume_code", data, new OnResponseListener() {
                @Override
                public void onSuccess(Response response, String jsonStr) {
                    ConsumeCodeBean buySuccessfulUseBean = GsonUtil.GsonToBean(jsonStr, ConsumeCodeBean.class);
                    if (buySuccessfulUseBean != null) {
                        if (buySuccessfulUseBean.code == 1) {
                            // The QR dialog needs a non-empty consume_code; a code-1 reply without
                            // one shows the network-error toast.
                            if (buySuccessfulUseBean.data != null && !TextUtils.isEmpty(buySuccessfulUseBean.data.consume_code)) {
                                new QRDialog(context, buySuccessfulUseBean.data.consume_code, buySuccessfulUseBean.data.desc).show();
                            }else{
                                ToastUtil.showToast(getContext(), "网络异常");
                            }
                        } else {
                            HSToastUtil.show(buySuccessfulUseBean.msg);
                        }
                    } else {
                        HSToastUtil.show("json 解析异常");
                    }
                }

                @Override
                public void onComplete(String result) {

                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(getContext(), "网络异常");
                }
            });
        } catch (Exception e) {
        }

    }
}
