/*
 * Fetches one printer's details as a PrinterInfoBean; the request carries no BUSINESS_ID, only the
 * printer ID after the token pair and USERID.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.PrinterInfoBean;
import com.beltevia.foodq.app.my.contract.PrinterContract;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class PrinterModel implements PrinterContract.Model {
    @Override
    public Observable<PrinterInfoBean> requestPrinterInfo(String TOKEN, String STOKEN, String USERID, String ID) {
        return Api.getApiService().requestPrinterInfo(TOKEN,STOKEN,USERID,ID).compose(SchedulersTransformer.io_main());
    }
}
