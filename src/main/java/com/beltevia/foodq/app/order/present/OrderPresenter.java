/*
 * Connects the order screens to the order model. Each public method passes its String arguments
 * unchanged to one matching mModel request and subscribes to the stream it returns with an
 * RxSubscriber. A success value goes to exactly one mView return callback. A failure stops the
 * loading indicator and shows a tip that Api.httpStatusResolving builds from the throwable's
 * localized message. Every method first checks the network through Utils.isNetwork and returns
 * silently when offline; each subscription's Disposable is added to the shared mRxManage.
 */
package com.beltevia.foodq.app.order.present;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.OrderContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

/**
 * Declares no fields of its own. mContext, mView, mModel and mRxManage are inherited through
 * OrderContract.Presenter, and every method dereferences them, so they must be populated before
 * the first get call.
 */
public class OrderPresenter extends OrderContract.Presenter {

    /**
     * Loads a filtered order page. The arguments reach requestOrderList in the same order, with
     * page index before page size; because all of them are plain Strings, swapping two of them
     * compiles and quietly requests the wrong page.
     */
    @Override
    public void getOrderList(String token, String ddlpageIndex, String ddlpageSize, String ddlstartdate, String ddlenddate, String strOrderID, String ddlOrderType, String ddlOrderStyle, String ddlStatus) {
        // When offline the method returns before showLoading, so the view gets no indicator, no
        // error tip and no return callback; the caller sees nothing happen.
        if (!Utils.isNetwork(mContext)) return;
        // The matching stopLoading calls are in onError and onFinished below. Only this method,
        // getConfirmOrder and getReturnOrder show the indicator themselves.
        mView.showLoading();
        mModel.requestOrderList(token,ddlpageIndex,ddlpageSize,ddlstartdate,ddlenddate,strOrderID,ddlOrderType,ddlOrderStyle,ddlStatus)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // The bean is passed through without inspection; hiding the indicator is
                        // left to onFinished rather than done here.
                        mView.returnOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first, so whatever RxSubscriber does on error happens
                        // before the view is updated.
                        super.onError(throwable);
                        mView.stopLoading();
                        // The tip is not the raw exception text. It is what
                        // Api.httpStatusResolving returns for the throwable's localized message,
                        // given mContext.
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        // Hands the subscription to mRxManage, the container that every request in
                        // this presenter adds its Disposable to.
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Confirms an order. isSchedule and scheduleTime travel as Strings and are forwarded with
     * username, in this order, to requestConfirmOrder; no parsing or validation happens here.
     */
    @Override
    public void getConfirmOrder(String token, String orderType, String orderNo, String isSchedule, String scheduleTime,String username) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestConfirmOrder(token, orderType, orderNo,isSchedule,scheduleTime,username)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        // The CommonCallBackBean reaches the view whatever it contains. This
                        // presenter never reads it, so any success-or-failure check on the
                        // response body belongs to the view.
                        mView.returnConfirmOrder(commonCallBackBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Returns an order with a reason. The argument order (type, reason, order ID) is the same as
     * in getOrderCancel, but this call goes to requestReturnOrder and returnReturnOrder.
     */
    @Override
    public void getReturnOrder(String token, String ddlOrderType, String strReason, String strOrderID) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestReturnOrder(token,ddlOrderType,strReason,strOrderID)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        // As with the confirm call, the response is forwarded unchecked to
                        // returnReturnOrder.
                        mView.returnReturnOrder(commonCallBackBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Requests a bill reprint. Unlike the three methods above, it never calls showLoading, yet
     * onError and onFinished still call stopLoading, so the view's stopLoading must cope with no
     * indicator being visible.
     */
    @Override
    public void getAgainPrinterBill(String token, String strOrderID, String strType, String txtPrintId) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestAgainPrinterBill(token,strOrderID,strType,txtPrintId)
                .subscribe(new RxSubscriber<AgainPrinterBillBean>() {
                    @Override
                    public void onNext(AgainPrinterBillBean orderListBean) {
                        // The parameter holds an AgainPrinterBillBean despite its name, and it is
                        // forwarded unchanged.
                        mView.returnAdainPrinterBill(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Even without a preceding showLoading, a failure hides the indicator,
                        // which may belong to another request still running on the same view.
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Cancels an order with the same argument shape as getReturnOrder, but through
     * requestOrderCancel and returnOrderCancel, and without showing the loading indicator.
     */
    @Override
    public void getOrderCancel(String token, String ddlOrderType, String strReason, String strOrderID) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestOrderCancel(token,ddlOrderType,strReason,strOrderID)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        // The cancel result is passed on as is; deciding whether the cancel
                        // succeeded is up to the view.
                        mView.returnOrderCancel(commonCallBackBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Loads a further page of outstanding orders. Page size comes before page index here, the
     * reverse of getOrderList and getOutStandingOrderList. For example, ("20", "1") means size 20
     * and index 1 here, but index 20 and size 1 in getOutStandingOrderList.
     */
    @Override
    public void getMoreOutStandingOrderList(String token,String strpageSize,String strpageIndex,String ddlOrderType,String ddlOrderStyle,String strTotalOrder) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestMoreOutStandingOrderList(token,strpageSize,strpageIndex,ddlOrderType,ddlOrderStyle,strTotalOrder)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // Results go to a callback separate from returnOutStandingOrderList, so
                        // the view can tell an appended page from a first load.
                        mView.returnMoreOutStandingOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Searches all orders. strOrderID sits after the dates and before the type filters, while
     * getMoreAllOrderList takes it last, so an argument list cannot be copied positionally between
     * the two calls.
     */
    @Override
    public void getSearchAllOrderList(String token,String strpageSize,String strpageIndex,String ddlstartdate,String ddlenddate,String strOrderID,String ddlOrderType,String ddlOrderStyle) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestSerchAllOrderList(token,strpageSize,strpageIndex,ddlstartdate,ddlenddate,strOrderID,ddlOrderType,ddlOrderStyle)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // Delivered to its own search callback, distinct from returnAllOrderList,
                        // even though the parameters match getAllOrderList.
                        mView.returnSerchAllOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Takes the same argument list as getSearchAllOrderList but is routed to the history request
     * and returnSearchHistoryOrderList.
     */
    @Override
    public void getSearchHistoryOrderList(String token,String strpageSize,String strpageIndex,String ddlstartdate,String ddlenddate,String strOrderID,String ddlOrderType,String ddlOrderStyle) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestSearchHistoryOrderList(token,strpageSize,strpageIndex,ddlstartdate,ddlenddate,strOrderID,ddlOrderType,ddlOrderStyle)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        mView.returnSearchHistoryOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Fetches the next page of all orders. Here strOrderID comes last, matching the order
     * requestMoreAllOrderList receives.
     */
    @Override
    public void getMoreAllOrderList(String token,String strpageSize,String strpageIndex,String ddlstartdate,String ddlenddate,String ddlOrderType,String ddlOrderStyle,String strOrderID) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestMoreAllOrderList(token,strpageSize,strpageIndex,ddlstartdate,ddlenddate,ddlOrderType,ddlOrderStyle,strOrderID)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        mView.returnMoreAllOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Fetches the next page of history with fewer filters than the history search: only dates and
     * order type, with no order ID or order style.
     */
    @Override
    public void getMoreHistoryOrderList(String token,String strpageSize,String strpageIndex,String ddlstartdate,String ddlenddate,String ddlOrderType) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestMoreHistoryOrderList(token,strpageSize,strpageIndex,ddlstartdate,ddlenddate,ddlOrderType)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        mView.returnMoreHistoryOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Fetches history for tables. It takes TableNumbers and three TableNumberID values plus a date
     * range, with no paging arguments, so any limit on the result size is decided by the model or
     * server.
     */
    @Override
    public void getHistoryOrderListByTable(String token,String TableNumbers,String TableNumberID,String TableNumberID2,String TableNumberID3,String ddlstartdate,String ddlenddate) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestHistoryOrderListByTable(token,TableNumbers,TableNumberID,TableNumberID2,TableNumberID3,ddlstartdate,ddlenddate)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // The table history result has its own callback, separate from the paged
                        // history callbacks.
                        mView.returnHistoryOrderListByTable(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * The outstanding-orders counterpart of getHistoryOrderListByTable, with an identical argument
     * list. Only the model request and the view callback differ.
     */
    @Override
    public void getOutStandingOrderListByTable(String token,String TableNumbers,String TableNumberID,String TableNumberID2,String TableNumberID3,String ddlstartdate,String ddlenddate) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestOutStandingOrderListByTable(token,TableNumbers,TableNumberID,TableNumberID2,TableNumberID3,ddlstartdate,ddlenddate)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // Outstanding results for tables arrive on a callback distinct from
                        // returnHistoryOrderListByTable, so the two can be in flight together
                        // without mixing.
                        mView.returnOutStandingOrderListByTable(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Loads the first page of all orders. It takes the same parameter order as
     * getSearchAllOrderList, but uses separate model and view methods, so the view knows which
     * request answered from which callback fires.
     */
    @Override
    public void getAllOrderList(String token,String strpageSize,String strpageIndex,String ddlstartdate,String ddlenddate,String strOrderID,String ddlOrderType,String ddlOrderStyle) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestAllOrderList(token,strpageSize,strpageIndex,ddlstartdate,ddlenddate,strOrderID,ddlOrderType,ddlOrderStyle)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        mView.returnAllOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Loads outstanding orders with page index before page size. TotalOrder and HoldingOrder are
     * forwarded as Strings without interpretation.
     */
    @Override
    public void getOutStandingOrderList(String token,String pageIndex,String pageSize,String startDate,String endDate,String TotalOrder,String HoldingOrder) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestOutStandingOrderList(token,pageIndex,pageSize,startDate,endDate,TotalOrder,HoldingOrder)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // No showLoading precedes this request, so the view should not expect an
                        // indicator to be visible when this callback fires.
                        mView.returnOutStandingOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        mRxManage.add(d);
                    }
                });
    }

    /**
     * Loads history orders. The capitalized parameter names change nothing; they map positionally
     * onto requestHistoryOrderList.
     */
    @Override
    public void getHistoryOrderList(String Token, String PageIndex, String PageSize, String StartDate, String EndDate, String OrderType, String OrderMode) {
        if (!Utils.isNetwork(mContext)) return;
        mModel.requestHistoryOrderList(Token,PageIndex,PageSize,StartDate,EndDate,OrderType,OrderMode)
                .subscribe(new RxSubscriber<OrderListBean>() {
                    @Override
                    public void onNext(OrderListBean orderListBean) {
                        // Unlike the other methods, this one hides the indicator as soon as data
                        // arrives, before the view renders it. onFinished also calls stopLoading,
                        // so one successful request can hide the indicator twice.
                        mView.stopLoading();
                        mView.returnHistoryOrderList(orderListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext, throwable.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        // Registered with mRxManage like every other request in this presenter, so
                        // this subscription's lifetime is handled together with theirs.
                        mRxManage.add(d);
                    }
                });
    }
}
