/*
 * Drives the VIP management screen through its contract presenter: the VIP list, the recharge list
 * and recharge deletion, VIP creation and editing, recharge entry, the record list and the level
 * list. Every method follows one sequence. It returns silently when Utils.isNetwork reports no
 * connection, calls mView.showLoading, subscribes an RxSubscriber to the matching mModel request
 * and stores its Disposable in mRxManage. On success the callback stops loading and hands the bean
 * to the view's matching return method. On failure it runs the base handler, stops loading and
 * shows the text that Api.httpStatusResolving derives from the exception message. Parameters are
 * plain strings passed through in the exact order the model method expects, and nothing here
 * validates them.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.app.my.contract.VipManagerContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class VipManagerPresenter extends VipManagerContract.Presenter {

    /**
     * Requests the VIP list for the given ids and role with phone and keyword as extra inputs, and
     * forwards lastTime unchanged.
     */
    @Override
    public void getVipList(String vipId, String userId, String phone, String keyword, String role, String lastTime) {
        // Returning here skips showLoading, so an offline call leaves the view untouched and sends
        // no callback.
        if (!Utils.isNetwork((mContext))) {
            return;
        }
//        获取会员列表
        mView.showLoading();
        // The six strings go to requestVipList in the same order they arrive, so swapping two
        // arguments here would send the wrong field without any compile error.
        mModel.requestVipList(vipId, userId, phone, keyword, role, lastTime)
                .subscribe(new RxSubscriber<VipListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base subscriber's handling happens
                        // before the view sees the error.
                        super.onError(e);
                        mView.stopLoading();
                        // The exception's localized message and mContext go to
                        // Api.httpStatusResolving, and the text it returns is what the view shows.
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
                    public void onNext(VipListBean vipListBean) {
                        // stopLoading runs here and again in onFinished, so the view must accept
                        // the repeated call.
                        mView.stopLoading();
                        mView.returnVipList(vipListBean);
                    }
                });
    }

    /**
     * Lists the recharges for the VIP given by vipUserId, passing rechargeTime and lastTime
     * through to the model unchanged.
     */
    @Override
    public void getVipRechargeList(String vipId, String userId, String userRole, String vipUserId, String rechargeTime, String lastTime) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }

        mView.showLoading();
        mModel.requestVipRechargeList(vipId, userId, userRole, vipUserId, rechargeTime, lastTime)
                .subscribe(new RxSubscriber<VipRechargeListBean>() {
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
                    public void onNext(VipRechargeListBean vipRechargeListBean) {
                        mView.stopLoading();
                        mView.returnVipRechargeList(vipRechargeListBean);
                    }
                });
    }

    /**
     * Deletes a single recharge entry chosen by rechargeId and reports success with a
     * CommonCallBackBean through returnVipRechargeDelete.
     */
    @Override
    public void getVipRechargeDelete(String vipId, String userId, String userRole, String rechargeId) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }

        mView.showLoading();
        mModel.requestVipRechargeDelete(vipId, userId, userRole, rechargeId)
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
                    public void getDisposable(Disposable disposable) {
                        mRxManage.add(disposable);
                    }

                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnVipRechargeDelete(commonCallBackBean);
                    }
                });
    }

    /**
     * Creates a VIP from ten string fields, including cardNo, phone, vipLevel and money, passed to
     * requestSaveVip in the same order.
     */
    @Override
    public void saveVip(String vipId, String userId, String userRole, String cardNo, String phone, String vipLevel,
                        String name, String gender, String birthday, String money) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }
        mView.showLoading();
        mModel.requestSaveVip(vipId, userId, userRole, cardNo, phone, vipLevel, name, gender, birthday, money)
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
                    public void getDisposable(Disposable disposable) {
                        // This Disposable joins those of the other methods in mRxManage, so all of
                        // this presenter's subscriptions are held in one place.
                        mRxManage.add(disposable);
                    }

                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnSaveVip(commonCallBackBean);
                    }
                });
    }

    /**
     * Sends id, rechargeType and money with the caller's ids and role to requestSaveVipRecharge,
     * and reports the CommonCallBackBean through returnSaveVipRecharge.
     */
    @Override
    public void saveVipRecharge(String vipId, String userId, String userRole, String id, String rechargeType, String money) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }
        mView.showLoading();
        mModel.requestSaveVipRecharge(vipId, userId, userRole, id, rechargeType, money).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
                mView.returnSaveVipRecharge(commonCallBackBean);
            }
        });
    }

    /**
     * Fetches the record list. In this signature vipUserId comes before userRole, unlike
     * getVipRechargeList, and requestRecordList receives the same order, so callers must match it.
     */
    @Override
    public void getRecordList(String vipId, String userId, String vipUserId, String userRole, String lastTime, String shopId, String rechargeTime) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }
        mView.showLoading();
        mModel.requestRecordList(vipId, userId, vipUserId, userRole, lastTime, shopId, rechargeTime)
                .subscribe(new RxSubscriber<VipRecordListBean>() {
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
                    public void onNext(VipRecordListBean vipRecordListBean) {
                        mView.stopLoading();
                        mView.returnRecordList(vipRecordListBean);
                    }
                });
    }

    /**
     * Sends a recharge for vipUserId with money, separate payCash and payWechat values, and
     * shopId. Unlike the other methods in this class, it takes no role argument.
     */
    @Override
    public void getRecharge(String vipId, String userId, String vipUserId, String rechargeTime, String money,
                            String payCash, String payWechat, String shopId) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }

        mView.showLoading();
        // payCash, payWechat and money are forwarded as given, and this presenter does not compare
        // them with each other.
        mModel.requestRecharge(vipId, userId, vipUserId, rechargeTime, money, payCash, payWechat, shopId)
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
                    public void getDisposable(Disposable disposable) {
                        mRxManage.add(disposable);
                    }

                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnRecharge(commonCallBackBean);
                    }
                });
    }

    /**
     * Edits an existing VIP selected by vipUserId. Unlike saveVip, it carries no phone or money,
     * so this path never sends those fields.
     */
    @Override
    public void getEditVip(String vipId, String userId, String userRole, String vipUserId, String cardNo,
                           String vipLevel, String name, String gender, String birthday) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }

        mView.showLoading();
        mModel.requestEditVip(vipId, userId, userRole, vipUserId, cardNo, vipLevel, name, gender, birthday)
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
                    public void getDisposable(Disposable disposable) {
                        mRxManage.add(disposable);
                    }

                    @Override
                    public void onNext(CommonCallBackBean commonCallBackBean) {
                        mView.stopLoading();
                        mView.returnEditVip(commonCallBackBean);
                    }
                });
    }

    /**
     * Loads the level list as an AssLevelBean for the view's returnAssLevelList, forwarding
     * lastTime unchanged.
     */
    @Override
    public void getAssLevelList(String vipId, String userId, String userRole, String lastTime) {
        if (!Utils.isNetwork((mContext))) {
            return;
        }

        mView.showLoading();
        mModel.requestAssLevelList(vipId, userId, userRole, lastTime)
                .subscribe(new RxSubscriber<AssLevelBean>() {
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
                    public void onNext(AssLevelBean assLevelBean) {
                        mView.stopLoading();
                        mView.returnAssLevelList(assLevelBean);
                    }
                });
    }
}
