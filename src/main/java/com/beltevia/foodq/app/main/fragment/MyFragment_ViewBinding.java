/*
 * Binds MyFragment's views to the fragment's fields and sends clicks on eleven text views to its
 * single onViewClicked method, which tells them apart by the clicked view. The constructor looks
 * up each view under the given root by resource id and casts it when the field is typed. For each
 * clickable view it also stores the view in a private field and attaches a ButterKnife
 * DebouncingOnClickListener. unbind may run only once: it clears every fragment field, detaches
 * those listeners and drops its own references, so the fragment and its views can be released.
 */
package com.beltevia.foodq.app.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private MyFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View tvMyQianbaoView;
  private View tvMyCaidanView;
  private View tvMyPeopleView;
  private View tvMyBlackView;
  private View tvMyTucaoView;
  private View tvMyLiansuodianView;
  private View tvMyPrintStatusView;
  private View tvMyJiaojiebanView;
  private View tvLogoutView;
  private View tvSettingView;
  private View tvVipView;

  /**
   * Must run on the UI thread, as the annotation marks. If an id is missing from source, or a view
   * has the wrong type, the ButterKnife lookup throws IllegalStateException with the quoted
   * description naming the field and method. The layout must therefore contain every one of these
   * ids.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view long enough to cast it into the
    // fragment field, remember it for unbind and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_qianbao, "field 'tvMyQianbao' and method 'onViewClicked'");
    target.tvMyQianbao = Utils.castView(view, R.id.tv_my_qianbao, "field 'tvMyQianbao'", TextView.class);
    tvMyQianbaoView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // and re-enabled. It then forwards the clicked view to onViewClicked, whose id the fragment
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_caidan, "field 'tvMyCaidan' and method 'onViewClicked'");
    target.tvMyCaidan = Utils.castView(view, R.id.tv_my_caidan, "field 'tvMyCaidan'", TextView.class);
    tvMyCaidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_people, "field 'tvMyPeople' and method 'onViewClicked'");
    target.tvMyPeople = Utils.castView(view, R.id.tv_my_people, "field 'tvMyPeople'", TextView.class);
    tvMyPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_black, "field 'tvMyBlack' and method 'onViewClicked'");
    target.tvMyBlack = Utils.castView(view, R.id.tv_my_black, "field 'tvMyBlack'", TextView.class);
    tvMyBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_tucao, "field 'tvMyTucao' and method 'onViewClicked'");
    target.tvMyTucao = Utils.castView(view, R.id.tv_my_tucao, "field 'tvMyTucao'", TextView.class);
    tvMyTucaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line_ fields use plain View lookups with no cast and no listener, so any view type with
    // that id is accepted.
    target.line_my_qianbao = Utils.findRequiredView(source, R.id.line_my_qianbao, "field 'line_my_qianbao'");
    view = Utils.findRequiredView(source, R.id.tv_my_liansuodian, "field 'tvMyLiansuodian' and method 'onViewClicked'");
    target.tvMyLiansuodian = Utils.castView(view, R.id.tv_my_liansuodian, "field 'tvMyLiansuodian'", TextView.class);
    tvMyLiansuodianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_my_liansuodian = Utils.findRequiredView(source, R.id.line_my_liansuodian, "field 'line_my_liansuodian'");
    target.line_my_print_status = Utils.findRequiredView(source, R.id.line_my_print_status, "field 'line_my_print_status'");
    target.line_my_people = Utils.findRequiredView(source, R.id.line_my_people, "field 'line_my_people'");
    target.line_vip = Utils.findRequiredView(source, R.id.line_vip, "field 'line_vip'");
    target.line_my_jiaojieban = Utils.findRequiredView(source, R.id.line_my_jiaojieban, "field 'line_my_jiaojieban'");
    target.line_my_setting = Utils.findRequiredView(source, R.id.line_my_setting, "field 'line_my_setting'");
    // Non-clickable fields use findRequiredViewAsType, which finds and casts in one step because
    // no View reference has to be kept for unbind.
    target.tv_my_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_name'", TextView.class);
    target.tv_my_role = Utils.findRequiredViewAsType(source, R.id.tv_my_role, "field 'tv_my_role'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_print_status, "field 'tv_my_print_status' and method 'onViewClicked'");
    target.tv_my_print_status = Utils.castView(view, R.id.tv_my_print_status, "field 'tv_my_print_status'", TextView.class);
    tvMyPrintStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_my_date = Utils.findRequiredViewAsType(source, R.id.tv_my_date, "field 'tv_my_date'", TextView.class);
    target.tv_my_day = Utils.findRequiredViewAsType(source, R.id.tv_my_day, "field 'tv_my_day'", TextView.class);
    // linear_date must be a LinearLayout in the layout, or the cast throws.
    target.linear_date = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'linear_date'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_jiaojieban, "field 'tv_my_jiaojieban' and method 'onViewClicked'");
    target.tv_my_jiaojieban = Utils.castView(view, R.id.tv_my_jiaojieban, "field 'tv_my_jiaojieban'", TextView.class);
    tvMyJiaojiebanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_my_phone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tv_my_phone'", TextView.class);
    // All eleven clickable views share one handler. Adding another one means a field here, a
    // lookup with a listener here, and a matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onViewClicked'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onViewClicked'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onViewClicked'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    tvVipView = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound fragment field, so the fragment stops referencing views from a layout that
    // is being torn down.
    target.tvMyQianbao = null;
    target.tvMyCaidan = null;
    target.tvMyPeople = null;
    target.tvMyBlack = null;
    target.tvMyTucao = null;
    target.line_my_qianbao = null;
    target.tvMyLiansuodian = null;
    target.line_my_liansuodian = null;
    target.line_my_print_status = null;
    target.line_my_people = null;
    target.line_vip = null;
    target.line_my_jiaojieban = null;
    target.line_my_setting = null;
    target.tv_my_name = null;
    target.tv_my_role = null;
    target.tv_my_print_status = null;
    target.tv_my_date = null;
    target.tv_my_day = null;
    target.linear_date = null;
    target.tv_my_jiaojieban = null;
    target.tv_my_phone = null;
    target.tv_logout = null;
    target.tv_setting = null;
    target.tv_vip = null;

    // Each listener captures the fragment, so removing it lets the fragment be collected even if a
    // view outlives the binding.
    tvMyQianbaoView.setOnClickListener(null);
    tvMyQianbaoView = null;
    tvMyCaidanView.setOnClickListener(null);
    tvMyCaidanView = null;
    tvMyPeopleView.setOnClickListener(null);
    tvMyPeopleView = null;
    tvMyBlackView.setOnClickListener(null);
    tvMyBlackView = null;
    tvMyTucaoView.setOnClickListener(null);
    tvMyTucaoView = null;
    tvMyLiansuodianView.setOnClickListener(null);
    tvMyLiansuodianView = null;
    tvMyPrintStatusView.setOnClickListener(null);
    tvMyPrintStatusView = null;
    tvMyJiaojiebanView.setOnClickListener(null);
    tvMyJiaojiebanView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
  }
}
