/*
 * Sends the settings screen's server requests: Wi-Fi credentials, several switch values, an
 * account change uploaded as multipart parts, business time, online and offline status, and
 * reading or changing a status through one shared model call. Every method has the same guard and
 * subscription shape. It returns early when Utils.isNetwork reports no connection, shows loading
 * and subscribes to the model's observable. It keeps the Disposable in mRxManage and passes the
 * result to a matching return method on the view. Errors clear loading and show the text
 * Api.httpStatusResolving makes from the exception's localized message. The methods keep no state
 * of their own; view, model, context and mRxManage come from SettingContract.Presenter.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.SwitchWaiMaiBean;
import com.beltevia.foodq.app.my.bean.UpdateWaiMaiBean;
import com.beltevia.foodq.app.my.contract.SettingContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class SettingPresenter extends SettingContract.Presenter {
    /**
     * Passes business, user, token and key along with the network's ssid and password; the
     * password is forwarded as given, with no checks here.
     */
    @Override
    public void setBusinessWifi(String business_id, String user_id, String token, String key, String ssid, String password) {
        // When offline, return before showLoading, so the screen gets neither spinner nor error
        // tip and the setting is not sent.
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestSetWifi(business_id,user_id,token,key,ssid,password).subscribe(new RxSubscriber<CommonCallBackBean>() {
            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so whatever RxSubscriber does with errors still
                // happens before the view is updated.
                super.onError(e);
                mView.stopLoading();
               mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
            }

            @Override
            public void onFinished() {
                // onFinished also stops loading, so stopLoading can run twice for one reply (here
                // and in onNext) and the view must tolerate repeats.
                mView.stopLoading();
            }

            @Override
            public void getDisposable(Disposable d) {
                // The Disposable is held only by mRxManage; dropping this line would leave no
                // handle to cancel the request.
                mRxManage.add(d);
            }

            @Override
            public void onNext(CommonCallBackBean commonCallBackBean) {
                mView.stopLoading();
                mView.returnSetWifi(commonCallBackBean);
            }
        });
    }

    /**
     * Sends the play value together with the sale and business ids, the token and the user id.
     */
    @Override
    public void setSwitchConfirm(String business_id, String sale_id, String play, String token, String user_id) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestSwitchConfirm(business_id,sale_id,play,token,user_id).subscribe(new RxSubscriber<CommonCallBackBean>() {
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

            // Unlike its siblings, this onNext does not call stopLoading itself; the spinner is
            // cleared here only by onFinished or onError.
            @Override
            public void onNext(CommonCallBackBean commonCallBackBean) {
                mView.returnSwitchConfirm(commonCallBackBean);
            }
        });
    }

    /**
     * Forwards pack_id with the sale and business ids; the reply goes to returnSwitchPackge.
     */
    @Override
    public void setSwitchPackge(String business_id, String sale_id, String pack_id, String token, String user_id) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestSwitchPackge(business_id,sale_id,pack_id,token,user_id).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                mView.returnSwitchPackge(commonCallBackBean);
            }
        });
    }

    /**
     * The caller builds the multipart parts; the presenter neither checks nor reorders the list,
     * so an empty list is passed on too.
     */
    @Override
    public void setSwitchAccount(List<MultipartBody.Part> partList) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestSwitchAccount(partList).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                mView.returnSwitchAccount(commonCallBackBean);
            }
        });
    }

    /**
     * business_time is forwarded unchanged, so any formatting must already be done by the caller.
     */
    @Override
    public void setEditTime(String business_id, String business_time, String sale_id, String token, String user_id) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestEditTime(business_id,business_time,sale_id,token,user_id).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                mView.returnEditTime(commonCallBackBean);
            }
        });
    }

    /**
     * Only sale_id and user_id are sent here, with no token or business id, and the reply is a
     * SwitchWaiMaiBean rather than the common callback bean.
     */
    @Override
    public void setWaiMaiInfo(String sale_id, String user_id) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestWaiMaiInfo(sale_id,user_id).subscribe(new RxSubscriber<SwitchWaiMaiBean>() {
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
            public void onNext(SwitchWaiMaiBean switchWaiMaiBean) {
                mView.stopLoading();
                mView.returnWaiMaiInfo(switchWaiMaiBean);
            }
        });
    }

    @Override
    public void setUpdateWaimaiStatus(String sale_id, String user_id, String business_id, String status) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        // Shares requestUpdateWaimai with getWaiMaiStatus; here the fourth argument is fixed to
        // "edit" and status is the caller's value, and the reply goes to returnUpdateWaimaiStatus.
        mModel.requestUpdateWaimai(sale_id,user_id,business_id,"edit",status).subscribe(new RxSubscriber<UpdateWaiMaiBean>() {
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
            public void onNext(UpdateWaiMaiBean updateWaiMaiBean) {
                mView.stopLoading();
                mView.returnUpdateWaimaiStatus(updateWaiMaiBean);
            }
        });
    }

    /**
     * dinein and takeout travel together in one request; the presenter passes both through without
     * combining or checking them.
     */
    @Override
    public void setSwitchOnLineStatus(String business_id, String sale_id, String dinein, String takeout, String user_id, String token) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestSwitchOnLineStatus(business_id,sale_id,dinein,takeout,user_id,token).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                mView.returnSwitchOnLineStatus(commonCallBackBean);
            }
        });
    }

    /**
     * offlineType and its description offlineTypeDes are forwarded together as given; nothing here
     * ties one to the other.
     */
    @Override
    public void setSwitchOffLineStatus(String saleId, String userId, String businessId, String offlineType, String offlineTypeDes) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        mModel.requestSwitchOffLineStatus(saleId,userId,businessId,offlineType,offlineTypeDes).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                mView.returnSwitchOffLineStatus(commonCallBackBean);
            }
        });
    }

    @Override
    public void getWaiMaiStatus(String sale_id, String user_id, String business_id) {
        if(!Utils.isNetwork(mContext)){return;}
        mView.showLoading();
        // Same model call as setUpdateWaimaiStatus but with "cha" and an empty status string. The
        // reply routes to returnWaiMaiStatus, so the view tells the two replies apart by callback,
        // not by bean type.
        mModel.requestUpdateWaimai(sale_id,user_id,business_id,"cha","").subscribe(new RxSubscriber<UpdateWaiMaiBean>() {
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
            public void onNext(UpdateWaiMaiBean updateWaiMaiBean) {
                mView.stopLoading();
                mView.returnWaiMaiStatus(updateWaiMaiBean);
            }
        });
    }
}
