/*
 * Binds a CommentViewHolder's two views from its item view and clears them again: the constructor
 * looks up the comment count text and the nested comment list by id, and unbind drops both
 * references.
 */
package com.dradatec.haoshua.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class LiansuoAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private LiansuoAdapter.CommentViewHolder target;

  public LiansuoAdapter$CommentViewHolder_ViewBinding(LiansuoAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.recyclerCommentList = Utils.findRequiredViewAsType(source, R.id.recycler_comment_list, "field 'recyclerCommentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiansuoAdapter.CommentViewHolder target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.recyclerCommentList = null;
  }
}
