/*
 * Builds the server requests for the change-table screen: the paged order list, moving an order
 * from one table to another, searching orders by table, and fetching the table list. Each method
 * forwards its arguments to one Api.getApiService() call and composes it with
 * SchedulersTransformer.io_main() before returning the Observable.
 */
package com.beltevia.foodq.app.order.model;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.ChangeTableContract;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class ChangeTableModel implements ChangeTableContract.Model {

    @Override
    public Observable<OrderListBean> requestChangeTableList(String token, String stoken, String phone, String businessId, String page, String Size) {
        // The first-page request passes "3" as the last argument, while requestMoreChangeTableList
        // passes null there, so the two calls differ in more than the page.
        return Api.getApiService()
                .requestOrderByHour(token, stoken, phone, businessId, page, Size,"3")
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestMoreChangeTableList(String token, String stoken, String phone, String businessId, String page, String Size) {
        return Api.getApiService()
                .requestOrderByHour(token, stoken, phone, businessId, page, Size,null)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestChangeTable(String token, String stoken, String phone, String businessId, String order_id, String formTableNo, String toTableNo) {
        return Api.getApiService().requestChangeTable(token,stoken,phone,businessId,order_id,formTableNo,toTableNo)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestChangeTableListByTable(String token, String stoken, String phone, String business_id, String page, String pageSize, String key) {
        // Table search filters on both OUTSTANDING and CHECKEDOUT, written as a quoted,
        // comma-joined list as in OrderModel.
        return Api.getApiService().requestOrderByTable(token, stoken, phone, business_id, page, pageSize, key,
                "'OUTSTANDING','CHECKEDOUT'")
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<TableListBean> doChoiceTable(String token, String stoken, String business_id, String phone) {
        // Arguments arrive as business_id, phone but are forwarded in the order phone,
        // business_id.
        return Api.getApiService()
                .requestTableList(token,stoken,phone,business_id)
                .compose(SchedulersTransformer.io_main());
    }
}
