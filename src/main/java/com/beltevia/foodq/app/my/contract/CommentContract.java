/*
 * Declares the view, model and presenter roles for a paged list of comments. It has a first-page
 * request and a further-page request that take identical parameters and both emit CommentBean.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.CommentBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface CommentContract {
    interface View extends BaseView {
        void returnCommentList(CommentBean bean);

        /**
         * This callback is separate from returnCommentList so the view knows whether a result
         * answers the first load or a later page, since the bean type cannot tell them apart.
         */
        void returnMoreCommentList(CommentBean bean);
    }

    interface Model extends BaseModel {
        Observable<CommentBean> requestCommentList(String businessId, String userId, String token, String pageNum, String pageSize, String withoutState);

        Observable<CommentBean> requestMoreCommentList(String businessId, String userId, String token, String pageNum, String pageSize, String withoutState);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCommentList(String businessId, String userId, String token, String pageNum, String pageSize, String withoutState);

        public abstract void getMoreCommentList(String businessId, String userId, String token, String pageNum, String pageSize, String withoutState);
    }
}
