/*
 * Butter Knife binding for MultipleShopManageActivity: the constructor finds the views in the
 * source view, casts them into the activity's fields and sends clicks on the back button and the
 * title to onViewClicked through debounced listeners. unbind clears those fields and listeners and
 * can run only once.
 */
package com.beltevia.foodq.app.my.activity;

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

public class MultipleShopManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MultipleShopManageActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View btnBackView;

  private View tvTitleTextView;

  @UiThread
  public MultipleShopManageActivity_ViewBinding(MultipleShopManageActivity target) {
    // By default views are looked up under the window's decor view, so binding must come after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultipleShopManageActivity_ViewBinding(final MultipleShopManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    btnBackView = view;
    // DebouncingOnClickListener drops taps that come in right after one it has handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    tvTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web view is only assigned; it gets no listener.
    target.webViewMultipleshopManage = Utils.findRequiredViewAsType(source, R.id.webView_multipleshop_manage, "field 'webViewMultipleshopManage'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleShopManageActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleText = null;
    target.webViewMultipleshopManage = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvTitleTextView.setOnClickListener(null);
    tvTitleTextView = null;
  }
}
