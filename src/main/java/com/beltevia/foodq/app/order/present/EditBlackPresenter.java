/*
 * Sends a single requestAddBlack call to the model and reports to the view, using the same
 * connectivity check, loading state, error tip and Disposable registration in mRxManage as the
 * other presenters.
 */
package com.beltevia.foodq.app.order.present;

import com.beltevia.foodq.app.order.contract.EditBlackContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class EditBlackPresenter extends EditBlackContract.Presenter {
    /**
     * oId and u_oId are forwarded unchanged alongside name, and the CommonCallBackBean goes to
     * returnAddBlack without checks. When offline, the method returns before showLoading.
     */
    @Override
    public void getAddBlack(String token, String time, String oId, String u_oId, String name) {
        if(!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestAddBlack(token, time, oId, u_oId, name)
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
                        mView.returnAddBlack(commonCallBackBean);
                    }
                });
    }
}
