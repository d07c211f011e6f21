/*
 * Loads printable order lists for the view in two forms, a first fetch and a further fetch. Both
 * take the same six arguments and both are skipped when there is no network. Each subscription is
 * registered with mRxManage and errors show a resolved tip. Neither method calls showLoading,
 * though both still send stopLoading.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.service.contract.PrintOrderContarct;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class PrintOrderPresenter extends PrintOrderContarct.Presenter {

    /**
     * Passes all six arguments unchanged to requestPrintOrderList and delivers the OrderListBean
     * to returnPrintOrderList, stopping the loading state on success as well.
     */
    @Override
    public void getPrintOrderList(String deviceId, String businessId, String employeeId, String date, String staffId, String positionId) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mModel.requestPrintOrderList(deviceId, businessId, employeeId, date, staffId, positionId)
                .subscribe(new RxSubscriber<OrderListBean>() {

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
                    public void onNext(OrderListBean orderListBean) {
                        mView.stopLoading();
                        mView.returnPrintOrderList(orderListBean);
                    }
                });
    }

    /**
     * Uses requestMorePrintOrderList and a separate callback, returnMorePrintOrderList, so the
     * view receives this result apart from the first fetch.
     */
    @Override
    public void getMorePrintOrderList(String deviceId, String businessId, String employeeId, String date, String staffId, String positionId) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mModel.requestMorePrintOrderList(deviceId, businessId, employeeId, date, staffId, positionId)
                .subscribe(new RxSubscriber<OrderListBean>() {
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
                    public void onNext(OrderListBean orderListBean) {
                        // Unlike the first fetch, onNext here does not call stopLoading; on
                        // success the loading state is only stopped through onFinished.
                        mView.returnMorePrintOrderList(orderListBean);
                    }
                });
    }
}
