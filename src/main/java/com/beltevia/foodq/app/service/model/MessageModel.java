/*
 * Fetches a page of messages and updates the status of one message by id through the shared API
 * service, applying SchedulersTransformer.io_main() to each.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.service.bean.MessageListBean;
import com.beltevia.foodq.app.service.contract.MessageContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class MessageModel implements MessageContract.Model {
    @Override
    public Observable<MessageListBean> requestMessageList(String token, String stoken, String userId, String businessId,String pageNo,String pageSize) {
        // The status argument is fixed at "UNREAD" on every call, so callers choose only the page
        // number and page size.
        return Api.getApiService().requestMessageList(token,stoken,userId,businessId,pageNo,pageSize,"UNREAD").compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateMessageStatus(String token, String stoken, String userId, String businessId,String msgId) {
        // msgId picks the one message whose status the service updates, and the result is a common
        // callback.
        return Api.getApiService().requestUpdateMsgStatus(token,stoken,userId,businessId,msgId).compose(SchedulersTransformer.io_main());
    }
}
