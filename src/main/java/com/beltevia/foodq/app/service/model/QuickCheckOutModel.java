/*
 * Supports quick checkout: it lists a business's tables, lists the orders on one table, reprints
 * an order's bill and cancels an order. Each method forwards its arguments to the shared API
 * service and applies SchedulersTransformer.io_main(). The last three requests match
 * QuickOrderListModel call for call.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.BusinessTableListBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.app.service.contract.QuickCheckOutContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class QuickCheckOutModel implements QuickCheckOutContract.Model {
    @Override
    public Observable<BusinessTableListBean> requestBusinessTableList(String token, String stoken, String userId, String businessId) {
        // Takes no table id and returns the business's tables as a BusinessTableListBean.
        return Api.getApiService().requestBusinessTableList(token,stoken,userId,businessId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<TableOrderListBean> requestTableOrderList(String token, String stoken, String userId, String businessId, String tableId) {
        // tableId is sent last, after the business id.
        return Api.getApiService().requestTableOrderList(token,stoken,userId,businessId,tableId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<AgainPrinterBillBean> requestAgainPrinterBill(String toke, String stoken, String userId, String orderId) {
        // Reprinting sends only the order id besides the credentials; no business id is passed.
        return Api.getApiService().requestAgainPrinterBill(toke,stoken,userId,orderId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestOrderCancel(String token, String stoken, String userId, String orderId) {
        // Cancelling uses the service's requestOrderCencal and reports back through a common
        // callback.
        return Api.getApiService().requestOrderCencal(token,stoken,userId,orderId).compose(SchedulersTransformer.io_main());
    }
}
