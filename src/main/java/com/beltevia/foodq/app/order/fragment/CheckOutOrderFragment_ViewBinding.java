/*
 * Binds the two views that CheckOutOrderFragment marks with @BindView. The constructor looks up
 * each id in source and casts the view to the field's type, and ButterKnife throws if a view is
 * missing. unbind clears both fields and the stored target, so a second unbind throws
 * IllegalStateException.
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

public class CheckOutOrderFragment_ViewBinding implements Unbinder {
  private CheckOutOrderFragment target;

  @UiThread
  public CheckOutOrderFragment_ViewBinding(CheckOutOrderFragment target, View source) {
    this.target = target;

    target.bgaRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order, "field 'bgaRefreshLayout'", BGARefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.elv_fragment_order, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgaRefreshLayout = null;
    target.listView = null;
  }
}
