/*
 * Connects NoCheckoutOrderFragment's two ButterKnife-annotated fields to views in a given root.
 * The constructor looks them up by id and type, and unbind clears them and the target, so a second
 * unbind throws.
 */
package com.beltevia.foodq.app.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;

public class NoCheckoutOrderFragment_ViewBinding implements Unbinder {
  private NoCheckoutOrderFragment target;

  @UiThread
  public NoCheckoutOrderFragment_ViewBinding(NoCheckoutOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has another type.
    target.bgaRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'bgaRefreshLayout'", BGARefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.elv_fragment_order, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoCheckoutOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgaRefreshLayout = null;
    target.listView = null;
  }
}
