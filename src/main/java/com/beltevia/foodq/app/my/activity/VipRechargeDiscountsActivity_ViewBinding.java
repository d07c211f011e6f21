/*
 * Connects VipRechargeDiscountsActivity's annotated fields to the views in its layout and routes
 * clicks on the back and right-text views to onViewClicked. The constructor finds each required
 * view under the source root, casts it to the field's type and keeps the two clickable views so
 * unbind can detach their listeners. unbind then clears every field and listener, and it can run
 * only once per binding.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;

public class VipRechargeDiscountsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to detect a second unbind.
   */
  private VipRechargeDiscountsActivity target;

  private View btnBackView;
  private View linearRightTextView;

  @UiThread
  public VipRechargeDiscountsActivity_ViewBinding(VipRechargeDiscountsActivity target) {
    // Uses the activity window's decor view as the root, so each id is searched for in the
    // window's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRechargeDiscountsActivity_ViewBinding(final VipRechargeDiscountsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, when the id is not
    // under source, so a layout lacking it fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // The debouncing listener forwards the click to the activity's onViewClicked, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_right_text, "field 'linearRightText' and method 'onViewClicked'");
    target.linearRightText = Utils.castView(view, R.id.linear_right_text, "field 'linearRightText'", LinearLayout.class);
    linearRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvRecharegDiscounts = Utils.findRequiredViewAsType(source, R.id.lv_rechareg_discounts, "field 'lvRecharegDiscounts'", ListView.class);
    target.refreshLayout_recharge = Utils.findRequiredViewAsType(source, R.id.refreshLayout_recharge, "field 'refreshLayout_recharge'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeDiscountsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.tvTitleRight = null;
    target.linearRightText = null;
    target.lvRecharegDiscounts = null;
    target.refreshLayout_recharge = null;

    // Listeners are removed so these views no longer hold references to the activity after
    // unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    linearRightTextView.setOnClickListener(null);
    linearRightTextView = null;
  }
}
