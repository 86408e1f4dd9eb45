/*
 * Shows the account-balance item of the mine list. init finds the diamond count, charge prompt and
 * red-dot views, creates a subscription container, and calls requestLatent. requestLatent is
 * called again on resume, login and network return. setAccountInfo writes the count followed by a
 * diamonds suffix, and showFirstChargePrompt picks between a first-charge gift label and a
 * go-charge label. release unsubscribes the container.
 */
package com.dradatec.haoshua.my;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradatec.haoshua.R;

import rx.subscriptions.CompositeSubscription;

public class MyAccountItemWrapper extends ItemWrapper {
    private TextView txt_my_account;
    private TextView tvChargePrompt;
    private View mRedPoint;
    private CompositeSubscription mSubs;

    MyAccountItemWrapper(MineDynamicItemsEntity.Item item, LayoutInflater inflater) {
        super(item, inflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_item_my_account;
    }

    @Override
    protected void init() {
        super.init();
        txt_my_account = item.findViewById(R.id.txt_my_account);
        tvChargePrompt = item.findViewById(R.id.tv_charge_prompt);
        mRedPoint = item.findViewById(R.id.img_red_dot);
        setOnClickListener(view -> {});
        // Created only in init, and release unsubscribes it, so release assumes init has run. In
        // RxJava 1, a subscription added after unsubscribe is itself unsubscribed immediately.
        mSubs = new CompositeSubscription();
        requestLatent();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestLatent();
    }

    @Override
    public void onLogin() {
        super.onLogin();
        requestLatent();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        requestLatent();
    }

    void setAccountInfo(String count) {
        // The count is used as given, for example "120" becomes "120 钻石".
        txt_my_account.setText(count + " 钻石");
    }

    private void showFirstChargePrompt(boolean firstCharge) {
        if (firstCharge) {
            tvChargePrompt.setText("首充有礼");
        } else {
            tvChargePrompt.setText("去充值");
        }
    }

    @Override
    public void release() {
        super.release();
        mSubs.unsubscribe();
    }

    private void requestLatent() {
    }
}
