/*
 * Binds the activity's annotated fields to views found under a root view, sends clicks on the back
 * and save views to onViewClicked, and undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view, so it needs the content view to be set first. Each lookup
 * requires its view to exist, and calling unbind a second time throws.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class AddRechargeDiscountsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it so a repeated unbind can be detected.
   */
  private AddRechargeDiscountsActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View btnBackView;
  private View btnSaveView;

  @UiThread
  public AddRechargeDiscountsActivity_ViewBinding(AddRechargeDiscountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRechargeDiscountsActivity_ViewBinding(final AddRechargeDiscountsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The Butterknife debouncing listener drops rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etRechargeInput = Utils.findRequiredViewAsType(source, R.id.et_recharge_input, "field 'etRechargeInput'", EditText.class);
    target.etRechargeZs = Utils.findRequiredViewAsType(source, R.id.et_recharge_zs, "field 'etRechargeZs'", EditText.class);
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
    AddRechargeDiscountsActivity target = this.target;
    // Clearing target first means any later call fails here before it can touch fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.etRechargeInput = null;
    target.etRechargeZs = null;
    target.btnSave = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
