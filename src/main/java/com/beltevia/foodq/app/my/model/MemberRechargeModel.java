/*
 * Sends one member top-up with amount, pay mode and remark to the service's requestVipRechange
 * call; VipManagerModel.requestRecharge makes the same call in the same argument order, so the two
 * must change together.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.contract.MemberRechargeContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class MemberRechargeModel implements MemberRechargeContract.Model {
    @Override
    public Observable<CommonCallBackBean> requestRecharge(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String VIP_ID, String AMOUNT, String PAY_MODE, String REMARK) {
        return Api.getApiService().requestVipRechange(TOKEN,STOKEN,USERID,BUSINESS_ID,VIP_ID, AMOUNT,PAY_MODE,REMARK).compose(SchedulersTransformer.io_main());
    }
}
