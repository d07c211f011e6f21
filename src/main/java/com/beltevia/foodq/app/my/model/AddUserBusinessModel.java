/*
 * Turns the business-user form held in an AddBusinessUserBean into create and update calls on the
 * shared API service, and fetches dictionary entries by pid and code. Each method unpacks its
 * arguments positionally into the service call and applies the same
 * SchedulersTransformer.io_main() transformer before handing back the Observable.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.AddBusinessUserCallBackBean;
import com.beltevia.foodq.app.my.bean.DictByCodeCallbackBean;
import com.beltevia.foodq.app.my.contract.AddUserBusinessContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class AddUserBusinessModel implements AddUserBusinessContract.Model {
    @Override
    public Observable<AddBusinessUserCallBackBean> requestAddbusinessUser(AddBusinessUserBean bean) {
        // The getters must stay in the service's parameter order; every value is a String, so a
        // swapped pair still compiles and only shows up as wrong data on the server.
        return Api.getApiService().requestAddBusinessUser(
                bean.getTOKEN(),
                bean.getSTOKEN(),
                bean.getUSERID(),
                bean.getPHONE(),
                bean.getBUSINESS_ID(),
                bean.getROLE_ID(),
                bean.getNAME(),
                bean.getSTATUS()
        ).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<DictByCodeCallbackBean> requestDictByCode(String pid, String code) {
        return Api.getApiService().requestDictByCode(pid,code)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateBusinessUser(AddBusinessUserBean bean) {
        // Same fields as the add call plus USER_BUSINESS_ID right after USERID; UserBusinessModel
        // sends this identical sequence.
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
}
