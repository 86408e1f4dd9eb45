/*
 * Connects the views of one CouponChangChiKaAdapterNew row to its ViewHolder fields and releases
 * them again, covering the same views as the other adapter's holder plus the btn_use button. The
 * constructor finds each view by id under the row's root and keeps the holder. unbind clears the
 * kept holder first and then every field, so a repeated call throws.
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

public class CouponChangChiKaAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private CouponChangChiKaAdapterNew.ViewHolder target;

  public CouponChangChiKaAdapterNew$ViewHolder_ViewBinding(
      CouponChangChiKaAdapterNew.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field name
    // in the message, so the row layout must contain all nine ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundCornerImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponChangChiKaAdapterNew.ViewHolder target = this.target;
    // This null check is what makes a second unbind fail instead of nulling the fields twice.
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
