/*
 * Declares the view, model and presenter roles for a paged list of business users, updating a user
 * and deleting one. The list and delete requests emit their own bean types and the update emits
 * CommonCallBackBean, each delivered through a matching View callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.BusinessUserListBean;
import com.beltevia.foodq.app.my.bean.DelectBusinessUserBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface UserBusinessContract {
    interface View extends BaseView {
        void returnBusinessUserList(BusinessUserListBean bean);

        void returnUpdateBusinessUser(CommonCallBackBean bean);

        void returnDelectBusinessUser(DelectBusinessUserBean bean);
    }

    interface Model extends BaseModel {
        Observable<BusinessUserListBean> requestBusinessUserList(String businessId, String userId, String token, String pageNum);

        /**
         * Updating takes the same AddBusinessUserBean that AddUserBusinessContract's update
         * request uses.
         */
        Observable<CommonCallBackBean> requestUpdateBusinessUser(AddBusinessUserBean bean);

        /**
         * Deletion keeps the acting user's userId and token separate from userIdTarget, the user
         * being removed.
         */
        Observable<DelectBusinessUserBean> requestDelectBusinessUser(String businessId, String userId, String token, String userIdTarget);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBusinessUserList(String businessId, String userId, String token, String pageNum);

        public abstract void doUpdateBusinessUser(AddBusinessUserBean bean);

        public abstract void doDelectBusinessUser(String businessId, String userId, String token, String userIdTarget);
    }
}
