/*
 * Serves checkout by loading the table list, the orders for one table, a bill reprint and an order
 * cancel, each through the model and back to a matching view callback. Every method first checks
 * the network and returns silently when offline. Each registers its subscription with mRxManage
 * and shows a resolved error tip on failure. Only the table-list request turns the loading state
 * on, but the other three still stop it.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.BusinessTableListBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.app.service.contract.QuickCheckOutContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

/**
 * Keeps no fields; all state comes from the inherited mContext, mModel, mView and mRxManage of the
 * contract's presenter base.
 */
public class QuickCheckOutPresenter extends QuickCheckOutContract.Presenter {


    /**
     * Loads the business table list for the four common arguments and hands the
     * BusinessTableListBean to returnBusinessTableList.
     */
    @Override
    public void getAllBusinessTableList(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // Set only after the network check passes, so an offline call cannot leave the indicator
        // on.
        mView.showLoading();
        mModel.requestBusinessTableList(deviceId, businessId, employeeId, date)
                .subscribe(new RxSubscriber<BusinessTableListBean>() {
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
                    public void onNext(BusinessTableListBean businessTableListBean) {
                        mView.stopLoading();
                        mView.returnBusinessTableList(businessTableListBean);
                    }
                });
    }

    /**
     * tableId selects which table's orders are requested. It goes to requestTableOrderList
     * together with the four common arguments, and the result reaches returnTableOrderList. No
     * loading state is shown for this request.
     */
    @Override
    public void getTableOnOrderList(String deviceId, String businessId, String employeeId, String date, String tableId) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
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
     * Requests the bill reprint with the four common arguments only, so no table or order is
     * chosen by this method; the reply goes to returnAdainPrinterBill.
     */
    @Override
    public void getAgainPrinterBill(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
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
     * Cancels an order through requestOrderCancel. The CommonCallBackBean is handed over as
     * received, leaving any check of its result to the view.
     */
    @Override
    public void getOrderCancel(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mModel.requestOrderCancel(deviceId, businessId, employeeId, date)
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
                        // stopLoading runs here even though this method never called showLoading,
                        // so it may close an indicator turned on by another request.
                        mView.stopLoading();
                        mView.returnOrderCancel(commonCallBackBean);
                    }
                });
    }
}
