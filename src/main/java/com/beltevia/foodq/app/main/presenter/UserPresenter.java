/*
 * Carries the register, login and send-code flows from the view to UserModel and back. Each method
 * checks the network and subscribes with an anonymous RxSubscriber that stores its Disposable in
 * mRxManage and turns errors into an Api.httpStatusResolving tip. Register and login also inspect
 * the returned status: only "0000" reaches the view's success method, and any other status becomes
 * an error tip. The send-code result is passed on unchecked.
 */
package com.beltevia.foodq.app.main.presenter;

import com.beltevia.foodq.app.main.bean.LoginBean;
import com.beltevia.foodq.app.main.bean.LoginCallBean;
import com.beltevia.foodq.app.main.bean.RegisterBean;
import com.beltevia.foodq.app.main.contract.UserContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class UserPresenter extends UserContract.Presenter {
    @Override
    public void requestRegister(String key, String sign, String stime) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        // Loading is shown before the request, and every callback path below hides it.
        mModel.requestRegister(key, sign, stime).subscribe(new RxSubscriber<RegisterBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(RegisterBean bean) {
                mView.stopLoading();
                // equals is called on the status, so a null status throws; "0000" is the only
                // success value. For example, msg "busy" with status "9" shows the tip
                // "busy,错误代码:9" and returnRegisterInfo is not called.
                if (!bean.getStatus().equals("0000")) {
                    mView.showErrorTip(bean.getMsg() + ",错误代码:" + bean.getStatus());

                } else {
                    mView.returnRegisterInfo(bean);
                }
            }
        });
    }

    @Override
    public void requestLogin(LoginCallBean bean) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        // This passes the LoginCallBean argument, not the LoginBean response. UserModel reads its
        // PHONE, TOKEN and CODE, so it must not be null.
        mModel.requestLogin(bean).subscribe(new RxSubscriber<LoginBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(LoginBean bean) {
                mView.stopLoading();
                // Login uses the same status rule as register: anything other than "0000" becomes
                // a tip built from msg and status, and returnLogin is skipped.
                if (!bean.getStatus().equals("0000")) {
                    mView.showErrorTip(bean.getMsg() + ",错误代码:" + bean.getStatus());

                } else {
                    mView.returnLogin(bean);
                }
            }
        });
    }

    @Override
    public void requestSendCode(String key, String stime) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // Sending a code shows no loading indicator. Unlike register and login, its response
        // status is not checked before returnSendCode.
        mModel.requestSendCode(key, stime).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(CommonCallBackBean bean) {
                mView.stopLoading();
                mView.returnSendCode(bean);
            }
        });
    }
}
