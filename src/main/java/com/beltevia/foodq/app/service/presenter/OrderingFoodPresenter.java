/*
 * Drives the food-ordering screen's server calls. Each public method checks for a network
 * connection, asks the model for one request and subscribes an RxSubscriber that routes the reply
 * back to the view. The class declares no fields of its own; it uses the inherited mContext,
 * mModel, mView and mRxManage, so those must be set before any method runs. Every subscription is
 * registered with mRxManage, and every outcome calls stopLoading. Success calls one matching
 * return method on the view, and failure shows an error tip built from the exception message.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.app.service.contract.OrderingFoodContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Implements the presenter half of OrderingFoodContract: the contract fixes which model requests
 * and view callbacks exist, and this class pairs each request with its callback.
 */
public class OrderingFoodPresenter extends OrderingFoodContract.Presenter {

    /**
     * Sends all five arguments unchanged to the model's menu-list request and delivers the
     * ProductMenuListBean to returnProductMenuList. Unlike most methods here it does not call
     * showLoading first, yet stopLoading still runs on every outcome.
     */
    @Override
    public void getProductMenuList(String deviceId, String businessId, String employeeId, String date, String staffId) {
        // With no connection the method returns at once: no request is made, no callback reaches
        // the view and no error tip is shown, so callers get silence rather than a failure.
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // subscribe starts the request; the anonymous subscriber captures this presenter and reads
        // mView and mContext when the reply arrives, not when the request is made.
        mModel.requestProductMenuList(deviceId, businessId, employeeId, date, staffId)
                .subscribe(new RxSubscriber<ProductMenuListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base RxSubscriber error handling runs first, before the view is told
                        // anything.
                        super.onError(e);
                        mView.stopLoading();
                        // Api.httpStatusResolving turns the exception's localized message into the
                        // tip text, so the view shows a resolved message rather than the raw
                        // exception.
                        mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        mView.stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable d) {
                        // Registering the Disposable with mRxManage lets the subscription be
                        // disposed of together with the others held there, so a late reply can be
                        // cut off.
                        mRxManage.add(d);
                    }

                    @Override
                    public void onNext(ProductMenuListBean productMenuListBean) {
                        // stopLoading is called here and again from onFinished, so a single
                        // successful request may call it more than once; the view's implementation
                        // has to accept repeated calls.
                        mView.stopLoading();
                        mView.returnProductMenuList(productMenuListBean);
                    }
                });
    }

    /**
     * Adds a product from multipart parts built by the caller. The list is passed through
     * untouched, so its field names and file parts must already match what requestAddProduct
     * expects.
     */
    @Override
    public void addProduceItem(List<MultipartBody.Part> partList) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        // showLoading comes after the network check, so an offline call never turns on a loading
        // state that no reply would turn off.
        mView.showLoading();
        mModel.requestAddProduct(partList)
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
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnAddProduct(commonCallBackBean);
                    }
                });
    }

    /**
     * Follows the same flow as addProduceItem, but sends the parts to requestUpdateProduct and
     * reports through returnUpdateProduct. The view receives add and update replies through
     * different callbacks.
     */
    @Override
    public void updateProduceItem(List<MultipartBody.Part> partList) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestUpdateProduct(partList)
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
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnUpdateProduct(commonCallBackBean);
                    }
                });
    }

    /**
     * Loads product types with loading shown and delivers the ProductTypeBean to
     * returnProductType.
     */
    @Override
    public void getProductType(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestProductType(deviceId, businessId, employeeId, date)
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
                    public void onNext(ProductTypeBean productTypeBean) {
                        mView.stopLoading();
                        mView.returnProductType(productTypeBean);
                    }
                });
    }

    /**
     * Sends the delete request with the four arguments as given. The CommonCallBackBean reply goes
     * to returnItemFoodDelete whatever its content, so any success check on that bean is left to
     * the view.
     */
    @Override
    public void doItemFoodDelete(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestItemFoodDelete(deviceId, businessId, employeeId, date)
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
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnItemFoodDelete(commonCallBackBean);
                    }
                });
    }

    /**
     * Passes state through to requestUpdateDisable without checking it; the accepted values are
     * whatever the model and server take.
     */
    @Override
    public void doUpdateDisableFood(String deviceId, String businessId, String employeeId, String date, String state) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestUpdateDisable(deviceId, businessId, employeeId, date, state)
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
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnUpdateDisableFood(commonCallBackBean);
                    }
                });
    }

    /**
     * Mirrors doUpdateDisableFood, but calls requestUpdateOpeartingStatus and answers through
     * returnUpdateOperatingStatus.
     */
    @Override
    public void updateOperatingStatus(String deviceId, String businessId, String employeeId, String date, String state) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestUpdateOpeartingStatus(deviceId, businessId, employeeId, date, state)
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
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnUpdateOperatingStatus(commonCallBackBean);
                    }
                });
    }

    /**
     * Requests the food specification data while carrying menuAllListBean and currentPos
     * alongside. Neither is sent to the model; the subscriber captures both and hands them back
     * with the reply, so the view can tie the result to the item that asked. As captured
     * parameters they must stay effectively final in this method.
     */
    @Override
    public void getFoodsMutliType(String deviceId, String businessId, String employeeId, String date, MenuAllListBean menuAllListBean, int currentPos) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        mModel.requestFoodsMutliType(deviceId, businessId, employeeId, date)
                .subscribe(new RxSubscriber<FoodSpecificationBean>() {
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
                        // Arguments come in this order: the fetched specification first, then the
                        // caller's bean and position exactly as they were passed in. For example,
                        // a currentPos of 3 comes back as 3.
                        mView.returnFoodsMutliType(foodSpecificationBean, menuAllListBean, currentPos);
                    }
                });
    }

    /**
     * Fetches the pay modes without calling showLoading first. The reply goes to
     * returnBusinessPayMode, and failures show the same resolved error tip.
     */
    @Override
    public void getBusinessPayMode(String deviceId, String businessId, String employeeId, String date) {
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mModel.requestBusinessPayMode(deviceId, businessId, employeeId, date)
                .subscribe(new RxSubscriber<PayModeBean>() {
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
                    public void onNext(PayModeBean payModeBean) {
                        mView.stopLoading();
                        mView.returnBusinessPayMode(payModeBean);
                    }
                });
    }
}
