/*
 * Manages a food item's specification types on the server: it loads them for a sale, deletes one
 * by id and adds one described by an AddMutliTypeBean. Each method returns early when offline,
 * shows loading, subscribes to the model's observable and registers the Disposable with mRxManage.
 * It then passes the single reply to a matching view callback. Every failure takes the same route:
 * stop loading, then show the message that Api.httpStatusResolving builds.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.AddMutliTypeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.my.contract.SpecificationContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class SpecificationPresenter extends SpecificationContract.Presenter {
    @Override
    public void getFoodsMutliType(String sale_id, String user_id, String token, String business_id) {
        // Offline calls return before showLoading, leaving the view without a spinner or an error
        // tip.
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestFoodsMutliType(sale_id,user_id,token,business_id).subscribe(new RxSubscriber<FoodSpecificationBean>() {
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
            public void onNext(FoodSpecificationBean foodSpecificationBean) {
                mView.stopLoading();
                mView.returnFoodsMutliType(foodSpecificationBean);
            }
        });
    }

    /**
     * deleteId is forwarded as one string and is not checked against the loaded list; this
     * presenter does not reload the list after a delete.
     */
    @Override
    public void deleteMutliType(String sale_id, String business_id, String deleteId, String token) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.deleteMutliType(sale_id,business_id,deleteId,token).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
// stopLoading runs here and again in onFinished, so repeated calls must be harmless for the view.
mView.stopLoading();
mView.returnDeleteMutliType(commonCallBackBean);
            }
        });
    }

    /**
     * The whole bean goes to the model in one call; its fields are neither read nor checked here.
     */
    @Override
    public void addMutliType(AddMutliTypeBean data) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.addMutliType(data).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                // mRxManage holds the only reference to this subscription kept here, so the add
                // request stays cancellable along with the others.
                mRxManage.add(d);
            }

            @Override
            public void onNext(CommonCallBackBean commonCallBackBean) {
                mView.stopLoading();
                mView.returnAddMutliType(commonCallBackBean);
            }
        });
    }
}
