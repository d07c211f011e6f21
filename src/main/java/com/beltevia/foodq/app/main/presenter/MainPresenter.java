/*
 * Runs the main screen's three requests through MainModel: reading the business pay mode, updating
 * it and loading user info. Each method returns silently without a network. Otherwise it
 * subscribes with an anonymous RxSubscriber that hides loading and shows an
 * Api.httpStatusResolving tip on error, stores its Disposable in mRxManage and passes the bean to
 * the matching view method. The pay mode read is the only one that does not call showLoading
 * first.
 */
package com.beltevia.foodq.app.main.presenter;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.UserInfoBean;
import com.beltevia.foodq.app.main.contract.MainContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends MainContract.Presenter {
    @Override
    public void getBusinessPayMode(String key, String sign, String stime, String biztype) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            // No network means no request and no view call at all, not even an error tip.
            return;
        }

        mModel.requestBusinessPayMode(key,sign,stime,biztype).subscribe(new RxSubscriber<PayModeBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.stopLoading();
                // The view gets the resolved message text, never the throwable itself.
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
    public void getUpdateBusinessPayMode(String key, String sign, String stime, String biztype) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // The update shows loading before subscribing, so the indicator stays up until onNext,
        // onError or onFinished hides it.
        mView.showLoading();
        mModel.requestUpdateBusinessPayMode(key,sign,stime,biztype).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void onNext(CommonCallBackBean bean) {
                mView.stopLoading();
                // The CommonCallBackBean is passed on unchecked, so the view must decide from it
                // whether the update succeeded.
                mView.returnUpdateBusinessPayMode(bean);
            }
        });
    }

    @Override
    public void getUserInfo(String key, String sign, String stime, String biztype, String extparamjson) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        // extparamjson is passed through as the fifth argument exactly as given.
        mModel.requestUserInfo(key, sign,stime,biztype,extparamjson).subscribe(new RxSubscriber<UserInfoBean>() {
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
            public void onNext(UserInfoBean bean) {
                mView.stopLoading();
                // returnUserInfo runs after stopLoading, so the indicator is already hidden when
                // the view receives the bean.
                mView.returnUserInfo(bean);
            }
        });
    }
}
