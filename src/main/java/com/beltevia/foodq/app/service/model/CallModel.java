/*
 * Wraps four call-related endpoints of the shared API service as Observables for the call screen:
 * a paged list of calls, acting on one call, changing a status, and a list of automatic calls.
 * Every method forwards its arguments unchanged, in the order received, and applies the same
 * SchedulersTransformer.io_main() transformer. No state is kept between calls.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.service.bean.AutoCallBean;
import com.beltevia.foodq.app.service.bean.ReCallBean;
import com.beltevia.foodq.app.service.contract.CallContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class CallModel implements CallContract.Model {

    @Override
    public Observable<ReCallBean> requestReCallList(String token, String stoken, String userId, String businessId, String pageNo) {
        return Api.getApiService().requestReCallList(token,stoken,userId,businessId,pageNo).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestCall(String token, String stoken, String userId, String CallId, String businessId) {
        // CallId names the call to act on. The result is only the common callback shape and
        // carries no call data back.
        return Api.getApiService().requestCall(token,stoken,userId,CallId,businessId).compose(SchedulersTransformer.io_main());

    }

    @Override
    public Observable<CommonCallBackBean> requestEditCall(String token, String stoken, String userId, String businessId, String Status) {
        // The interface method requestEditCall is served by the service's editCall, and Status is
        // sent as the given string.
        return Api.getApiService().editCall(token,stoken,userId,businessId,Status).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<AutoCallBean> requestAutoCall(String token, String stoken, String userId, String businessId, String Status, String pageNo, String openId) {
        // Only this method sends openId, placed after the page number.
        return Api.getApiService().requestAutoCall(token,stoken,userId,businessId,Status,pageNo,openId).compose(SchedulersTransformer.io_main());
    }
}
