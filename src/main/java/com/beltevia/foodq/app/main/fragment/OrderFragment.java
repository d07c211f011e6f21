/*
 * Shows two order lists in a ViewPager with a fixed two-tab strip. Page 0 is the
 * NoCheckoutOrderFragment and page 1 the CheckOutOrderFragment, and every index test in this class
 * relies on that order. initView builds the tab titles, then the pager and its adapter, then
 * registers a broadcast receiver and hooks up the search box. The search box sends a keyword
 * search to whichever page is current, or a refresh when the box is empty. Page changes, onResume
 * and the receiver each pass a page index to Utils.sendBroadcastRefresh, while isHidden, kept by
 * onHiddenChanged, decides whether the receiver sends its own refresh.
 */
package com.beltevia.foodq.app.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.HistoryOrderActivity;
import com.beltevia.foodq.app.order.fragment.CheckOutOrderFragment;
import com.beltevia.foodq.app.order.fragment.NoCheckoutOrderFragment;
import com.beltevia.foodq.base.BaseFragment;
import com.beltevia.foodq.base.BaseFragmentAdapter;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    /**
     * Filled by OrderFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tabs_order)
    TabLayout tabsOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.tv_history_order)
    TextView tv_history_order;
    @BindView(R.id.et_order_search)
    EditText et_order_search;

    /**
     * Tab titles in page order. initTab builds them and the adapter receives them, so they must
     * exist before initViewPager runs.
     */
    private List<String> tabsNames;
    private BaseFragmentAdapter fragmentAdapter;
    private CheckOutOrderFragment checkOutOrderFragment;
    private NoCheckoutOrderFragment noCheckoutOrderFragment;
    /**
     * Created once by registerBroadCast; a non-null value means it is registered with the
     * activity.
     */
    private OrderTabSwitchBroadCast orderTabSwitchBroadCast;
    /**
     * Mirrors the flag passed to onHiddenChanged and starts as false.
     */
    protected boolean isHidden;

    @Override
    protected int getLayoutResource() {
        return R.layout.order_layout;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Order matters: initTab creates the tabsNames that initViewPager hands to the adapter.
     */
    @Override
    protected void initView() {
        initTab();
        initViewPager();
        registerBroadCast();
        initEditSearch();
    }
    private void initEditSearch() {
        et_order_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on Enter key-down, so the matching key-up does not run a second
                // search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String keyword = et_order_search.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Index 0 means noCheckoutOrderFragment and any other index means
                        // checkOutOrderFragment, following the order set in initViewPager.
                        if (vpOrder.getCurrentItem() == 0) {
                            if(noCheckoutOrderFragment!=null)
                            noCheckoutOrderFragment.doSearchOrder(keyword);
                        } else {
                            if(checkOutOrderFragment!=null)
                            checkOutOrderFragment.doSearchOrder(keyword);
                        }
                    } else {
                        // When the box is empty, for example after clearing a search, this asks
                        // the current page to refresh through doRefreshOrer instead of searching.
                        if (vpOrder.getCurrentItem() == 0) {
                            if(noCheckoutOrderFragment!=null){
                                noCheckoutOrderFragment.doRefreshOrer();}

                        } else {
                            if(checkOutOrderFragment!=null){
                                checkOutOrderFragment.doRefreshOrer();
                            }
                        }
                    }

                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling of it.
                return false;
            }
        });
    }


    /**
     * Fragments and adapter are created only once and reused if this runs again; setFragments
     * swaps the new list into the existing adapter.
     */
    private void initViewPager() {
        ArrayList<Fragment> list = new ArrayList<>();
        if (checkOutOrderFragment == null) {
            checkOutOrderFragment = new CheckOutOrderFragment();
        }
        if (noCheckoutOrderFragment == null) {
            noCheckoutOrderFragment = new NoCheckoutOrderFragment();
        }
        // Insertion order fixes the page indexes: 0 is noCheckoutOrderFragment and 1 is
        // checkOutOrderFragment, matching the title order in tabsNames.
        list.add(noCheckoutOrderFragment);
        list.add(checkOutOrderFragment);
        if (fragmentAdapter == null) {
            // Uses the child fragment manager because the pages are nested inside this fragment.
            fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), list, tabsNames);
        } else {
            fragmentAdapter.setFragments(getChildFragmentManager(), list, tabsNames);
        }
        vpOrder.setAdapter(fragmentAdapter);
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires only when the selected page actually changes, passing its index, 0 or 1.
                Utils.sendBroadcastRefresh(getActivity(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the adapter is set, so the tab strip is built from the pager's pages.
        tabsOrder.setupWithViewPager(vpOrder);
    }

    private void registerBroadCast() {
        if (orderTabSwitchBroadCast == null) {
            orderTabSwitchBroadCast = new OrderTabSwitchBroadCast();
            IntentFilter broadcastFilter = new IntentFilter();
            // The action is matched exactly, spelling included, so senders must use the same
            // string.
            broadcastFilter.addAction("switch.order.boradcast");
            getActivity().registerReceiver(orderTabSwitchBroadCast, broadcastFilter);
        }
    }

    @Override
    public void onHiddenChanged(boolean b) {
        super.onHiddenChanged(b);
        isHidden = b;
    }

    private void initTab() {
        tabsNames = new ArrayList<>();
        tabsNames.add("未结账");
        tabsNames.add("已结账");
        tabsOrder.setTabGravity(TabLayout.GRAVITY_FILL);
        tabsOrder.setTabMode(TabLayout.MODE_FIXED);
        // Unselected tab text is white; the selected tab uses argb(255, 255, 114, 96).
        tabsOrder.setTabTextColors(Color.WHITE, Color.argb(255, 255, 114, 96));
    }

    /**
     * Moves the pager to page 1. If the page actually changes, onPageSelected already sends a
     * refresh for index 1, whether or not this fragment is hidden. The explicit call adds one only
     * while visible, which also covers the case where page 1 was already current.
     */
    class OrderTabSwitchBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            vpOrder.setCurrentItem(1);
            if (!isHidden) {
                Utils.sendBroadcastRefresh(getActivity(), 1);
            }
        }
    }

    /**
     * Only the history text view is bound to this handler, so the switch has one case.
     */
    @OnClick(R.id.tv_history_order)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_history_order:
                startActivity(HistoryOrderActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes whichever page is current, for example index 0 when the first tab is showing.
        Utils.sendBroadcastRefresh(getActivity(), vpOrder.getCurrentItem());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call from registerBroadCast, using the same activity.
        getActivity().unregisterReceiver(orderTabSwitchBroadCast);
    }


}
