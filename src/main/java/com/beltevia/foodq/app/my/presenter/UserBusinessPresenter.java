/*
 * Bridges the business-user screen and its model. Each public method checks the connection with
 * Utils.isNetwork, shows the view's loading state, asks mModel for a request and subscribes an
 * RxSubscriber whose callbacks report back to mView. A result goes to the matching return method,
 * and an error becomes a tip through Api.httpStatusResolving; onNext, onError and onFinished all
 * stop loading. Every Disposable is kept in mRxManage, which all requests this presenter starts
 * share. mView, mModel, mContext and mRxManage are used without null checks, so they must be set
 * before any method runs.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.BusinessUserListBean;
import com.beltevia.foodq.app.my.bean.DelectBusinessUserBean;
import com.beltevia.foodq.app.my.contract.UserBusinessContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class UserBusinessPresenter extends UserBusinessContract.Presenter {
    /**
     * Loads the business-user list for vipId, userId and userRole, and forwards lastTime to the
     * model unchanged.
     */
    @Override
    public void getBusinessUserList(String vipId, String userId, String userRole, String lastTime) {
        // When offline, the method returns before showLoading, so the view gets no loading state,
        // result or error for this call.
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestBusinessUserList(vipId, userId, userRole, lastTime).subscribe(new RxSubscriber<BusinessUserListBean>() {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's own error handling runs before the view is updated.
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
                // Registering the Disposable keeps this pending request in mRxManage with the
                // presenter's other subscriptions.
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(BusinessUserListBean businessUserListBean) {
                // Loading is stopped here and again in onFinished, so the view's stopLoading must
                // tolerate a repeat call for one request.
                mView.stopLoading();
                mView.returnBusinessUserList(businessUserListBean);
            }
        });
    }

    /**
     * Sends the whole AddBusinessUserBean as the update payload; the server's CommonCallBackBean
     * goes to returnUpdateBusinessUser.
     */
    @Override
    public void doUpdateBusinessUser(AddBusinessUserBean addBusinessUserBean) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }
        mView.showLoading();
        mModel.requestUpdateBusinessUser(addBusinessUserBean).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void onNext(CommonCallBackBean commonCallBackBean) {
                mView.stopLoading();
                mView.returnUpdateBusinessUser(commonCallBackBean);
            }
        });
    }

    /**
     * Deletes the business user named by these ids and role; the DelectBusinessUserBean reply
     * reaches the view unchanged.
     */
    @Override
    public void doDelectBusinessUser(String vipId, String userId, String role, String lastTime) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }
        mView.showLoading();
        mModel.requestDelectBusinessUser(vipId, userId, role, lastTime).subscribe(new RxSubscriber<DelectBusinessUserBean>() {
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
            public void onNext(DelectBusinessUserBean delectBusinessUserBean) {
                mView.stopLoading();
                mView.returnDelectBusinessUser(delectBusinessUserBean);
            }
        });
    }
}
