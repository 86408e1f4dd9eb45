/*
 * Binds the views of an already-inflated MyFragment layout to the fragment's fields and sends taps
 * on five of them to its single onViewClicked handler. unbind undoes this. The constructor must
 * run once, after the view exists, and unbind must run at most once for that binding. Each lookup
 * is required: a missing id or a view of the wrong type throws at bind time, not later when the
 * field is used. Every click listener is a DebouncingOnClickListener, so rapid repeated taps are
 * filtered before they reach the fragment.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Clearing it to null marks the binding as released,
     * and the check in unbind relies on that.
     */
    private MyFragment target;

    /**
     * These hold the five views that got click listeners. unbind uses them to detach the listeners
     * after the fragment's own fields are already null.
     */
    private View llFansClickView;
    private View llNoticeClickView;
    private View ivEditMyInfoClickView;
    private View ivMyHeadClickView;
    private View ivMayTopClickView;

    /**
     * source is the root of the fragment's inflated layout. Every id below is searched under it,
     * so this must be called after inflation.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        // The description string only feeds the exception message raised when the id is not found
        // or the cast fails.
        view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
        target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
        llFansClickView = view;
        // All five clickable views call the same onViewClicked. The fragment has to tell them
        // apart from the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
        target.llNotice = Utils.castView(view, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        llNoticeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_myInfo, "field 'ivEditMyInfo' and method 'onViewClicked'");
        target.ivEditMyInfo = Utils.castView(view, R.id.iv_edit_myInfo, "field 'ivEditMyInfo'", ImageView.class);
        ivEditMyInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onViewClicked'");
        target.ivMyHead = Utils.castView(view, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
        ivMyHeadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        // line and dividerLine are kept as plain View, so no cast is applied and any view type in
        // the layout is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'tvNoticeNum'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_may_top, "field 'ivMayTop' and method 'onViewClicked'");
        target.ivMayTop = Utils.castView(view, R.id.iv_may_top, "field 'ivMayTop'", ImageView.class);
        ivMayTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHuiyuanAndYouxiang = Utils.findRequiredViewAsType(source, R.id.ll_huiyuan_and_youxiang, "field 'llHuiyuanAndYouxiang'", LinearLayout.class);
        // The layout entry must really be a MyGridview. A plain GridView at this id fails the
        // typed lookup and throws.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridview.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        // The target is read and the field cleared first, so a second unbind call hits the null
        // check and throws instead of clearing twice.
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of the old hierarchy after its
        // view is destroyed.
        target.rlInfo = null;
        target.llFans = null;
        target.llNotice = null;
        target.ivEditMyInfo = null;
        target.ivMyHead = null;
        target.tvUserName = null;
        target.tvFans = null;
        target.tvFansNum = null;
        target.line = null;
        target.tvNotice = null;
        target.tvNoticeNum = null;
        target.tvZan = null;
        target.tvZanNum = null;
        target.ivMayTop = null;
        target.llHuiyuanAndYouxiang = null;
        target.gridView = null;
        target.dividerLine = null;

        // The anonymous listeners capture the fragment. Removing them keeps any surviving view
        // from reaching the fragment and stops taps from calling into it after unbind.
        llFansClickView.setOnClickListener(null);
        llFansClickView = null;
        llNoticeClickView.setOnClickListener(null);
        llNoticeClickView = null;
        ivEditMyInfoClickView.setOnClickListener(null);
        ivEditMyInfoClickView = null;
        ivMyHeadClickView.setOnClickListener(null);
        ivMyHeadClickView = null;
        ivMayTopClickView.setOnClickListener(null);
        ivMayTopClickView = null;
    }
}
