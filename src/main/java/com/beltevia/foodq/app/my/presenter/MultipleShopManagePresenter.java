/*
 * Loads the union businesses for the multi-store management screen. The single method skips when
 * offline, shows loading, subscribes to requestUnionBusinessList and registers the Disposable with
 * mRxManage. On success it sends the UnionBusinessBean to returnUnionBusinessList; on failure it
 * sends a resolved error message to showErrorTip.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.my.contract.MultipleShopManageContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

/**
 *================================================
 * 多店管理 Presenter
 *================================================
 */
public class MultipleShopManagePresenter extends MultipleShopManageContract.Presenter {

    @Override
    public void getUnionBusinessList(String token, String stoken, String userId, String businessId) {

        // With no network the method returns at once, showing no loading and making no callback.
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestUnionBusinessList( token, stoken, userId, businessId)
                .subscribe(new RxSubscriber<UnionBusinessBean>() {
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
                    public void onNext(UnionBusinessBean bean) {
                        mView.stopLoading();
                        // Passes the whole bean on, so any choice among the listed businesses
                        // happens outside this presenter.
                        mView.returnUnionBusinessList(bean);
                    }
                });

    }
}
