/*
 * Connects HomeFragment's annotated view fields to a view tree. The constructor finds each of the
 * 13 views by id in source and assigns it, cast to its declared type, into the matching field of
 * the target; unbind clears the same fields and drops the target. The fragment holds this object
 * as the Unbinder returned by ButterKnife.bind, so the field list here must stay in step with the
 * @BindView fields there.
 */
package com.dradatec.haoshua.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradatec.haoshua.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes ButterKnife stop
    // with an error naming the field given in the string.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.ivScreenIcon = Utils.findRequiredViewAsType(source, R.id.iv_screen_icon, "field 'ivScreenIcon'", ImageView.class);
    target.hallTopTabContainer = Utils.findRequiredViewAsType(source, R.id.hall_top_tab_container, "field 'hallTopTabContainer'", RelativeLayout.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.llMeiriJingxuan = Utils.findRequiredViewAsType(source, R.id.ll_meiri_jingxuan, "field 'llMeiriJingxuan'", LinearLayout.class);
    target.llOrdinaryCart = Utils.findRequiredViewAsType(source, R.id.ll_ordinary_cart, "field 'llOrdinaryCart'", LinearLayout.class);
    target.llShijiuMuchang = Utils.findRequiredViewAsType(source, R.id.ll_shijiu_muchang, "field 'llShijiuMuchang'", LinearLayout.class);
    target.llShijiuFupin = Utils.findRequiredViewAsType(source, R.id.ll_shijiu_fupin, "field 'llShijiuFupin'", LinearLayout.class);
    target.llXianshiZhekou = Utils.findRequiredViewAsType(source, R.id.ll_xianshi_zhekou, "field 'llXianshiZhekou'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.mDiscoverListView = Utils.findRequiredViewAsType(source, R.id.view_discover_list, "field 'mDiscoverListView'", RecyclerView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.view_pullrefresh, "field 'mPullRefreshView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old views; the
    // fragment must not touch them after this.
    target.ivSearch = null;
    target.indicator = null;
    target.ivScreenIcon = null;
    target.hallTopTabContainer = null;
    target.ivMessage = null;
    target.llMeiriJingxuan = null;
    target.llOrdinaryCart = null;
    target.llShijiuMuchang = null;
    target.llShijiuFupin = null;
    target.llXianshiZhekou = null;
    target.llMiddle = null;
    target.mDiscoverListView = null;
    target.mPullRefreshView = null;
  }
}
