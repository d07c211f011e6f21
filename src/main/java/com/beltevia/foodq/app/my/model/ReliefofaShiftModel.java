/*
 * Serves three relief calls: a paged, STATUS-filtered list of relief records, one record's details
 * by ID, and a print request over a time range. All three go through the shared API service with
 * arguments forwarded unchanged and the io_main transformer applied.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.app.my.bean.ReliefInfoBean;
import com.beltevia.foodq.app.my.contract.ReliefofaShiftContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class ReliefofaShiftModel implements ReliefofaShiftContract.Model {
    @Override
    public Observable<ReliefBean> getReliefList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String STATUS, String PAGE_NUM, String PAGE_SIZE) {
        // The list comes from the service's seven-argument requestFoodSpecification overload,
        // which returns ReliefBean; SpecificationModel calls a four-argument overload of that
        // name.
        return Api.getApiService().requestFoodSpecification(TOKEN,STOKEN,USERID,BUSINESS_ID,STATUS,  PAGE_NUM,  PAGE_SIZE).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> getPrinterRelief (String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String START_TM, String END_TM, String PRINT_MODELS, String PRINT_TYPE, String HISTORY_ORDERS, String SELL_ORDERS) {

        // START_TM, END_TM and every print option are plain Strings passed as given; no range
        // check happens here, so a start after the end reaches the server unchanged.
        return Api.getApiService().requestPrinterRelief(TOKEN,STOKEN,USERID,BUSINESS_ID,START_TM,END_TM,PRINT_MODELS,PRINT_TYPE,HISTORY_ORDERS,SELL_ORDERS).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<ReliefInfoBean> getReliefInfo(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String ID) {
        return Api.getApiService().requestReliefInfo(TOKEN,STOKEN,USERID,BUSINESS_ID,ID).compose(SchedulersTransformer.io_main());
    }
}
