/*
 * Backs a list of one table's orders. It loads that table's orders, requests a bill reprint and
 * cancels an order, using request names shared with QuickCheckOutPresenter. Each method checks the
 * network and returns with no feedback when offline. Otherwise it shows loading, subscribes and
 * registers the Disposable with mRxManage, then reports through its view callback or through a
 * resolved error tip.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.app.service.contract.QuickOrderListContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class QuickOrderListPresenter extends QuickOrderListContract.Presenter {
    /**
     * Makes the same request as QuickCheckOutPresenter.getTableOnOrderList, but calls showLoading
     * first, so the view shows progress while the table's orders load.
     */
    @Override
    public void getTableOnOrderList(String deviceId, String businessId, String employeeId, String date, String tableId) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // Placed after the network check, so an offline call never turns loading on without a
        // reply to turn it off.
        mView.showLoading();
        mModel.requestTableOrderList(deviceId, businessId, employeeId, date, tableId)
                .subscribe(new RxSubscriber<TableOrderListBean>() {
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
                    public void onNext(TableOrderListBean tableOrderListBean) {
                        mView.stopLoading();
                        mView.returnTableOrderList(tableOrderListBean);
                    }
                });
    }

    /**
     * Sends only the four common arguments for the reprint and passes the AgainPrinterBillBean to
     * returnAdainPrinterBill unchanged.
     */
    @Override
    public void getAgainPrinterBill(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestAgainPrinterBill(deviceId, businessId, employeeId, date)
                .subscribe(new RxSubscriber<AgainPrinterBillBean>() {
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
                    public void onNext(AgainPrinterBillBean againPrinterBillBean) {
                        mView.stopLoading();
                        mView.returnAdainPrinterBill(againPrinterBillBean);
                    }
                });
    }

    /**
     * Issues the cancel and returns the server's CommonCallBackBean as is; the view has to read
     * from that bean whether the cancel succeeded.
     */
    @Override
    public void getOrderCancel(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestOrderCancel(deviceId, businessId, employeeId, date)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopLoading();
                        // Failures do not reach returnOrderCancel. The view only gets the error
                        // tip, so code waiting on that callback must also handle this path.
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
                        mView.returnOrderCancel(commonCallBackBean);
                    }
                });
    }

}
