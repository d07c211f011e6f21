/*
 * Supplies the order-list and order-action requests for OrderPresenter: each method picks an
 * Api.getApiService() endpoint, fills in fixed arguments and composes it with
 * SchedulersTransformer.io_main(). Most list methods go through requestOrderList. They differ in
 * the status filter, a quoted comma-separated list or null, and in whether a date and a search key
 * are passed. Table searches use requestOrderByTable with a status filter. requestReturnOrder
 * chooses between two endpoints from a stored agent_type value.
 */
package com.beltevia.foodq.app.order.model;

import android.text.TextUtils;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.OrderContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;

import io.reactivex.Observable;

public class OrderModel implements OrderContract.Model {


    @Override
    public Observable<OrderListBean> requestHistoryOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize, String date) {
        // History covers CHECKEDOUT and BLACKLIST for the given date, with no search key.
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, "'CHECKEDOUT','BLACKLIST'",date,null)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestOutStandingOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize, String date) {
        // The first page sends the date; requestMoreOutStandingOrderList sends the same status
        // with date null.
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, "'OUTSTANDING'",date,null)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestAllOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize, String date,String searchKey) {
        // Status is null here; requestSerchAllOrderList and requestMoreAllOrderList build the
        // identical call.
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, null,date,searchKey)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestOutStandingOrderListByTable(String token, String stoken, String phone, String business_id, String page, String pageSize, String tableNo) {
        // The table number goes before the status filter, which is OUTSTANDING only.
        return Api.getApiService()
                .requestOrderByTable(token, stoken, phone, business_id, page, pageSize, tableNo, "'OUTSTANDING'")
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestHistoryOrderListByTable(String token, String stoken, String phone, String business_id, String page, String pageSize, String tableNo) {
        // Only CHECKEDOUT here, unlike the history list, which also includes BLACKLIST.
        return Api.getApiService()
                .requestOrderByTable(token, stoken, phone, business_id, page, pageSize, tableNo, "'CHECKEDOUT'")
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestMoreHistoryOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize) {
        // Load-more for history keeps the status filter but passes date and search key as null.
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, "'CHECKEDOUT','BLACKLIST'",null,null)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestSearchHistoryOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize, String date,String searchKey) {
        // History search keeps both the date and the searchKey.
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, "'CHECKEDOUT','BLACKLIST'",date,searchKey)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestMoreOutStandingOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize) {
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, "'OUTSTANDING'",null,null)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestSerchAllOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize, String date,String searchKey) {
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, null,date,searchKey)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestMoreAllOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize, String date,String searchKey) {
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, null,date,searchKey)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestOrderCancel(String token, String stoken, String phone, String order_id) {
        // Cancel and reprint send only the order id besides the credentials, with no business_id.
        return Api.getApiService()
                .requestOrderCencal(token, stoken, phone, order_id)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<AgainPrinterBillBean> requestAgainPrinterBill(String token, String stoken, String phone, String order_id) {
        return Api.getApiService()
                .requestAgainPrinterBill(token, stoken, phone, order_id)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestOrderList(String token, String stoken, String phone, String business_id, String page, String pageSize, String status, String order_date, String search_key) {
        // Plain passthrough that lets the caller choose status, date and search key.
        return Api.getApiService()
                .requestOrderList(token, stoken, phone, business_id, page, pageSize, status, order_date, search_key)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestConfirmOrder(String token, String stoken, String phone, String business_id, String order_id, String notify_id) {
        return Api.getApiService()
                .requestConfirmOrder(token, stoken, phone, business_id, order_id, notify_id)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestReturnOrder(String token, String stoken, String phone, String order_id) {
        // A missing agent_type reads as "", which counts as not "KT" below.
        String type = (String) S.get("agent_type","");
        L.e("type ==== ==== =="+type);
        // The DC endpoint is used when token is empty or agent_type is anything but "KT"; only a
        // non-empty token together with agent_type "KT" reaches requestReturnOrder. Example: token
        // "abc" with type "" goes to requestReturnOrderDC.
        if (TextUtils.isEmpty(token)||!TextUtils.equals(type,"KT")){
            return Api.getApiService()
                    .requestReturnOrderDC(token, stoken, phone, order_id)
                    .compose(SchedulersTransformer.io_main());
        }else {
            return Api.getApiService()
                    .requestReturnOrder(token, stoken, phone, order_id)
                    .compose(SchedulersTransformer.io_main());
        }

    }


}
