/*
 * Binds OrderFragment's tab layout, pager, history text view and search box by id, and forwards
 * history clicks through a debouncing listener to onViewClicked. unbind may run only once; it
 * nulls the fields and detaches that listener.
 */
package com.beltevia.foodq.app.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept so that unbind can remove the listener after clearing the fragment's field.
   */
  private View tvHistoryOrderView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.tabsOrder = Utils.findRequiredViewAsType(source, R.id.tabs_order, "field 'tabsOrder'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_history_order, "field 'tv_history_order' and method 'onViewClicked'");
    target.tv_history_order = Utils.castView(view, R.id.tv_history_order, "field 'tv_history_order'", TextView.class);
    tvHistoryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_order_search = Utils.findRequiredViewAsType(source, R.id.et_order_search, "field 'et_order_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsOrder = null;
    target.vpOrder = null;
    target.tv_history_order = null;
    target.et_order_search = null;

    // The listener holds the fragment, so detaching it releases that reference.
    tvHistoryOrderView.setOnClickListener(null);
    tvHistoryOrderView = null;
  }
}
