/*
 * Looks up the checkout screen's views by resource id inside a source view and assigns them to
 * fields of the PersonCheckoutActivity, wiring both buttons to its onViewClicked through
 * debouncing click listeners. unbind reverses this by nulling those activity fields and detaching
 * the listeners, and it may run only once per binding.
 */
package com.beltevia.foodq.app.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class PersonCheckoutActivity_ViewBinding implements Unbinder {
  private PersonCheckoutActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own btnCheckCancel
   * field has been nulled.
   */
  private View btnCheckCancelView;

  private View btnCheckConfirmView;

  @UiThread
  public PersonCheckoutActivity_ViewBinding(PersonCheckoutActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCheckoutActivity_ViewBinding(final PersonCheckoutActivity target, View source) {
    this.target = target;

    View view;
    target.tvCustomPrice = Utils.findRequiredViewAsType(source, R.id.tv_custom_price, "field 'tvCustomPrice'", TextView.class);
    target.et_practical_price = Utils.findRequiredViewAsType(source, R.id.et_practical_price, "field 'et_practical_price'", TextView.class);
    target.et_discounts_price = Utils.findRequiredViewAsType(source, R.id.et_discounts_price, "field 'et_discounts_price'", TextView.class);
    // Found as a plain View first, so the same reference can be cast for the field and also kept
    // for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_check_cancel, "field 'btnCheckCancel' and method 'onViewClicked'");
    target.btnCheckCancel = Utils.castView(view, R.id.btn_check_cancel, "field 'btnCheckCancel'", Button.class);
    btnCheckCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_confirm, "field 'btnCheckConfirm' and method 'onViewClicked'");
    target.btnCheckConfirm = Utils.castView(view, R.id.btn_check_confirm, "field 'btnCheckConfirm'", Button.class);
    btnCheckConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCheckoutActivity target = this.target;
    // target is cleared on the first call, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomPrice = null;
    target.et_practical_price = null;
    target.et_discounts_price = null;
    target.btnCheckCancel = null;
    target.btnCheckConfirm = null;
    target.iv_qrcode = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    btnCheckCancelView.setOnClickListener(null);
    btnCheckCancelView = null;
    btnCheckConfirmView.setOnClickListener(null);
    btnCheckConfirmView = null;
  }
}
