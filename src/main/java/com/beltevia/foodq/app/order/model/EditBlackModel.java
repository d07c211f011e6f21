/*
 * Sends the requestAddBlack call for a customer phone under a business, with
 * SchedulersTransformer.io_main() applied.
 */
package com.beltevia.foodq.app.order.model;

import com.beltevia.foodq.app.order.contract.EditBlackContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class EditBlackModel implements EditBlackContract.Model {

    @Override
    public Observable<CommonCallBackBean> requestAddBlack(String token, String stoken, String phone, String businessId, String custPhone) {
        return Api.getApiService().requestAddBlack(token, stoken, phone, businessId, custPhone)
                .compose(SchedulersTransformer.io_main());
    }
}
