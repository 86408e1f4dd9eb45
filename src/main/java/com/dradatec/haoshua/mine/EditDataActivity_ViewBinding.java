/*
 * Binds the views of the EditDataActivity layout to that activity's fields with ButterKnife's
 * Utils and sends clicks on the back button, the header-photo row and the submit button to the
 * activity's onViewClicked. The constructor looks up each id under a root view, checks it against
 * the expected type and writes it into the target, failing if a view is missing. The three
 * clickable views are also kept in this object so unbind can take their listeners off later.
 * unbind nulls every field it filled and may run only once per binding.
 */
package com.dradatec.haoshua.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dradatec.haoshua.R;
import com.dradatec.haoshua.mine.widget.ItemGroup;

public class EditDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private EditDataActivity target;

  /**
   * Kept apart from the target's fields because unbind still needs these views to remove their
   * listeners after it has nulled the target's fields.
   */
  private View editBackClick;
  private View llUserHeaderPhotoClick;
  private View submitBtnClick;

  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView; before that
    // the ids are not in the window and the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.edit_back, "field 'editBack' and method 'onViewClicked'");
    target.editBack = Utils.castView(view, R.id.edit_back, "field 'editBack'", ImageButton.class);
    editBackClick = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onViewClicked, so the activity must tell the sources
        // apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_user_header_photo, "field 'llUserHeaderPhoto' and method 'onViewClicked'");
    target.llUserHeaderPhoto = Utils.castView(view, R.id.ll_user_header_photo, "field 'llUserHeaderPhoto'", RelativeLayout.class);
    llUserHeaderPhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'contentEdt'", TextView.class);
    target.itemGroupLayout = Utils.findRequiredViewAsType(source, R.id.item_group_layout, "field 'itemGroupLayout'", LinearLayout.class);
    target.nameIg = Utils.findRequiredViewAsType(source, R.id.name_ig, "field 'nameIg'", EditText.class);
    target.idCardIg = Utils.findRequiredViewAsType(source, R.id.id_card_ig, "field 'idCardIg'", EditText.class);
    // Binding goes by id only, so this field is filled from the content_sex view even though the
    // field name differs.
    target.idUserSex = Utils.findRequiredViewAsType(source, R.id.content_sex, "field 'idUserSex'", TextView.class);
    target.selectBirthdayIg = Utils.findRequiredViewAsType(source, R.id.linearLayout_birthday, "field 'selectBirthdayIg'", LinearLayout.class);
    target.selectCityIg = Utils.findRequiredViewAsType(source, R.id.select_city_ig, "field 'selectCityIg'", ItemGroup.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.flProgressText = Utils.findRequiredViewAsType(source, R.id.fl_progress_text, "field 'flProgressText'", FrameLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.jtRightIv = Utils.findRequiredViewAsType(source, R.id.jt_right_iv, "field 'jtRightIv'", ImageView.class);
    target.idIg = Utils.findRequiredViewAsType(source, R.id.id_ig, "field 'idIg'", ItemGroup.class);
    target.content_birthday = Utils.findRequiredViewAsType(source, R.id.content_birthday, "field 'content_birthday'", TextView.class);
    target.phoneIg = Utils.findRequiredViewAsType(source, R.id.phone_ig, "field 'phoneIg'", ItemGroup.class);
    target.linearShopLoaction = Utils.findRequiredViewAsType(source, R.id.linear_shopLoaction, "field 'linearShopLoaction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure later in this method still leaves the
    // binding marked as released.
    this.target = null;

    target.editBack = null;
    target.appbarLayout = null;
    target.llUserHeaderPhoto = null;
    target.titleTv = null;
    target.contentEdt = null;
    target.itemGroupLayout = null;
    target.nameIg = null;
    target.idCardIg = null;
    target.idUserSex = null;
    target.selectBirthdayIg = null;
    target.selectCityIg = null;
    target.submitBtn = null;
    target.progressText = null;
    target.flProgressText = null;
    target.ivHeader = null;
    target.jtRightIv = null;
    target.idIg = null;
    target.content_birthday = null;
    target.phoneIg = null;
    target.linearShopLoaction = null;

    // Removing the listeners breaks the link from the views back to the anonymous listeners, which
    // capture the activity.
    editBackClick.setOnClickListener(null);
    editBackClick = null;
    llUserHeaderPhotoClick.setOnClickListener(null);
    llUserHeaderPhotoClick = null;
    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
  }
}
