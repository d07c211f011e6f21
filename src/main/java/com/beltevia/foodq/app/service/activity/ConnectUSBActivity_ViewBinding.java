/*
 * Looks up ConnectUSBActivity's back button, title, paired-device list and scan button by view id
 * in the Butter Knife style, and clears those fields again on unbind.
 */
package com.beltevia.foodq.app.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltevia.foodq.R;

public class ConnectUSBActivity_ViewBinding implements Unbinder {
  private ConnectUSBActivity target;

  @UiThread
  public ConnectUSBActivity_ViewBinding(ConnectUSBActivity target) {
    // Uses the window's decor view as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectUSBActivity_ViewBinding(ConnectUSBActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is not of the given type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pairedDevices = Utils.findRequiredViewAsType(source, R.id.paired_devices, "field 'pairedDevices'", ListView.class);
    target.buttonScan = Utils.findRequiredViewAsType(source, R.id.button_scan, "field 'buttonScan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectUSBActivity target = this.target;
    // target is nulled on the next line, so a second unbind call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.pairedDevices = null;
    target.buttonScan = null;
  }
}
