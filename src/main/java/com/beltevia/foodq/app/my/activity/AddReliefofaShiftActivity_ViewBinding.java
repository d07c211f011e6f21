/*
 * Puts the views of the shift-handover screen into the activity's fields and routes clicks on
 * three of them to the activity's onViewClicked. unbind undoes all of this. The two-argument
 * constructor looks up every view under the given root, and the one-argument form uses the
 * window's decor view as that root. A lookup that finds no view, or a view of the wrong type,
 * throws with a message naming the field. The three clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the activity's fields are nulled.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class AddReliefofaShiftActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null and so marks the bindings as
   * cleared.
   */
  private AddReliefofaShiftActivity target;

  /**
   * Keeps the back button here as well as in the activity, so unbind can still remove its click
   * listener after the activity's field is nulled.
   */
  private View view2131230782;

  /**
   * Kept for the same reason as the back button, for the clickable tvShoukuanren view.
   */
  private View view2131231448;

  /**
   * Kept for the same reason as the back button, for the printer button.
   */
  private View view2131230816;

  @UiThread
  public AddReliefofaShiftActivity_ViewBinding(AddReliefofaShiftActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReliefofaShiftActivity_ViewBinding(final AddReliefofaShiftActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    view2131230782 = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no extra reference to
    // them is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrintStatus = Utils.findRequiredViewAsType(source, R.id.tv_print_status, "field 'tvPrintStatus'", TextView.class);
    target.tvPrintSave = Utils.findRequiredViewAsType(source, R.id.tv_print_save, "field 'tvPrintSave'", TextView.class);
    target.ivTitleAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_add, "field 'ivTitleAdd'", ImageView.class);
    target.ivTitleClearCart = Utils.findRequiredViewAsType(source, R.id.iv_title_clear_cart, "field 'ivTitleClearCart'", ImageView.class);
    target.ivJiaojieban = Utils.findRequiredViewAsType(source, R.id.iv_jiaojieban, "field 'ivJiaojieban'", ImageView.class);
    target.ivDayang = Utils.findRequiredViewAsType(source, R.id.iv_dayang, "field 'ivDayang'", ImageView.class);
    target.linearDayang = Utils.findRequiredViewAsType(source, R.id.linear_dayang, "field 'linearDayang'", LinearLayout.class);
    target.etYuliujine = Utils.findRequiredViewAsType(source, R.id.et_yuliujine, "field 'etYuliujine'", EditText.class);
    target.etShangjiaojine = Utils.findRequiredViewAsType(source, R.id.et_shangjiaojine, "field 'etShangjiaojine'", EditText.class);
    // Although it is a TextView, this view gets a click listener like the buttons.
    view = Utils.findRequiredView(source, R.id.tv_shoukuanren, "field 'tvShoukuanren' and method 'onViewClicked'");
    target.tvShoukuanren = Utils.castView(view, R.id.tv_shoukuanren, "field 'tvShoukuanren'", TextView.class);
    view2131231448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_printer, "field 'btnPrinter' and method 'onViewClicked'");
    target.btnPrinter = Utils.castView(view, R.id.btn_printer, "field 'btnPrinter'", Button.class);
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvXianjinshishou = Utils.findRequiredViewAsType(source, R.id.tv_xianjinshishou, "field 'tvXianjinshishou'", TextView.class);
    target.tvShangciyuliu = Utils.findRequiredViewAsType(source, R.id.tv_shangciyuliu, "field 'tvShangciyuliu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReliefofaShiftActivity target = this.target;
    // A second call to unbind throws instead of passing silently, so unbind must be called exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvPrintStatus = null;
    target.tvPrintSave = null;
    target.ivTitleAdd = null;
    target.ivTitleClearCart = null;
    target.ivJiaojieban = null;
    target.ivDayang = null;
    target.linearDayang = null;
    target.etYuliujine = null;
    target.etShangjiaojine = null;
    target.tvShoukuanren = null;
    target.btnPrinter = null;
    target.tvTotalNum = null;
    target.tvXianjinshishou = null;
    target.tvShangciyuliu = null;

    // Listeners are removed through this object's own references, because the activity's matching
    // fields were already set to null above.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131231448.setOnClickListener(null);
    view2131231448 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
  }
}
