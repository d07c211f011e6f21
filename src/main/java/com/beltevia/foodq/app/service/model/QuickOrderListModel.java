/*
 * Lists the orders on one table, reprints a bill and cancels an order, each through the shared API
 * service with SchedulersTransformer.io_main() applied. Its three methods make the same service
 * calls with the same arguments as the matching methods in QuickCheckOutModel. A change to one of
 * those endpoints' arguments therefore has to be made in both classes.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.app.service.contract.QuickOrderListContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class QuickOrderListModel implements QuickOrderListContract.Model {
    @Override
    public Observable<TableOrderListBean> requestTableOrderList(String token, String stoken, String userId, String businessId, String tableId) {
        // The table id is sent last, after the business id.
        return Api.getApiService().requestTableOrderList(token,stoken,userId,businessId,tableId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<AgainPrinterBillBean> requestAgainPrinterBill(String toke, String stoken, String userId, String orderId) {
        // toke carries the token and is passed first, as in the other models.
        return Api.getApiService().requestAgainPrinterBill(toke,stoken,userId,orderId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestOrderCancel(String token, String stoken, String userId, String orderId) {
        // Only the order id and credentials are sent; no business or table id is passed.
        return Api.getApiService().requestOrderCencal(token,stoken,userId,orderId).compose(SchedulersTransformer.io_main());
    }
}
