/*
 * Looks up the fragment's six views by id in the inflated layout and writes them into its
 * package-visible fields, and unbind clears them again. ButterKnife.bind in the fragment returns
 * this object, and onDestroyView calls unbind on it. findRequiredViewAsType throws at bind time if
 * any of these ids is missing or holds a different view type.
 */
package com.dradatec.haoshua.mynew.doings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class QuanyiFragment_ViewBinding implements Unbinder {
  private QuanyiFragment target;

  public QuanyiFragment_ViewBinding(QuanyiFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    QuanyiFragment target = this.target;
    // The target is cleared first, so a second unbind is caught here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so nothing may use them once onDestroyView
    // has run.
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.webView = null;
  }
}
