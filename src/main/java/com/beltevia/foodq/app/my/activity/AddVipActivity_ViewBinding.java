/*
 * Wires AddVipActivity's views to its fields and sends clicks from five of them to its
 * onViewClicked, following the ButterKnife Unbinder contract. The two-argument constructor looks
 * up each view by id under source, casts it to the field's type and stores it on the target.
 * Clickable views also get a DebouncingOnClickListener and are kept in the view… fields so unbind
 * can detach them later. unbind clears target, every bound field and those listeners, and a second
 * call throws.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class AddVipActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private AddVipActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the four fields below
   * follow the same pattern.
   */
  private View view2131230782;

  private View view2131231074;

  private View view2131231485;

  private View view2131230824;

  private View view2131231322;

  /**
   * Binds against the window's decor view, so each id is searched across the whole activity
   * layout, and lookups succeed only once that layout is set.
   */
  @UiThread
  public AddVipActivity_ViewBinding(AddVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVipActivity_ViewBinding(final AddVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent, so a
    // layout lacking any of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view2131230782 = view;
    // All five listeners forward to the same onViewClicked, which must tell the views apart by the
    // clicked view's id; the debouncing listener ignores repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_right_text, "field 'linearRightText' and method 'onViewClicked'");
    target.linearRightText = Utils.castView(view, R.id.linear_right_text, "field 'linearRightText'", LinearLayout.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etVipName = Utils.findRequiredViewAsType(source, R.id.et_vip_name, "field 'etVipName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radio_group_sex, "field 'radioGroupSex'", RadioGroup.class);
    target.etVipPhone = Utils.findRequiredViewAsType(source, R.id.et_vip_phone, "field 'etVipPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_birthday, "field 'tvVipBirthday' and method 'onViewClicked'");
    target.tvVipBirthday = Utils.castView(view, R.id.tv_vip_birthday, "field 'tvVipBirthday'", TextView.class);
    view2131231485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etVipRemark = Utils.findRequiredViewAsType(source, R.id.et_vip_remark, "field 'etVipRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ass_level, "field 'tvAssLevel' and method 'onViewClicked'");
    target.tvAssLevel = Utils.castView(view, R.id.tv_ass_level, "field 'tvAssLevel'", TextView.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVipActivity target = this.target;
    // Checking target first makes a repeated unbind fail with a clear message instead of failing
    // on the already-cleared listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.ivTitleIcon = null;
    target.tvTitleRight = null;
    target.linearRightText = null;
    target.etVipName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.radioGroupSex = null;
    target.etVipPhone = null;
    target.tvVipBirthday = null;
    target.etVipRemark = null;
    target.btnSave = null;
    target.llNote = null;
    target.tvAssLevel = null;

    // Removing the listeners means these views no longer hold the anonymous objects that reference
    // the activity.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
  }
}
