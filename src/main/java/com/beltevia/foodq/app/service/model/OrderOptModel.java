/*
 * Loads an order's items and sends a returned-dish request for one food in that order, both
 * through the shared API service with SchedulersTransformer.io_main() applied.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.app.service.contract.OrderOptContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class OrderOptModel implements OrderOptContract.Model {
    @Override
    public Observable<OrderItemBean> requestOrderItem(String token, String stoken, String userId, String businessId,String orderId) {
        // Arguments go through in this method's order: user id, business id, then order id.
        return Api.getApiService().requestOrderItem(token,stoken,userId,businessId,orderId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestReturnFood(String token, String stoken, String userId, String businessId, String orderId, String foodId, String reason) {
        // Names both the order and the food being returned, plus a free-text reason passed as
        // given.
        return Api.getApiService().requestReturnFood(token,stoken,userId,businessId,orderId,foodId,reason).compose(SchedulersTransformer.io_main());
    }
}
