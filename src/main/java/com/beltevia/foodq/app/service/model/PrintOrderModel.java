/*
 * Pages through the order list used for printing. Both methods make the identical service call, so
 * a first load and a further load differ only in the pageNo the caller supplies.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.service.contract.PrintOrderContarct;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class PrintOrderModel implements PrintOrderContarct.Model {

    @Override
    public Observable<OrderListBean> requestPrintOrderList(String token, String stoken, String userId, String businessId, String pageNo, String pageSize) {
        return Api.getApiService().requestPrintOrderList(token,stoken,userId,businessId,pageNo,pageSize).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestMorePrintOrderList(String token, String stoken, String userId, String businessId, String pageNo, String pageSize) {
        // Makes the same request as requestPrintOrderList. The caller advances pageNo, and this
        // model keeps no page counter.
        return Api.getApiService().requestPrintOrderList(token,stoken,userId,businessId,pageNo,pageSize).compose(SchedulersTransformer.io_main());
    }
}
