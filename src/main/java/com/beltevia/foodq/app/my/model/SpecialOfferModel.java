/*
 * Updates a shop's special offer by SPECIAL_ID and STATUS and reads the shop's pay modes, both
 * through the shared API service with the io_main transformer.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.contract.SpecialOfferContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class SpecialOfferModel implements SpecialOfferContract.Model {
    @Override
    public Observable<CommonCallBackBean> updateSpecialOffer(String FM_TOKEN, String FM_STOKEN, String FM_USERID, String business_id, String SPECIAL_ID, String STATUS) {
        // STATUS is forwarded exactly as the caller gives it; this model neither flips nor
        // validates it.
        return Api.getApiService().requestSpecial(FM_TOKEN,FM_STOKEN,FM_USERID,business_id, SPECIAL_ID, STATUS).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<PayModeBean> requestBusinessPayMode(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        return Api.getApiService().requestBusinessPayMode(TOKEN,STOKEN,USERID,BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }
}
