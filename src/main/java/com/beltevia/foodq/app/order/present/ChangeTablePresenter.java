/*
 * Sends the table-change requests for the order screen to the model and routes each outcome back
 * to the view. Every public method follows the same sequence: return early when Utils.isNetwork
 * reports no connection, show the loading state, subscribe to the model's Observable, then hand
 * either the result or a resolved error message to a view callback named after the request. The
 * inherited mContext, mView, mModel and mRxManage are the state all five methods share, and each
 * subscription's Disposable is stored in mRxManage.
 */
package com.beltevia.foodq.app.order.present;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.ChangeTableContract;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class ChangeTablePresenter extends ChangeTableContract.Presenter {
    /**
     * Loads the orders available for a table change. All six string arguments go to
     * requestChangeTableList unchanged, and the OrderListBean arrives through
     * returnChangeTableList.
     */
    @Override
    public void getChangeTableList(String token, String time, String people, String name, String type, String brandId) {
        // When offline, the method returns before showLoading, so no spinner is left showing and
        // neither the model nor any view callback is reached.
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestChangeTableList(token, time, people, name, type, brandId)
        .subscribe(new RxSubscriber<OrderListBean>() {
            @Override
            public void onError(Throwable e) {
                // The base RxSubscriber handling runs first, then the view is unblocked and shown
                // a message derived from the exception's localized text.
                super.onError(e);
                mView.stopLoading();
                mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
            }

            @Override
            public void onFinished() {
                // stopLoading is reached from onError, onFinished and onNext, so one request can
                // hide the loading state more than once, and the view must accept repeated calls.
                mView.stopLoading();
            }

            @Override
            public void getDisposable(Disposable d) {
                // Registering the Disposable in mRxManage keeps this request reachable through the
                // presenter's shared store, so it can be disposed of together with the others.
                mRxManage.add(d);
            }

            @Override
            public void onNext(OrderListBean commonCallBackBean) {
                // Loading is stopped before the result is handed over, so the view receives the
                // list with the spinner already gone.
                mView.stopLoading();
                mView.returnChangeTableList(commonCallBackBean);
            }
        });
    }

    /**
     * Same arguments and flow as getChangeTableList, but it goes through
     * requestMoreChangeTableList and answers on returnMoreChangeTableList, so the view gets a
     * further batch on a separate callback from the first load.
     */
    @Override
    public void getMoreChangeTableList(String token, String time, String people, String name, String type, String brandId) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestMoreChangeTableList(token, time, people, name, type, brandId)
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
            public void onNext(OrderListBean commonCallBackBean) {
                mView.stopLoading();
                mView.returnMoreChangeTableList(commonCallBackBean);
            }
        });
    }

    /**
     * Submits the table change for one order. Unlike the list calls it expects a
     * CommonCallBackBean, which goes to returnChangeTable without being inspected here.
     */
    @Override
    public void getChangeTable(String token, String time, String oId, String date, String people, String oName, String brandId) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestChangeTable(token, time, oId, date, people, oName, brandId)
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
                mView.returnChangeTable(commonCallBackBean);
            }
        });
    }

    /**
     * Fetches orders scoped to a table. The seven strings, including isMerge, tableIds and zIndex,
     * are forwarded as given, with no parsing or validation in this class.
     */
    @Override
    public void getChangeTableListByTable(String token, String time, String oId, String tId, String isMerge, String tableIds, String zIndex) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestChangeTableListByTable(token, time, oId, tId, isMerge, tableIds, zIndex)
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
            public void onNext(OrderListBean commonCallBackBean) {
                mView.stopLoading();
                mView.returnChangeTableListByTable(commonCallBackBean);
            }
        });
    }

    /**
     * Asks the model's doChoiceTable for a TableListBean and passes it to returnChoiceTable.
     * Failures take the same error path as every other request in this class.
     */
    @Override
    public void doChoiceTable(String token, String name, String brandId, String mark) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.doChoiceTable(token, name, brandId, mark)
                .subscribe(new RxSubscriber<TableListBean>() {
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
                    public void onNext(TableListBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnChoiceTable(commonCallBackBean);
                    }
                });
    }
}
