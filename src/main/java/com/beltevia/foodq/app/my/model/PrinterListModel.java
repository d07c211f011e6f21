/*
 * Requests the printer list for the shop identified by BUSINESS_ID, forwarding the token pair and
 * USERID unchanged and composing the result with the shared io_main transformer.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.PrinterListBean;
import com.beltevia.foodq.app.my.contract.PrinterListContract;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class PrinterListModel implements PrinterListContract.Model {
    @Override
    public Observable<PrinterListBean> requestPrinterList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        return Api.getApiService().requestPrinterList(TOKEN,STOKEN,USERID,BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }
}
