/*
 * Loads order lists for the black-list screen in three modes: a first page, a further page, and a
 * keyword search. All three skip when there is no network, show loading and subscribe to the
 * model. They send an OrderListBean to a callback for that mode, or an error tip to showErrorTip,
 * and register the Disposable with the shared mRxManage. Because each mode has its own callback,
 * the view can treat a first page, an appended page and search results differently.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.contract.BlackContract;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class BlackPresenter extends BlackContract.Presenter {


    /**
     * Requests whichever page the caller passes; this presenter keeps no paging state.
     */
    @Override
    public void getBlackOrderList(String token, String stoken, String userId, String businessId, String page, String pageSize) {
        // Returns silently when offline, with no loading indicator and no callback, so a caller
        // waiting for a list receives nothing.
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestBlackOrderList(token,stoken,userId,businessId,page,pageSize)
                .subscribe(new RxSubscriber<OrderListBean>() {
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
                    public void onNext(OrderListBean bean) {
                        mView.stopLoading();
                        // Delivers first-page results only to returnBlackOrderList, which is
                        // separate from the callback for further pages.
                        mView.returnBlackOrderList(bean);
                    }
                });

    }

    /**
     * Builds the same request as getBlackOrderList, but through requestMoreBlackOrderList and
     * returnMoreBlackOrderList. The caller supplies the next page number.
     */
    @Override
    public void getMoreBlackOrderList(String token, String stoken, String userId, String businessId, String page, String pageSize) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // Shows the loading indicator for a further page as well as for the first.
        mView.showLoading();
        mModel.requestMoreBlackOrderList(token,stoken,userId,businessId,page,pageSize)
                .subscribe(new RxSubscriber<OrderListBean>() {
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
                    public void onNext(OrderListBean bean) {
                        mView.stopLoading();
                        mView.returnMoreBlackOrderList(bean);
                    }
                });
    }

    /**
     * Adds keyword and searchIn to the paging arguments and forwards all eight strings to the
     * model in the same order.
     */
    @Override
    public void getSerchBlackOrderList(String token, String stoken, String userId, String businessId, String page, String pageSize, String keyword, String searchIn) {

        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestSerchBlackOrderList(token,stoken,userId,businessId,page,pageSize,keyword,searchIn)
                .subscribe(new RxSubscriber<OrderListBean>() {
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
                    public void onNext(OrderListBean bean) {
                        mView.stopLoading();
                        // Sends search results to their own callback, so they are not mixed with
                        // the plain list results.
                        mView.returnSerchBlackOrderList(bean);
                    }
                });
    }
}
