/*
 * Sends order-confirmation requests for the view: submitting a new order, adding food to an
 * existing order (both built from a SubmitOrderBean), and fetching the table list to choose from.
 * Each method skips the request when offline, shows loading, subscribes to its mModel observable,
 * registers the Disposable with mRxManage, and routes the result to its own returnX callback or to
 * an error tip resolved by Api.httpStatusResolving. Submitting yields an AddOrderCallbackBean
 * while adding food yields only a CommonCallBackBean, so the view handles the two outcomes through
 * separate callbacks.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.service.bean.AddOrderCallbackBean;
import com.beltevia.foodq.app.service.bean.SubmitOrderBean;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.app.service.contract.ConfirmOrderContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {
    @Override
    public void doSubmitOrder(SubmitOrderBean bean) {
        // The bean is passed through unchanged; nothing here checks it for null or missing items,
        // so any such check has to happen before this call.
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestSubmitOrder(bean).subscribe(new RxSubscriber<AddOrderCallbackBean>() {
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
            public void onNext(AddOrderCallbackBean s) {
                mView.stopLoading();
                mView.returnSubmitOrder(s);
            }
        });
    }

    @Override
    public void doAddFoodToOrder(SubmitOrderBean bean) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        // Uses the same SubmitOrderBean as doSubmitOrder but calls requestAddFoodToOrder, and
        // success reaches returnAddFoodToOrder rather than returnSubmitOrder.
        mModel.requestAddFoodToOrder(bean).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void onNext(CommonCallBackBean s) {
                mView.stopLoading();
                mView.returnAddFoodToOrder(s);
            }
        });
    }

    @Override
    public void doChoiceTable(String usercode, String token, String storecode, String termid) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        // Unlike the two order requests this one takes only the user, token, store and terminal
        // codes, and the TableListBean it emits goes to returnChoiceTable.
        mModel.doChoiceTable(usercode,token,storecode,termid).subscribe(new RxSubscriber<TableListBean>() {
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
            public void onNext(TableListBean bean) {
                mView.stopLoading();
                mView.returnChoiceTable(bean);
            }
        });
    }
}
