/*
 * Loads a business's payment modes and saves a special-offer update for a sale. Each is one model
 * request whose single reply or error is routed back to the view. Both follow the same pattern:
 * skip when offline, show loading, subscribe, store the Disposable in mRxManage, and stop loading
 * on reply, error or finish.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.contract.SpecialOfferContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class SpecialOfferPresenter extends SpecialOfferContract.Presenter {
    @Override
    public void getBusinessPayMode(String sale_id, String user_id, String business_id, String token) {
        // No network means an immediate return with no view callback, so the screen keeps whatever
        // it showed before.
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestBusinessPayMode(sale_id,user_id,business_id,token).subscribe(new RxSubscriber<PayModeBean>() {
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
            public void onNext(PayModeBean payModeBean) {
                mView.stopLoading();
                mView.returnBusinessPayMode(payModeBean);
            }
        });
    }

    /**
     * packge and rateData are passed through as plain strings; any encoding of the rates must
     * happen in the caller before this call.
     */
    @Override
    public void updateSpecialOffer(String user_id, String sale_id, String business_id, String packge, String token, String rateData) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.updateSpecialOffer(user_id,sale_id,business_id,packge,token,rateData).subscribe(new RxSubscriber<CommonCallBackBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.stopLoading();
               // The error text comes from Api.httpStatusResolving, given the context and the
               // exception's localized message.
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
                mView.returnUpdateSpecialOffer(commonCallBackBean);
            }
        });
    }
}
