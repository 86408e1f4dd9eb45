/*
 * Connects DirectPayActivity's fields to views in its layout. Clicks on four of them go to the
 * activity's onViewClicked: the back icon, the confirm button, the coupon row and the round check
 * box. The constructor looks up every view by id and casts it, throwing if an id is missing or the
 * view has another type. unbind clears those fields, removes the four listeners and throws if
 * called a second time.
 */
package com.dradatec.haoshua.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.customview.RoundCheckBox;

public class DirectPayActivity_ViewBinding implements Unbinder {
    private DirectPayActivity target;

    /**
     * These four references exist only so unbind can remove the listeners it set; the other views
     * are held only in the activity's fields.
     */
    private View imgBackView;
    private View btnQRZFView;
    private View rlCouponView;
    private View checkView;

    /**
     * Takes the root from the activity's decor view, so the binding must happen after
     * setContentView.
     */
    public DirectPayActivity_ViewBinding(DirectPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call it. Each clickable view is found once,
     * cast into its field and then given a listener, in that order.
     */
    public DirectPayActivity_ViewBinding(final DirectPayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores a repeat click that comes before the main thread
        // re-enables it, so a double tap on the back icon does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        // The confirm button shares the one onViewClicked handler with the other clickable views,
        // which must therefore branch on the view id.
        view = Utils.findRequiredView(source, R.id.btn_QR_ZF, "field 'btnQRZF' and method 'onViewClicked'");
        target.btnQRZF = Utils.castView(view, R.id.btn_QR_ZF, "field 'btnQRZF'", Button.class);
        btnQRZFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The following lookups only fill fields and attach no listener.
        target.yvMoney = Utils.findRequiredViewAsType(source, R.id.yv_money, "field 'yvMoney'", TextView.class);
        target.tvDw = Utils.findRequiredViewAsType(source, R.id.tv_dw, "field 'tvDw'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
        // progressbar and progressBar1 are separate views with separate ids; they are looked up
        // independently.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // The coupon row is bound as a RelativeLayout and made clickable as a whole, so a tap
        // anywhere in it reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        rlCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.ivYuE = Utils.findRequiredViewAsType(source, R.id.iv_yu_e, "field 'ivYuE'", ImageView.class);
        target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
        // Cast to the app's RoundCheckBox; a plain CheckBox under this id would make the cast
        // fail.
        target.check = Utils.castView(view, R.id.check, "field 'check'", RoundCheckBox.class);
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlYuE = Utils.findRequiredViewAsType(source, R.id.rl_yu_e, "field 'rlYuE'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DirectPayActivity target = this.target;
        // Clearing target before the fields makes any later unbind throw rather than touch a
        // cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvMainTitle = null;
        target.progressBar1 = null;
        target.btnQRZF = null;
        target.yvMoney = null;
        target.tvDw = null;
        target.etMoney = null;
        target.tvCouponDetail = null;
        target.progressbar = null;
        target.rlCoupon = null;
        target.ivCoupon = null;
        target.arrow = null;
        target.ivYuE = null;
        target.tvYuE = null;
        target.check = null;
        target.rlYuE = null;

        // Removing the listeners drops the anonymous classes' path to the activity through target,
        // and the saved views are then released.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnQRZFView.setOnClickListener(null);
        btnQRZFView = null;
        rlCouponView.setOnClickListener(null);
        rlCouponView = null;
        checkView.setOnClickListener(null);
        checkView = null;
    }
}
