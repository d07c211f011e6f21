/*
 * Binds TakeOutActivity's back button, title and web view, and wires the back button's click to
 * onViewClicked. The one-argument constructor looks views up under the window's decor view. Each
 * required lookup throws an exception naming the field if the id is absent or the view has the
 * wrong type. The back view is kept so unbind can detach its listener. unbind clears the target's
 * view fields and throws IllegalStateException if it is called a second time.
 */
package com.beltevia.foodq.app.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;
import com.beltevia.foodq.base.CustomWebView;

public class TakeOutActivity_ViewBinding implements Unbinder {
  private TakeOutActivity target;

  private View view2131230782;

  @UiThread
  public TakeOutActivity_ViewBinding(TakeOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutActivity_ViewBinding(final TakeOutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view2131230782 = view;
    // DebouncingOnClickListener drops a repeat click that lands straight after the first, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.wbTakeOut = Utils.findRequiredViewAsType(source, R.id.wb_take_out, "field 'wbTakeOut'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind fail at the check
    // above.
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.wbTakeOut = null;

    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
