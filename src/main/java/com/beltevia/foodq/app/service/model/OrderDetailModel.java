/*
 * Loads one order's items and asks the service to print that order's bill again, returning each as
 * an Observable with SchedulersTransformer.io_main() applied.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.app.service.contract.OrderDetailContract;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public Observable<OrderItemBean> requestOrderDetail(String token, String stoken, String orderId, String userId, String businesId) {
        // orderId goes third, ahead of the user and business ids, following this method's own
        // parameter order.
        return Api.getApiService().requestOrderItem(token,stoken,orderId,userId,businesId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<AgainPrinterBillBean> requestAgainPrinterBill(String toke, String stoken, String userId, String orderId) {
        // Besides the credentials, only the order id is sent; no business id is passed.
        return Api.getApiService().requestAgainPrinterBill(toke,stoken,userId,orderId).compose(SchedulersTransformer.io_main());
    }
}
