/*
 * Looks up each view of VipManagerActivity by id, casts it, and stores it in the activity's
 * matching field. The back button, the right-hand text area and the add button are each routed to
 * onViewClicked. A missing view or one of the wrong type makes the Utils lookups throw, with the
 * field name in the message. unbind nulls those fields and removes the three click listeners, and
 * a second unbind throws.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;

public class VipManagerActivity_ViewBinding implements Unbinder {

    private VipManagerActivity target;

    /**
     * These three views are kept so unbind can still remove their listeners after the target's
     * fields have been nulled.
     */
    private View viewBtnBack;
    private View viewLinearRightText;
    private View viewBtnAddVip;

    @UiThread
    public VipManagerActivity_ViewBinding(VipManagerActivity target) {
        // Searches the window's decor view, so it is only valid once the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipManagerActivity_ViewBinding(final VipManagerActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the view is missing or
        // is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
        viewBtnBack = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_right_text, "field 'linearRightText' and method 'onViewClicked'");
        target.linearRightText = Utils.castView(view, R.id.linear_right_text, "field 'linearRightText'", LinearLayout.class);
        viewLinearRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.elvFragmentManager = Utils.findRequiredViewAsType(source, R.id.elv_fragment_manager, "field 'elvFragmentManager'", ExpandableListView.class);
        target.refreshLayoutVipManager = Utils.findRequiredViewAsType(source, R.id.refreshLayout_vip_manager, "field 'refreshLayoutVipManager'", BGARefreshLayout.class);
        target.tv_vip_sum_number = Utils.findRequiredViewAsType(source, R.id.tv_vip_sum_number, "field 'tv_vip_sum_number'", TextView.class);
        target.tv_vip_num_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_num_price, "field 'tv_vip_num_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_vip, "field 'btnAddVip' and method 'onViewClicked'");
        target.btnAddVip = Utils.castView(view, R.id.btn_add_vip, "field 'btnAddVip'", Button.class);
        viewBtnAddVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipManagerActivity target = this.target;
        // Clearing target marks this binding as used, so any later unbind call fails here instead
        // of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.btnBack = null;
        target.tvTitleText = null;
        target.tvTitleRight = null;
        target.linearRightText = null;
        target.elvFragmentManager = null;
        target.refreshLayoutVipManager = null;
        target.tv_vip_sum_number = null;
        target.tv_vip_num_price = null;
        target.btnAddVip = null;

        // Listeners are removed through the saved views, because the target's fields are already
        // null at this point.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewLinearRightText.setOnClickListener(null);
        viewLinearRightText = null;
        viewBtnAddVip.setOnClickListener(null);
        viewBtnAddVip = null;
    }
}
