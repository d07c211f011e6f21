/*
 * Runs four call-queue requests for the view: the re-call list, a call by bill number, an edit of
 * an existing call, and an automatic call for a table. Every method follows the same path: return
 * silently when Utils.isNetwork reports no connection, show the loading state, subscribe to the
 * matching mModel observable, then pass the bean to the view's returnX callback or a resolved
 * error text to showErrorTip. The view, model, context and mRxManage come from
 * CallContract.Presenter. The presenter keeps no per-request state, so overlapping requests share
 * one loading indicator and whichever ends first hides it.
 */
package com.beltevia.foodq.app.service.presenter;

import com.beltevia.foodq.app.service.bean.AutoCallBean;
import com.beltevia.foodq.app.service.bean.ReCallBean;
import com.beltevia.foodq.app.service.contract.CallContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class CallPresenter extends CallContract.Presenter {
    @Override
    public void getReCallList(String usercode, String token, String storecode, String termid, String lang) {
        // When offline the method returns before showLoading, so the view gets neither a loading
        // state nor any callback for this request.
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestReCallList(usercode,token,storecode,termid,lang).subscribe(new RxSubscriber<ReCallBean>() {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's handling runs first; the error's localized message, which
                // can be null for a Throwable built without one, is then turned into display text
                // by Api.httpStatusResolving with the current context.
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
                // Handing the Disposable to mRxManage keeps this subscription with the presenter's
                // other subscriptions rather than dropping the reference here.
                mRxManage.add(d);
            }

            @Override
            public void onNext(ReCallBean s) {
                // stopLoading can run twice for one request, here and again in onFinished, so the
                // view's implementation must accept repeated calls.
                mView.stopLoading();
                mView.returnReCallList(s);
            }
        });
    }

    @Override
    public void getCall(String usercode, String token, String storecode, String termid, String bill_no) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestCall(usercode,token,storecode,termid,bill_no).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void onNext(CommonCallBackBean s) {
                mView.stopLoading();
                mView.returnCall(s);
            }
        });
    }

    @Override
    public void getEditCall(String usercode, String token, String call_id, String termid, String call_no) {
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestEditCall(usercode,token,call_id,termid,call_no).subscribe(new RxSubscriber<CommonCallBackBean>() {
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
            public void onNext(CommonCallBackBean s) {
                mView.stopLoading();
                mView.returnEditCall(s);
            }
        });
    }

    @Override
    public void getAutoCall(String usercode, String token, String storecode, String termid, String table_id, String openpwd, String lang) {
        // table_id and openpwd go to requestAutoCall untouched; no argument is checked here, so
        // empty strings are sent as they are.
        if (!Utils.isNetwork(mContext)) return;
        mView.showLoading();
        mModel.requestAutoCall(usercode,token,storecode,termid,table_id,openpwd,lang).subscribe(new RxSubscriber<AutoCallBean>() {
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
            public void onNext(AutoCallBean s) {
                mView.stopLoading();
                mView.returnAutoCall(s);
            }
        });
    }
}
