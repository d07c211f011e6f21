/*
 * Wraps three service calls for the main screen: reading the pay mode, updating it and loading
 * user info. Each returns an Observable composed with SchedulersTransformer.io_main(). The class
 * keeps no fields, and MainPresenter subscribes to each result.
 */
package com.beltevia.foodq.app.main.model;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.UserInfoBean;
import com.beltevia.foodq.app.main.contract.MainContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class MainModel implements MainContract.Model {

    @Override
    public Observable<PayModeBean> requestBusinessPayMode(String key, String sign, String stime, String biztype) {
        return Api.getApiService().requestBusinessPayMode(key,sign,stime,biztype)
                .compose(SchedulersTransformer.<PayModeBean>io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateBusinessPayMode(String key, String sign, String stime, String biztype) {
        // The update comes back as the generic CommonCallBackBean, not as a PayModeBean like the
        // read above.
        return Api.getApiService().requestUpdateBusinessPayMode(key,sign,stime,biztype)
                .compose(SchedulersTransformer.<CommonCallBackBean>io_main());
    }

    @Override
    public Observable<UserInfoBean> requestUserInfo(String key, String sign, String stime, String biztype, String extparamjson) {
        // extparamjson is a plain String passed through as the fifth argument. Nothing here builds
        // or checks its JSON.
        return Api.getApiService().requestUserInfo(key,sign,stime,biztype,extparamjson)
                .compose(SchedulersTransformer.<UserInfoBean>io_main());
    }
}
