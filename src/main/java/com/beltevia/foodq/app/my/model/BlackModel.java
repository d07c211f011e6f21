/*
 * Loads blacklisted orders by reusing the general order-list endpoint with a fixed status filter.
 * The three methods differ only in whether keyword and time are sent, and paging is driven
 * entirely by the PAGE_NUM and PAGE_SIZE the caller passes.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.contract.BlackContract;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class BlackModel implements BlackContract.Model {
    @Override
    public Observable<OrderListBean> requestBlackOrderList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String PAGE_NUM, String PAGE_SIZE) {
        // The filter string carries its own single quotes, so it reaches the service as
        // 'BLACKLIST' with quotes; keyword and time go as null for the unfiltered list.
        return Api.getApiService().requestOrderList(
                TOKEN, STOKEN, USERID, BUSINESS_ID, PAGE_NUM,
                PAGE_SIZE,
                "'BLACKLIST'",null,null).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestMoreBlackOrderList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String PAGE_NUM, String PAGE_SIZE) {
        // Identical to the first-page request; loading more is just this call with the next
        // PAGE_NUM, e.g. "2" after "1".
        return Api.getApiService().requestOrderList(
                TOKEN, STOKEN, USERID, BUSINESS_ID, PAGE_NUM,
                PAGE_SIZE,
                "'BLACKLIST'",null,null).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<OrderListBean> requestSerchBlackOrderList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String PAGE_NUM, String PAGE_SIZE, String keyword, String time) {
        // keyword and time take the place of the two nulls, so passing null for both sends exactly
        // the same arguments as requestBlackOrderList.
        return Api.getApiService().requestOrderList(
                TOKEN, STOKEN, USERID, BUSINESS_ID, PAGE_NUM,
                PAGE_SIZE,
                "'BLACKLIST'",keyword,time).compose(SchedulersTransformer.io_main());
    }
}
