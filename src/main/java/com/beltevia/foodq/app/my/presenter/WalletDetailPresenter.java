/*
 * Runs the wallet detail screen's network operations: the withdrawal list, business wallet info,
 * bank-card binding, a withdrawal request and the bank list. Each method returns at once when
 * Utils.isNetwork reports no connection; otherwise it shows loading, subscribes an RxSubscriber to
 * the mModel request and keeps the Disposable in mRxManage. Results go to the view's matching
 * return method, and errors become tip text through Api.httpStatusResolving; onNext, onError and
 * onFinished all stop loading. Two methods take a prepared bean, BindBankBean or WithdrawBean,
 * instead of separate strings, so the caller must fill its fields before calling.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BindBankBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.WithdrawBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.app.my.contract.WalletDetailContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class WalletDetailPresenter extends WalletDetailContract.Presenter {
    /**
     * The override is named requestWithDrawList but delegates to mModel.requestWithdrawList,
     * passing phone, shopId, role and lastTime through unchanged.
     */
    @Override
    public void requestWithDrawList(String vipId, String userId, String phone, String shopId,
                                    String role, String lastTime) {
        // With no connection there is no loading state and no callback at all for this request.
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestWithdrawList(vipId, userId, phone, shopId, role, lastTime).subscribe(new RxSubscriber<WithdrawListBean>() {

            @Override
            public void onError(Throwable e) {
                // After the base handling, loading is cleared before the error tip appears.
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
            public void onNext(WithdrawListBean withdrawListBean) {
                mView.stopLoading();
                mView.returnWithdrawList(withdrawListBean);
            }
        });
    }

    /**
     * Fetches the wallet data for businessId as a BusinessWalletBean and hands it to
     * returnBusinessInfo.
     */
    @Override
    public void requestBusinessInfo(String vipId, String userId, String phone, String businessId) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestBusinessInfo(vipId, userId, phone, businessId).subscribe(new RxSubscriber<BusinessWalletBean>() {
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
                // The Disposable is held in mRxManage with those of the other wallet requests, so
                // they all share one container.
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(BusinessWalletBean businessWalletBean) {
                mView.stopLoading();
                mView.returnBusinessInfo(businessWalletBean);
            }
        });
    }

    /**
     * Submits the caller-filled BindBankBean as it is; the generic CommonCallBackBean reply goes
     * to returnBindBank.
     */
    @Override
    public void requestBindBank(BindBankBean bindBankBean) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestBindBank(bindBankBean).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                mView.returnBindBank(commonCallBackBean);
            }
        });
    }

    /**
     * Unlike the binding call, a withdrawal answers with its own WithdrawCallBackBean, which is
     * handed to returnWithdraw.
     */
    @Override
    public void requestWithdraw(WithdrawBean withdrawBean) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestWithdraw(withdrawBean).subscribe(new RxSubscriber<WithdrawCallBackBean>() {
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
            public void onNext(WithdrawCallBackBean withdrawCallBackBean) {
                // Loading is cleared here and again in onFinished, so repeated stopLoading calls
                // on the view must be harmless.
                mView.stopLoading();
                mView.returnWithdraw(withdrawCallBackBean);
            }
        });
    }

    /**
     * Requests the bank list for vipId and userId, with keyword passed to the model as the search
     * input.
     */
    @Override
    public void requestBankList(String vipId, String userId, String keyword) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestBankList(vipId, userId, keyword).subscribe(new RxSubscriber<BankListBean>() {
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
            public void onNext(BankListBean bankListBean) {
                mView.stopLoading();
                mView.returnBankList(bankListBean);
            }
        });
    }
}
