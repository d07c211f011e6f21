/*
 * Drives the checkout screen: it fetches an order, requests two kinds of code, settles an order or
 * sends a no-check request, each time by forwarding string parameters to the model and reporting
 * back to the view. Each method checks connectivity through Utils.isNetwork, shows loading,
 * subscribes to the model's Observable and ends in one view callback for its request. Errors are
 * turned into a tip by Api.httpStatusResolving. Subscriptions are registered in the inherited
 * mRxManage, and mContext, mView and mModel are shared by all five methods.
 */
package com.beltevia.foodq.app.order.present;

import com.beltevia.foodq.app.order.bean.BusinessCodeBean;
import com.beltevia.foodq.app.order.contract.CheckOutContract;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class CheckOutPresenter extends CheckOutContract.Presenter {
    /**
     * Loads one order as an OrderItemBean. needItems and needCheck are forwarded as strings
     * without any interpretation here.
     */
    @Override
    public void getOrder(String token, String brandId, String oId, String needItems, String needCheck) {
        // Without a network the call ends silently as far as this class is concerned: no loading
        // state, no request and no view callback.
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestOrder(token, brandId, oId, needItems, needCheck)
                .subscribe(new RxSubscriber<OrderItemBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Calling super.onError keeps the base subscriber's error handling ahead
                        // of the view updates.
                        super.onError(e);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        // stopLoading can run from onError, onFinished and onNext for the same
                        // request, so hiding the spinner has to be harmless when repeated.
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        // Storing the Disposable in mRxManage lets the presenter's shared store
                        // dispose of this request along with the others.
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(OrderItemBean commonCallBackBean) {
                        // The spinner is hidden before the order is delivered, so returnOrder runs
                        // with loading already stopped.
                        mView.stopLoading();
                        mView.returnOrder(commonCallBackBean);
                    }
                });
    }

    /**
     * Requests a code for the order's total under brandId and name. The result type
     * BusinessCodeBean is shared with getAlipayCode, and only the view callback,
     * returnBusinessCode, tells the two apart.
     */
    @Override
    public void getBusinessCode(String token, String brandId, String oId, String total, String name) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestBusinessCode(token, brandId, oId, total, name)
                .subscribe(new RxSubscriber<BusinessCodeBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(BusinessCodeBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnBusinessCode(commonCallBackBean);
                    }
                });
    }

    /**
     * Takes the same arguments and result type as getBusinessCode but calls requestAlipayCode and
     * reports on returnAlipayCode, so the view must keep the two callbacks separate.
     */
    @Override
    public void getAlipayCode(String token, String brandId, String oId, String total, String name) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestAlipayCode(token, brandId, oId, total, name)
                .subscribe(new RxSubscriber<BusinessCodeBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(BusinessCodeBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnAlipayCode(commonCallBackBean);
                    }
                });
    }

    /**
     * Settles the order: authCode, type and realTotal travel as strings to requestCheckOutOrder.
     * The CommonCallBackBean outcome is passed to returnCheckOutOrder untouched, so any success
     * test happens in the view.
     */
    @Override
    public void doCheckOutOrder(String token, String time, String oId, String tableId, String authCode, String type, String realTotal) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestCheckOutOrder(token, time, oId, tableId, authCode, type, realTotal)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnCheckOutOrder(commonCallBackBean);
                    }
                });
    }

    /**
     * Sends reLength with the order and brand to requestNoCheck and reports the CommonCallBackBean
     * on returnNoCheck. Its error path is identical to that of doCheckOutOrder.
     */
    @Override
    public void noCheck(String token, String time, String brandId, String oId, String reLength) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestNoCheck(token, time, brandId, oId, reLength)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnNoCheck(commonCallBackBean);
                    }
                });
    }
}
