/*
 * Fetches one order's detail and asks the server to reprint its receipt, returning the results
 * through returnOrderDetail and returnAdainPrinterBill. Both methods skip the request when
 * offline, register their Disposable with mRxManage and show resolved error text on failure.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.app.service.contract.OrderDetailContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {
    @Override
    public void getOrderDetail(String usercode, String token, String storecode, String order_id, String lang) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestOrderDetail(usercode,token,storecode,order_id,lang).subscribe(new RxSubscriber<OrderItemBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.stopLoading();
                mView.showErrorTip(Api.httpStatusResolving(mContext,e.getLocalizedMessage()));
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
            public void onNext(OrderItemBean data) {
                // Unlike the other presenters, the loading state is not cleared here; only onError
                // and onFinished call stopLoading for this request.
                mView.returnOrderDetail(data);
            }
        });
    }

    /**
     * 重新打印小票
     */
    @Override
    public void getAgainPrinterBill(String usercode, String token, String storecode, String order_id) {
        if (!Utils.isNetwork(mContext)) return;
        // No showLoading precedes this request, so the reprint runs without a loading state, while
        // onError and onFinished still call stopLoading.
        mModel.requestAgainPrinterBill(usercode,token,storecode,order_id).subscribe(new RxSubscriber<AgainPrinterBillBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.stopLoading();
                mView.showErrorTip(Api.httpStatusResolving(mContext,e.getLocalizedMessage()));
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
                // The reprint result passes straight to the view; the presenter neither inspects
                // it nor reloads the order detail.
                mView.returnAdainPrinterBill(againPrinterBillBean);
            }
        });
    }

}
