/*
 * Connects MessageActivity's annotated fields and click handler to views in a layout hierarchy, in
 * the ButterKnife pattern. The constructor looks up each view by id, casts it to the field's
 * declared type and assigns it into the activity. For the four clickable views it also installs a
 * listener forwarding to onViewClicked. It keeps those four views so unbind can detach their
 * listeners, and unbind nulls every assigned field, so a binding can be cleared once per
 * construction.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.CircleImageView;

/**
 * Holds the activity and the clickable views between binding and unbinding; a null target marks a
 * binding already cleared.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View imgBackView;
  private View rlSysMsgView;
  private View rlZanView;
  private View rlFensView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source tree, with the description
    // naming the field and method, so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a click arriving before the previous one has finished being
    // handled, so a double tap on back or a row does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step; a view of a different class
    // raises an error naming the field.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.ivSysHeader = Utils.findRequiredViewAsType(source, R.id.iv_sys_header, "field 'ivSysHeader'", CircleImageView.class);
    target.tvSysMsg = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg, "field 'tvSysMsg'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sys_msg, "field 'rlSysMsg' and method 'onViewClicked'");
    target.rlSysMsg = Utils.castView(view, R.id.rl_sys_msg, "field 'rlSysMsg'", RelativeLayout.class);
    rlSysMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", CircleImageView.class);
    target.tvZanTitle = Utils.findRequiredViewAsType(source, R.id.tv_zan_title, "field 'tvZanTitle'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zan, "field 'rlZan' and method 'onViewClicked'");
    target.rlZan = Utils.castView(view, R.id.rl_zan, "field 'rlZan'", RelativeLayout.class);
    rlZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFensHeader = Utils.findRequiredViewAsType(source, R.id.iv_fens_header, "field 'ivFensHeader'", CircleImageView.class);
    target.tvFensTitle = Utils.findRequiredViewAsType(source, R.id.tv_fens_title, "field 'tvFensTitle'", TextView.class);
    target.tvFensNum = Utils.findRequiredViewAsType(source, R.id.tv_fens_num, "field 'tvFensNum'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fens, "field 'rlFens' and method 'onViewClicked'");
    target.rlFens = Utils.castView(view, R.id.rl_fens, "field 'rlFens'", RelativeLayout.class);
    rlFensView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind call fails here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views and is what the activity's null checks
    // observe after onDestroy.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.ivSysHeader = null;
    target.tvSysMsg = null;
    target.tvMsgNum = null;
    target.tvTag1 = null;
    target.rlSysMsg = null;
    target.ivZan = null;
    target.tvZanTitle = null;
    target.tvZanNum = null;
    target.tvTag2 = null;
    target.rlZan = null;
    target.ivFensHeader = null;
    target.tvFensTitle = null;
    target.tvFensNum = null;
    target.tvTag3 = null;
    target.rlFens = null;

    // Listeners are removed through the stored views, not the target fields, because those fields
    // were nulled just above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlSysMsgView.setOnClickListener(null);
    rlSysMsgView = null;
    rlZanView.setOnClickListener(null);
    rlZanView = null;
    rlFensView.setOnClickListener(null);
    rlFensView = null;
  }
}
