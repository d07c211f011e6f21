/*
 * Wraps the checkout screen's server calls: loading one order's items, getting a business code or
 * an Alipay code for an order, settling the order with a pay mode and tips, and the no-checkout
 * request. Each method passes its arguments unchanged to the matching Api.getApiService() call. It
 * then applies SchedulersTransformer.io_main() and returns the Observable.
 */
package com.beltevia.foodq.app.order.model;

import com.beltevia.foodq.app.order.bean.BusinessCodeBean;
import com.beltevia.foodq.app.order.contract.CheckOutContract;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class CheckOutModel implements CheckOutContract.Model {

    @Override
    public Observable<OrderItemBean> requestOrder(String token, String stoken, String phone, String businessId, String orderId) {
        return Api.getApiService()
                .requestOrderItem(token, stoken, phone, businessId, orderId)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<BusinessCodeBean> requestBusinessCode(String token, String stoken, String phone, String businessId, String orderId) {
        return Api.getApiService()
                .requestBusinessCode(token, stoken, phone, businessId, orderId)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<BusinessCodeBean> requestAlipayCode(String token, String stoken, String phone, String businessId, String orderId) {
        return Api.getApiService()
                .requestAlipayCode(token, stoken, phone, businessId, orderId)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestCheckOutOrder(String token, String stoken, String phone, String businessId, String orderId, String payMode, String tips) {
        // payMode and tips are sent as the strings given; nothing here checks or converts them.
        return Api.getApiService()
                .requestCheckOutOrder(token, stoken, phone, businessId, orderId, payMode, tips)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestNoCheck(String token, String stoken, String phone, String businessId, String orderId) {
        // requestNoCheck forwards to requestNoCheckOutOrder with the same five arguments.
        return Api.getApiService()
                .requestNoCheckOutOrder(token,stoken,phone,businessId,orderId)
                .compose(SchedulersTransformer.io_main());
    }
}
