/*
 * Connects MemberRechargeActivity to its layout. The constructor looks up each view by id, stores
 * it in the matching activity field, and hooks the back and save buttons to onViewClicked. Those
 * two clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field it set and may run only once; a second call throws.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is what marks the binding as already cleared.
   */
  private MemberRechargeActivity target;

  private View btnBackView;

  /**
   * Kept only so unbind can remove the save button's listener.
   */
  private View btnSaveView;

  @UiThread
  public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRechargeActivity_ViewBinding(final MemberRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent from source, rather than leaving
    // btnBack null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on save does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in a single call.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etMemrecPrice = Utils.findRequiredViewAsType(source, R.id.et_memrec_price, "field 'etMemrecPrice'", EditText.class);
    target.etMemrecPay = Utils.findRequiredViewAsType(source, R.id.et_memrec_pay, "field 'etMemrecPay'", EditText.class);
    target.rbCash = Utils.findRequiredViewAsType(source, R.id.rb_cash, "field 'rbCash'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.radioGroupPaymodel = Utils.findRequiredViewAsType(source, R.id.radio_group_paymodel, "field 'radioGroupPaymodel'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRechargeActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.etMemrecPrice = null;
    target.etMemrecPay = null;
    target.rbCash = null;
    target.rbWechat = null;
    target.rbAlipay = null;
    target.radioGroupPaymodel = null;
    target.btnSave = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous click handlers.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
