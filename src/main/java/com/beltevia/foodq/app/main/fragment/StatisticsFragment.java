/*
 * Shows a statistics web page for the current store in a CustomWebView. The page URL is rebuilt
 * from the "business_id" and "roleid" values on every onResume and whenever the
 * "switch.order.statistics.boradcast" action arrives, so a store change made elsewhere reloads it.
 * The presenter result callbacks are left empty, and only showLoading and stopLoading act, by
 * showing and dismissing the progress bar.
 */
package com.beltevia.foodq.app.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.BannerBean;
import com.beltevia.foodq.app.main.bean.BusinessDayDataBean;
import com.beltevia.foodq.app.main.bean.MessageNumberBean;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.SalesBean;
import com.beltevia.foodq.app.main.contract.HomeContract;
import com.beltevia.foodq.app.main.model.HomeModel;
import com.beltevia.foodq.app.main.presenter.HomePresenter;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.service.bean.CountBean;
import com.beltevia.foodq.base.BaseFragment;
import com.beltevia.foodq.base.CustomWebView;
import com.beltevia.foodq.utils.S;

public class StatisticsFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View {


    @BindView(R.id.webView)
    CustomWebView webView;

    /**
     * Registered once from initView and unregistered in onDestroy.
     */
    private SwitchRefreshBroadCast switchRefreshBroadCast;

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void stopLoading() {
        dismissProgressBar();
    }

    @Override
    public void returnBannerPicUrl(BannerBean bannerBean) {
    }

    @Override
    public void returnMessageNumber(MessageNumberBean bean) {

    }

    @Override
    public void returnUnionBusinessList(UnionBusinessBean bean) {

    }

    @Override
    public void returnSalesRanking(SalesBean bean) {

    }

    @Override
    public void returnSameDayData(BusinessDayDataBean bean) {

    }

    @Override
    public void returnBusinessPayMode(PayModeBean bean) {

    }

    @Override
    public void returnTakeCount(CountBean bean) {

    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_statistics_layout;
    }

    @Override
    protected void initView() {
        registerBroadCast();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(switchRefreshBroadCast);
    }

    private void registerBroadCast() {
        // The null guard keeps repeated initView calls from registering a second receiver.
        if (switchRefreshBroadCast == null) {
            switchRefreshBroadCast = new SwitchRefreshBroadCast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("switch.order.statistics.boradcast");
            getActivity().registerReceiver(switchRefreshBroadCast, intentFilter);
        }
    }

    /**
     * Builds the URL from statistics_base_url plus a fixed path and query. business_id "12" with
     * roleid "3" gives "...?BUSINESS_ID=12&ROLE=3", and absent keys give "BUSINESS_ID=&ROLE=".
     */
    private void loadUrl() {
        String business_id = String.valueOf(S.get("business_id", ""));
        String roleid = String.valueOf(S.get("roleid", ""));
        String StudentUrl;
        StudentUrl = getString(R.string.statistics_base_url) + "dc/appBusiness/toStatisticDown.ndo?BUSINESS_ID=" + business_id + "&ROLE=" + roleid;
        webView.loadUrl(StudentUrl);
    }


    /**
     * Reloads the page on any broadcast matching the registered action.
     */
    class SwitchRefreshBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadUrl();
        }
    }
}
