/*
 * Looks up TempCallActivity's back button, title, number display, keypad grid and call button,
 * either under a given root view or under the window's decor view, and stores them in the
 * activity's fields. A missing id or a view of the wrong type raises an exception naming the
 * field. unbind nulls these five fields and throws IllegalStateException once the bindings are
 * already cleared.
 */
package com.beltevia.foodq.app.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class TempCallActivity_ViewBinding implements Unbinder {
  private TempCallActivity target;

  @UiThread
  public TempCallActivity_ViewBinding(TempCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempCallActivity_ViewBinding(TempCallActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvNumCall = Utils.findRequiredViewAsType(source, R.id.tv_num_call, "field 'tvNumCall'", TextView.class);
    target.rvCall = Utils.findRequiredViewAsType(source, R.id.rv_call, "field 'rvCall'", RecyclerView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind fail at the check
    // above.
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.tvNumCall = null;
    target.rvCall = null;
    target.tvCall = null;
  }
}
