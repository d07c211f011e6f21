/*
 * Loads the store's message list and updates one message's status for the view, using the shared
 * offline check, loading indicator, mRxManage registration and error-tip handling. msg_status is
 * an argument to both requests, and page is forwarded to the list request as a string with no
 * bounds check here.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.service.bean.MessageListBean;
import com.beltevia.foodq.app.service.contract.MessageContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class MessagePresenter extends MessageContract.Presenter {
    @Override
    public void requestMessageList(String usercode, String token, String storecode, String msg_status, String page, String lang) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        // The presenter tracks no paging; the caller supplies page on every request and must merge
        // results itself if it keeps earlier pages.
        mModel.requestMessageList(usercode,token,storecode,msg_status,page,lang).subscribe(new RxSubscriber<MessageListBean>() {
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
            public void onNext(MessageListBean bean) {
                mView.stopLoading();
                mView.returnMessageList(bean);
            }
        });
    }

    @Override
    public void requestUpdateMessageStatus(String usercode, String token, String storecode, String msg_status, String msg_id) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        // A status change returns a CommonCallBackBean rather than a refreshed list, so the view
        // has to call requestMessageList again if it needs updated rows.
        mModel.requestUpdateMessageStatus(usercode,token,storecode,msg_status,msg_id).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void onNext(CommonCallBackBean bean) {
                mView.stopLoading();
                mView.returnUpdateMsgStatus(bean);
            }
        });
    }
}
