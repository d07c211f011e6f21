/*
 * Covers a paged, status-filtered message list and changing one message's status. The Presenter
 * methods have exactly the Model names and parameter lists. The View gets a MessageListBean
 * through returnMessageList and a CommonCallBackBean through returnUpdateMsgStatus.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.service.bean.MessageListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface MessageContract {

    interface Model extends BaseModel {

        /**
         * page, pageSize and status are plain Strings, and this signature sets no paging defaults
         * or allowed status values.
         */
        Observable<MessageListBean> requestMessageList(String shopId, String userId, String token, String page, String pageSize, String status);

        Observable<CommonCallBackBean> requestUpdateMessageStatus(String shopId, String userId, String token, String messageId, String status);
    }

    interface View extends BaseView {
        void returnMessageList(MessageListBean data);

        void returnUpdateMsgStatus(CommonCallBackBean data);
    }

    public abstract static class Presenter extends BasePresenter<MessageContract.View, MessageContract.Model> {
        public abstract void requestMessageList(String shopId, String userId, String token, String page, String pageSize, String status);

        public abstract void requestUpdateMessageStatus(String shopId, String userId, String token, String messageId, String status);

    }

}
