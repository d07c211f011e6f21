/*
 * Fetches the business's comment list page by page for the view. getCommentList and
 * getMoreCommentList differ only in the model call and view callback they use, so the view can
 * tell a first load from a further page. Both skip silently when offline, show loading before
 * subscribing, report errors through showErrorTip, and add their Disposable to mRxManage.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.CommentBean;
import com.beltevia.foodq.app.my.contract.CommentContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class CommentPresenter extends CommentContract.Presenter {

    /**
     * Forwards pageNo and pageSize as given strings; this presenter tracks no page counter.
     */
    @Override
    public void getCommentList(String token, String stoken, String userId, String businessId, String pageNo, String pageSize) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestCommentList(token,stoken,userId,businessId,pageNo,pageSize)
                .subscribe(new RxSubscriber<CommentBean>() {
                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        mView.stopLoading();
                        // Resolves the error text from the exception's localized message through
                        // Api.httpStatusResolving.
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
                    public void onNext(CommentBean bean) {
                        // Loading is stopped here as well as in onFinished, so one request may
                        // stop it twice.
                        mView.stopLoading();
                        mView.returnCommentList(bean);
                    }
                });
    }

    /**
     * The caller must pass the next pageNo; the results go to returnMoreCommentList.
     */
    @Override
    public void getMoreCommentList(String token, String stoken, String userId, String businessId, String pageNo, String pageSize) {
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestMoreCommentList(token,stoken,userId,businessId,pageNo,pageSize)
                .subscribe(new RxSubscriber<CommentBean>() {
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
                    public void onNext(CommentBean bean) {
                        mView.stopLoading();
                        mView.returnMoreCommentList(bean);
                    }
                });
    }
}
