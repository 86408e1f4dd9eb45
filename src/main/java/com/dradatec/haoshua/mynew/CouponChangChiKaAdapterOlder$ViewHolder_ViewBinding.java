/*
 * Binds the nine views of a CouponChangChiKaAdapterOlder row into its ViewHolder, including the
 * plain View field line, and nulls all of them on unbind. Building it with the row's root view
 * fills the holder. unbind clears target first, so it can run only once.
 */
package com.dradatec.haoshua.mynew;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.RoundCornerImageView;

public class CouponChangChiKaAdapterOlder$ViewHolder_ViewBinding implements Unbinder {
  private CouponChangChiKaAdapterOlder.ViewHolder target;

  /**
   * Any missing id or class mismatch makes the lookup throw, so the row layout must declare every
   * one of these ids with a compatible view class.
   */
  public CouponChangChiKaAdapterOlder$ViewHolder_ViewBinding(
      CouponChangChiKaAdapterOlder.ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // line only has to exist; findRequiredView returns it as a plain View with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponChangChiKaAdapterOlder.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvShopName = null;
    target.tvDate = null;
    target.line = null;
    target.tvInfo = null;
    target.btnUse = null;
    target.checkbox = null;
    target.rlLayout = null;
    target.tv_price = null;
  }
}
