/*
 * Drives the home screen. Each public method checks for a network and subscribes to the matching
 * HomeModel Observable, then forwards the bean to a return method on the view. Every subscription
 * uses an anonymous RxSubscriber that follows one pattern: errors stop loading and show a tip
 * built by Api.httpStatusResolving, onFinished and onNext also stop loading, and the Disposable
 * goes into mRxManage. mView, mModel, mContext and mRxManage are inherited from
 * HomeContract.Presenter and must be set before any method runs. Only the banner, sales ranking
 * and union business requests call showLoading.
 */
package com.beltevia.foodq.app.main.presenter;

import com.beltevia.foodq.app.main.bean.BannerBean;
import com.beltevia.foodq.app.main.bean.BusinessDayDataBean;
import com.beltevia.foodq.app.main.bean.MessageNumberBean;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.SalesBean;
import com.beltevia.foodq.app.main.contract.HomeContract;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.service.bean.CountBean;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends HomeContract.Presenter {
    @Override
    public void getBannerPicUrl(String url) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            // Without a network the call ends here with nothing shown: no loading indicator, no
            // error tip and no view callback.
            return;
        }
        // The indicator is shown before subscribing so it covers the request; each callback below
        // hides it again.
        mView.showLoading();
        mModel.getBannerPicUrl(url).subscribe(new RxSubscriber<BannerBean>() {
            @Override
            public void onError(Throwable e) {
                // The base RxSubscriber handling runs first, then the view is told. The tip text
                // is the throwable's localized message as rendered by Api.httpStatusResolving.
                super.onError(e);
                mView.stopLoading();
                mView.showErrorTip(Api.httpStatusResolving(mContext,e.getLocalizedMessage()));
            }

            @Override
            public void onFinished() {
                // stopLoading is also called from onNext and onError, so one request may call it
                // more than once and the view has to accept repeated calls.
                mView.stopLoading();
            }

            @Override
            public void getDisposable(Disposable disposable) {
                // Keeps the subscription's Disposable in mRxManage, the inherited collection that
                // every request of this presenter adds to.
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(BannerBean bean) {
                mView.stopLoading();
                // The bean goes to the view as received, with no status check, unlike in
                // UserPresenter.
                mView.returnBannerPicUrl(bean);
            }
        });
    }

    @Override
    public void getSameDayData(String url, String holiday, String starttime, String endtime) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // No showLoading comes before this request, yet its callbacks still call stopLoading, just
        // like the requests that do show it.
        mModel.requestSameDayData(url,holiday,starttime,endtime).subscribe(new RxSubscriber<BusinessDayDataBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(BusinessDayDataBean bean) {
                mView.stopLoading();
                mView.returnSameDayData(bean);
            }
        });
    }

    @Override
    public void getMessageNumber(String key, String sign, String stime, String biztype, String extparamjson, String pageparamjson) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // Arguments pass by position: key, sign, stime, biztype, extparamjson and pageparamjson
        // land in the model's url, holiday, starttime, endtime, pageindex and pagesize slots
        // respectively.
        mModel.requestMessageNumber(key,sign,stime,biztype,extparamjson,pageparamjson).subscribe(new RxSubscriber<MessageNumberBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(MessageNumberBean bean) {
                mView.stopLoading();
                mView.returnMessageNumber(bean);
            }
        });
    }

    @Override
    public void getSalesRanking(String url, String holiday, String starttime, String endtime) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        // This follows the same pattern as getBannerPicUrl, with the SalesBean handed to
        // returnSalesRanking.
        mModel.getSalesRanking(url,holiday,starttime,endtime).subscribe(new RxSubscriber<SalesBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(SalesBean bean) {
                mView.stopLoading();
                mView.returnSalesRanking(bean);
            }
        });
    }

    @Override
    public void getUnionBusinessList(String url, String holiday, String starttime, String endtime) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        // UnionBusinessBean comes from the my package's beans but is delivered to this view's
        // returnUnionBusinessList.
        mModel.requestUnionBusinessList(url,holiday,starttime,endtime).subscribe(new RxSubscriber<UnionBusinessBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(UnionBusinessBean bean) {
                mView.stopLoading();
                mView.returnUnionBusinessList(bean);
            }
        });
    }

    @Override
    public void getBusinessPayMode(String key, String sign, String stime, String biztype) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }

        // This request has no loading indicator. HomeModel and MainModel both reach the same
        // service method for it, so MainPresenter.getBusinessPayMode mirrors this code.
        mModel.requestBusinessPayMode(key,sign,stime,biztype).subscribe(new RxSubscriber<PayModeBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(PayModeBean bean) {
                mView.stopLoading();
                mView.returnBusinessPayMode(bean);
            }
        });
    }

    @Override
    public void getTakeCount(String key, String sign, String stime, String biztype) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }

        // The model fetches this count through the service's getAllWaimaiOrder, and the CountBean
        // reaches the view through returnTakeCount.
        mModel.requestTakeCount(key,sign,stime,biztype).subscribe(new RxSubscriber<CountBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(CountBean bean) {
                mView.stopLoading();
                mView.returnTakeCount(bean);
            }
        });
    }

}
