/*
 * Submits a member recharge for the business and reports the result. getRecharge skips when
 * offline and shows loading. It forwards the member id, amount, remark and pay type unchanged to
 * the model. It then sends the resulting CommonCallBackBean to the view, or an error tip through
 * showErrorTip.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.contract.MemberRechargeContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class MemberRechargePresenter extends MemberRechargeContract.Presenter {

    /**
     * Passes amount on as a string without parsing or checks, so a value such as "0" reaches the
     * model as is.
     */
    @Override
    public void getRecharge(String token, String stoken, String userId, String businessId, String memberId, String amount, String remark, String payType) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestRecharge(token,stoken,userId,businessId,memberId,amount,remark,payType)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                        // Delivers the recharge result through returnRecordList.
                        mView.returnRecordList(bean);
                    }
                });
    }
}
