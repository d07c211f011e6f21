/*
 * Loads an order's items and sends a return-food request for one order item with a quantity and an
 * operation password, following the shared pattern of offline check, loading indicator, model
 * subscription, mRxManage registration and view callback or error tip. The two calls are
 * independent: after a return succeeds the presenter does not reload the items, so the view has to
 * call getOrderItemList again to show the new state.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.app.service.contract.OrderOptContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class OrderOptPresenter extends OrderOptContract.Presenter {
    @Override
    public void getOrderItemList(String usercode, String token, String storecode, String order_id, String lang) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestOrderItem(usercode,token,storecode,order_id,lang).subscribe(new RxSubscriber<OrderItemBean>() {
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
            public void onNext(OrderItemBean bean) {
                // stopLoading runs here and again in onFinished, so the view must accept a
                // repeated call.
                mView.stopLoading();
                mView.returnOrderItem(bean);
            }
        });
    }

    @Override
    public void doReturnFoodOpt(String usercode, String token, String storecode, String order_id, String order_item_id, String item_num, String opt_pwd) {
        // opt_pwd and item_num are forwarded as strings with no local check, so an empty or
        // non-numeric quantity reaches the model as given.
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestReturnFood(usercode,token,storecode,order_id,order_item_id,item_num,opt_pwd).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void onNext(CommonCallBackBean bean) {
                mView.stopLoading();
                mView.returnReturnFood(bean);
            }
        });
    }
}
