/*
 * Connects VipRecordListActivity's annotated view fields to its layout and forwards back-button
 * clicks to onViewClicked. The constructor looks up each required view under the source root and
 * keeps the back view so unbind can remove its listener. unbind clears the fields and can run only
 * once.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;

public class VipRecordListActivity_ViewBinding implements Unbinder {
  private VipRecordListActivity target;

  private View btnBackView;

  @UiThread
  public VipRecordListActivity_ViewBinding(VipRecordListActivity target) {
    // Searches the window's decor view, which is the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRecordListActivity_ViewBinding(final VipRecordListActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, with a message naming the field and method, when the layout has no such
    // id.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.recyclerRecordList = Utils.findRequiredViewAsType(source, R.id.recycler_record_list, "field 'recyclerRecordList'", RecyclerView.class);
    target.refreshLayout_record_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_record_list, "field 'refreshLayout_record_list'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRecordListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.recyclerRecordList = null;
    target.refreshLayout_record_list = null;

    // Removes the click listener so the back view stops referring to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
