/*
 * Generated binding that fills the comment row holder's five view fields from an inflated row and
 * clears them again. The constructor runs once per holder, from `ButterKnife.bind`, and `unbind`
 * reverses it exactly once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.CircleImageView;

public class UserCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCommentAdapter.ViewHolder target;

  /**
   * Each lookup is required, so a row layout without one of these ids, or with a view of another
   * type, fails at bind time with an exception that names the field.
   */
  public UserCommentAdapter$ViewHolder_ViewBinding(UserCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCommentAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second `unbind` throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyHead = null;
    target.tvUserName = null;
    target.tvComment = null;
    target.rlInfo = null;
    target.tvTime = null;
  }
}
