/*
 * Sends three kinds of requests through the model and routes each single reply or error back to
 * the view. One fetches a paged list bounded by start and end times, one submits a record carrying
 * totals, remarks and ids, and one fetches details for a begin and close time range. Each method
 * runs the same steps: return when offline, show loading, subscribe, hand the Disposable to
 * mRxManage, then stop loading and deliver. The view, model, context and mRxManage are inherited
 * from ReliefofaShiftContract.Presenter.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.app.my.bean.ReliefInfoBean;
import com.beltevia.foodq.app.my.contract.ReliefofaShiftContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class ReliefofaShiftPresenter extends ReliefofaShiftContract.Presenter {
    @Override
    public void requestReliefList(String businessId, String token, String currentNumber, String currentSize, String startTime, String endTime,String userId) {
// Offline calls return before showLoading, so no spinner is left running and the view hears
// nothing.
if(!Utils.isNetwork(mContext)){return;}
mView.showLoading();
mModel.getReliefList(businessId,token,currentNumber,currentSize,startTime,endTime,userId).subscribe(new RxSubscriber<ReliefBean>() {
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
// mRxManage holds the only reference to this subscription kept here; without this line nothing
// could cancel the request later.
mRxManage.add(d);
    }

    @Override
    public void onNext(ReliefBean reliefBean) {
// stopLoading runs here and again in onFinished or onError, so the view's stopLoading has to
// tolerate being called more than once per request.
mView.stopLoading();
mView.returnReliefList(reliefBean);
    }
});
    }

    @Override
    public void requestPrinterRelief(String businessId, String beginTime, String closeTime, String totalNum, String totalMoney, String saleId, String currentRemarks, String handoverId, String token, String userId) {
if(!Utils.isNetwork(mContext)){return;}
mView.showLoading();
mModel.getPrinterRelief(businessId,beginTime,closeTime,totalNum,totalMoney,saleId,currentRemarks,handoverId,token,userId).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
mView.returnPrintRelief(commonCallBackBean);
    }
});
    }

    @Override
    public void requestReliefInfo(String businessId, String userId, String beginTime, String closeTime, String printerRelief) {
if(!Utils.isNetwork(mContext)){return;}
mView.showLoading();
// printerRelief goes through unchanged as the fifth model argument; the presenter does not
// interpret it.
mModel.getReliefInfo(businessId,userId,beginTime,closeTime,printerRelief).subscribe(new RxSubscriber<ReliefInfoBean>() {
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
    public void onNext(ReliefInfoBean reliefInfoBean) {
mView.stopLoading();
mView.returnReliefInfo(reliefInfoBean);
    }
});
    }
}
