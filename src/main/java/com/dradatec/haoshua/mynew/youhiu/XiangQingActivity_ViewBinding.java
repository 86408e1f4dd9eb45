/*
 * Connects the fields of XiangQingActivity to the views of its layout, then releases them again. A
 * constructor looks up each view by id in a source view and stores it in the matching field of the
 * activity. unbind later sets every one of those fields to null. The one-argument constructor uses
 * the activity window's decor view as source, so it must run after the activity's content view is
 * set. Binding and unbinding each happen once, in that order.
 */
package com.dradatec.haoshua.mynew.youhiu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradatec.haoshua.R;

public class XiangQingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity only until unbind runs; a null value marks the binding as cleared.
   */
  private XiangQingActivity target;

  public XiangQingActivity_ViewBinding(XiangQingActivity target) {
    // Delegates to the two-argument constructor with the whole window hierarchy as source, so
    // every id looked up below must exist somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws an exception naming the field when the id is absent or
   * the view has another type. So a layout change that drops or retypes one of these views breaks
   * construction instead of leaving a null field.
   */
  public XiangQingActivity_ViewBinding(XiangQingActivity target, View source) {
    this.target = target;

    target.youZheKou = Utils.findRequiredViewAsType(source, R.id.you_zhe_kou, "field 'youZheKou'", EditText.class);
    target.youZhe = Utils.findRequiredViewAsType(source, R.id.you_zhe, "field 'youZhe'", LinearLayout.class);
    target.youQianJine1 = Utils.findRequiredViewAsType(source, R.id.you_qian_jine1, "field 'youQianJine1'", EditText.class);
    target.youQianJine2 = Utils.findRequiredViewAsType(source, R.id.you_qian_jine2, "field 'youQianJine2'", EditText.class);
    target.youYou = Utils.findRequiredViewAsType(source, R.id.you_you, "field 'youYou'", LinearLayout.class);
    target.youKaishiShijian = Utils.findRequiredViewAsType(source, R.id.you_kaishi_shijian, "field 'youKaishiShijian'", EditText.class);
    target.youKai = Utils.findRequiredViewAsType(source, R.id.you_kai, "field 'youKai'", LinearLayout.class);
    target.youJieshuShijian = Utils.findRequiredViewAsType(source, R.id.you_jieshu_shijian, "field 'youJieshuShijian'", EditText.class);
    target.youJie = Utils.findRequiredViewAsType(source, R.id.you_jie, "field 'youJie'", LinearLayout.class);
    target.youXian = Utils.findRequiredViewAsType(source, R.id.you_xian, "field 'youXian'", EditText.class);
    target.youGai = Utils.findRequiredViewAsType(source, R.id.you_gai, "field 'youGai'", TextView.class);
    target.youBianJi = Utils.findRequiredViewAsType(source, R.id.you_bian_ji, "field 'youBianJi'", TextView.class);
    target.youTijiao = Utils.findRequiredViewAsType(source, R.id.you_tijiao, "field 'youTijiao'", Button.class);
    target.youJian = Utils.findRequiredViewAsType(source, R.id.you_jian1, "field 'youJian'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // viewTopTitleLine is looked up without a type check, so any view class satisfies it.
    target.viewTopTitleLine = Utils.findRequiredView(source, R.id.view_top_title_line, "field 'viewTopTitleLine'");
    target.headRootView = Utils.findRequiredViewAsType(source, R.id.head_root_view, "field 'headRootView'", RelativeLayout.class);
    target.xiangTitle = Utils.findRequiredViewAsType(source, R.id.xiang_title, "field 'xiangTitle'", TextView.class);
    target.xiangDetele = Utils.findRequiredViewAsType(source, R.id.xiang_detele, "field 'xiangDetele'", TextView.class);
    target.ass = Utils.findRequiredViewAsType(source, R.id.ass, "field 'ass'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XiangQingActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes the check above reject later
    // calls.
    this.target = null;

    target.youZheKou = null;
    target.youZhe = null;
    target.youQianJine1 = null;
    target.youQianJine2 = null;
    target.youYou = null;
    target.youKaishiShijian = null;
    target.youKai = null;
    target.youJieshuShijian = null;
    target.youJie = null;
    target.youXian = null;
    target.youGai = null;
    target.youBianJi = null;
    target.youTijiao = null;
    target.youJian = null;
    target.imgBack = null;
    target.tvMainTitle = null;
    target.progressBar1 = null;
    target.tvRight = null;
    target.imgRight = null;
    target.viewTopTitleLine = null;
    target.headRootView = null;
    target.xiangTitle = null;
    target.xiangDetele = null;
    target.ass = null;
  }
}
