/*
 * Lists a shop's business users, updates one from an AddBusinessUserBean, and sends a delete
 * request, each via the shared API service with the io_main transformer applied.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.BusinessUserListBean;
import com.beltevia.foodq.app.my.bean.DelectBusinessUserBean;
import com.beltevia.foodq.app.my.contract.UserBusinessContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class UserBusinessModel implements UserBusinessContract.Model {
    @Override
    public Observable<BusinessUserListBean> requestBusinessUserList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        return Api.getApiService().requestBusinessUserList(TOKEN,STOKEN,USERID,BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateBusinessUser(AddBusinessUserBean bean) {
        // Argument order is identical to AddUserBusinessModel.requestUpdateBusinessUser, with
        // USER_BUSINESS_ID after USERID; the two copies must change together or one screen will
        // send fields in the wrong slots.
        return Api.getApiService().requestUpdateBusinessUser(
                bean.getTOKEN(),
                bean.getSTOKEN(),
                bean.getUSERID(),
                bean.getUSER_BUSINESS_ID(),
                bean.getPHONE(),
                bean.getBUSINESS_ID(),
                bean.getROLE_ID(),
                bean.getNAME(),
                bean.getSTATUS()
        ).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<DelectBusinessUserBean> requestDelectBusinessUser(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        // The fourth value sent is whatever the caller passes as BUSINESS_ID; no separate user id
        // is added here.
        return Api.getApiService().requestDelectUser(TOKEN,STOKEN,USERID,BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }
}
