/*
 * Drives the add-user screen: adding a business user, fetching a dictionary by code, and updating
 * a business user. Each public method checks connectivity, shows loading and subscribes to the
 * model's Observable. It then maps the outcome back to the view, sending a result to a returnX
 * callback and an error to showErrorTip. The Disposable of each subscription goes into the shared
 * mRxManage.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.AddBusinessUserCallBackBean;
import com.beltevia.foodq.app.my.bean.DictByCodeCallbackBean;
import com.beltevia.foodq.app.my.contract.AddUserBusinessContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

/**
 *================================================
 * 添加用户
 *================================================
 */
public class AddUserBusinessPresenter extends AddUserBusinessContract.Presenter {

    /**
     * Passes the bean to the model unchanged; this presenter does no validation of its fields.
     */
    @Override
    public void doAddBusinessUser(AddBusinessUserBean bean) {
        // With no network the method returns before showLoading, so the view gets neither a
        // loading indicator nor any callback.
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestAddbusinessUser(bean)
                .subscribe(new RxSubscriber<AddBusinessUserCallBackBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopLoading();
                        // Builds the tip text by passing the exception's localized message through
                        // Api.httpStatusResolving, rather than showing the raw exception.
                        mView.showErrorTip(Api.httpStatusResolving(mContext,e.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        // Registers this request with mRxManage, so it is tracked alongside the
                        // presenter's other subscriptions.
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(AddBusinessUserCallBackBean testBean) {
                        // stopLoading is called here and again in onFinished, so one successful
                        // request may stop loading twice. The view's stopLoading has to tolerate
                        // repeated calls.
                        mView.stopLoading();
                        mView.returnAddBusinessUser(testBean);

                    }

                });
    }

    @Override
    public void getDictByCode(String TOKEN, String SUBTYPE) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }

        mView.showLoading();
        mModel.requestDictByCode(TOKEN,SUBTYPE)
                .subscribe(new RxSubscriber<DictByCodeCallbackBean>() {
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
                    public void onNext(DictByCodeCallbackBean codeBean) {
                        mView.stopLoading();
                        mView.returnDictByCode(codeBean);
                    }
                });
    }

    @Override
    public void doUpdateBusinessUser(AddBusinessUserBean bean) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestUpdateBusinessUser(bean)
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
                    public void onNext(CommonCallBackBean testBean) {
                        mView.stopLoading();
                        mView.returnUpdateBusinessUser(testBean);
                    }
                });

    }
}
