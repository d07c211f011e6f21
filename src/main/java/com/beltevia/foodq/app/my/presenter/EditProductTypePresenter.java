/*
 * Manages the business's product types: loading the list, adding one, updating a type's name and
 * sort value, and deleting one. All four methods return early when Utils.isNetwork reports no
 * connection, then show loading and subscribe to the matching model Observable, handing its
 * Disposable to mRxManage. Each ends with either a view return callback or an error tip. Add,
 * update and delete report a CommonCallBackBean, while the list call reports a ProductTypeBean.
 * Nothing here reloads the list after a change, so the view must request a refresh after a write.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.contract.EditProductTypeContract;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class EditProductTypePresenter extends EditProductTypeContract.Presenter {

    /**
     * Loads the product type list for the one business named by businessId.
     */
    @Override
    public void getProductType(String token, String stoken, String userId, String businessId) {
        // An offline call ends here without touching the view.
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestProductType(token, stoken, userId, businessId)
                .subscribe(new RxSubscriber<ProductTypeBean>() {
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
                    public void onNext(ProductTypeBean bean) {
                        mView.stopLoading();
                        // Hands the bean to the view as returned, with no filtering or sorting
                        // here.
                        mView.returnProductType(bean);
                    }
                });

    }

    /**
     * Sends tpname and sort as strings without parsing or range checks, so any format checking
     * must happen before this call.
     */
    @Override
    public void doAddProductType(String token, String stoken, String userId, String businessId, String tpname, String sort) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestAddProductType(token, stoken, userId, businessId, tpname, sort)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                    public void onNext(CommonCallBackBean bean) {
                        mView.stopLoading();
                        // Passes the CommonCallBackBean to the view unchanged; the view reads the
                        // add's outcome from it.
                        mView.returnAddProductType(bean);
                    }
                });
    }

    /**
     * Takes tptypeId to select the existing type, plus the new tpname and sort, and forwards them
     * to the model in this exact order.
     */
    @Override
    public void doUpdateProductType(String token, String stoken, String userId, String businessId, String tptypeId, String tpname, String sort) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestUpdateProductType(token, stoken, userId, businessId, tptypeId, tpname, sort)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                    public void onNext(CommonCallBackBean bean) {
                        mView.stopLoading();
                        mView.returnUpdateProductType(bean);
                    }
                });
    }

    /**
     * Takes no businessId, unlike the other three calls; the type to delete is identified by
     * tptypeId alone.
     */
    @Override
    public void doDeleteProductType(String token, String stoken, String userId, String tptypeId) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestDeleteProductType(token, stoken, userId, tptypeId)
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                    public void onNext(CommonCallBackBean bean) {
                        mView.stopLoading();
                        // Reports the delete result without reloading the list.
                        mView.returnDeleteProductType(bean);
                    }
                });
    }
}
