/*
 * Binds OrderDetailActivity's view fields to the views found under a root view and wires five of
 * them to the activity's onViewClicked. The constructor looks each id up in turn and fails at the
 * first id that is missing or whose view has the wrong type, so the layout must contain every
 * listed id. The five clickable views are kept in private fields so unbind can later remove their
 * listeners after nulling every field it set on the activity; unbind may be called once per
 * binding.
 */
package com.dradatec.haoshua.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mynew.adapter.MyListviewNew;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can release the bindings through unbind.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that to reject a second call.
     */
    private OrderDetailActivity target;

    /**
     * Raw views that got click listeners, kept only so unbind can detach those listeners.
     */
    private View editBackClickView;
    private View linearShowOrHideGoodsClickView;
    private View tvBuyAgainClickView;
    private View tvKaijuFapiaoClickView;
    private View tvRefundClickView;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole window
     * content; the content view must already be set before this runs.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each assignment writes straight into the activity's fields, so those fields must be
     * non-private for this code to compile.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup result so the same object can be
        // cast into the field and kept for unbind.
        View view;
        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // change that drops a view fails here rather than later with a null field.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
        // castView checks the type separately from the lookup because the uncast view is also kept
        // in editBackClickView.
        target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
        editBackClickView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart by the view it receives, such as by its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that need no
        // listener.
        target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErweima'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_icon, "field 'ivStoreIcon'", ImageView.class);
        target.tvCartStoreName = Utils.findRequiredViewAsType(source, R.id.tv_cart_store_name, "field 'tvCartStoreName'", TextView.class);
        target.ivGotoStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_goto_store_icon, "field 'ivGotoStoreIcon'", ImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.rlCartItemTop = Utils.findRequiredViewAsType(source, R.id.rl_cart_item_top, "field 'rlCartItemTop'", RelativeLayout.class);
        target.imgGoodsCount = Utils.findRequiredViewAsType(source, R.id.img_GoodsCount, "field 'imgGoodsCount'", ImageView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_GoodsCount, "field 'tvGoodsCount'", TextView.class);
        // Same pattern as editBack: looked up, cast, kept, then given a debounced listener.
        view = Utils.findRequiredView(source, R.id.linear_ShowOrHideGoods, "field 'linearShowOrHideGoods' and method 'onViewClicked'");
        target.linearShowOrHideGoods = Utils.castView(view, R.id.linear_ShowOrHideGoods, "field 'linearShowOrHideGoods'", LinearLayout.class);
        linearShowOrHideGoodsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlErweima = Utils.findRequiredViewAsType(source, R.id.rl_erweima, "field 'rlErweima'", RelativeLayout.class);
        // The type check requires the view under R.id.listview to be a MyListviewNew or a subclass
        // of it.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListviewNew.class);
        // tvBuyAgain is bound the same way as editBack, with its raw view kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain' and method 'onViewClicked'");
        target.tvBuyAgain = Utils.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'", TextView.class);
        tvBuyAgainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
        target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rlYuE = Utils.findRequiredViewAsType(source, R.id.rl_yu_e, "field 'rlYuE'", RelativeLayout.class);
        target.ivYuE = Utils.findRequiredViewAsType(source, R.id.iv_yu_e, "field 'ivYuE'", ImageView.class);
        target.tvYuETag = Utils.findRequiredViewAsType(source, R.id.tv_yu_e_tag, "field 'tvYuETag'", TextView.class);
        target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
        target.rlEatCart = Utils.findRequiredViewAsType(source, R.id.rl_eat_cart, "field 'rlEatCart'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlErweimaLayout = Utils.findRequiredViewAsType(source, R.id.rl_erweima_layout, "field 'rlErweimaLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_kaiju_fapiao, "field 'tvKaijuFapiao' and method 'onViewClicked'");
        target.tvKaijuFapiao = Utils.castView(view, R.id.tv_kaiju_fapiao, "field 'tvKaijuFapiao'", TextView.class);
        tvKaijuFapiaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvRefund is the last of the five clickable views; unbind detaches exactly these five
        // listeners.
        view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
        target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        tvRefundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
        target.tvWordDesc = Utils.findRequiredViewAsType(source, R.id.tv_word_desc, "field 'tvWordDesc'", TextView.class);
        target.tvYouhuiMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money_all, "field 'tvYouhuiMoneyAll'", TextView.class);
        target.rlOrderTotalInfo = Utils.findRequiredViewAsType(source, R.id.rl_order_total_info, "field 'rlOrderTotalInfo'", RelativeLayout.class);
        // AppBarLayout comes from the Material Components library, so the layout must use that
        // class for this id.
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvEatCardDetail = Utils.findRequiredViewAsType(source, R.id.tv_eat_card_detail, "field 'tvEatCardDetail'", TextView.class);
        // If any lookup throws, fields and listeners set before it stay in place and the
        // constructor never returns a binding that could unbind them.
        target.tvEatcardName = Utils.findRequiredViewAsType(source, R.id.tv_eatcard_name, "field 'tvEatcardName'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A binding can be cleared only once; the second call throws because target was nulled by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself stops referring to the activity.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity no longer holds its views
        // after unbind and reading any of them afterwards gives null.
        target.line = null;
        target.editBack = null;
        target.ivErweima = null;
        target.tvDate = null;
        target.ivStoreIcon = null;
        target.tvCartStoreName = null;
        target.ivGotoStoreIcon = null;
        target.tvOrderStatus = null;
        target.rlCartItemTop = null;
        target.imgGoodsCount = null;
        target.tvGoodsCount = null;
        target.linearShowOrHideGoods = null;
        target.rlErweima = null;
        target.listview = null;
        target.tvBuyAgain = null;
        target.rlList = null;
        target.rlCoupon = null;
        target.tvCouponName = null;
        target.tvCouponDetail = null;
        target.ivCoupon = null;
        target.tvDesc = null;
        target.rlYuE = null;
        target.ivYuE = null;
        target.tvYuETag = null;
        target.tvYuE = null;
        target.rlEatCart = null;
        target.tvTitle = null;
        target.rlErweimaLayout = null;
        target.tvKaijuFapiao = null;
        target.tvRefund = null;
        target.tvTotalMoney = null;
        target.tvTitleInfo = null;
        target.tvWordDesc = null;
        target.tvYouhuiMoneyAll = null;
        target.rlOrderTotalInfo = null;
        target.appbarLayout = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvStatus = null;
        target.tvState = null;
        target.tvTips = null;
        target.tvEatCardDetail = null;
        target.tvEatcardName = null;

        // Removing the listeners matters because each one captures target; leaving them would keep
        // the activity reachable from the views.
        editBackClickView.setOnClickListener(null);
        editBackClickView = null;
        linearShowOrHideGoodsClickView.setOnClickListener(null);
        linearShowOrHideGoodsClickView = null;
        tvBuyAgainClickView.setOnClickListener(null);
        tvBuyAgainClickView = null;
        tvKaijuFapiaoClickView.setOnClickListener(null);
        tvKaijuFapiaoClickView = null;
        tvRefundClickView.setOnClickListener(null);
        tvRefundClickView = null;
    }
}
