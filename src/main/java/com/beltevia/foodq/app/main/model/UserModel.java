/*
 * Wraps the register, login and send-code requests as Observables composed with
 * SchedulersTransformer.io_main(). No fields are kept. UserPresenter subscribes to each result and
 * checks the status it carries.
 */
package com.beltevia.foodq.app.main.model;

import com.beltevia.foodq.app.main.bean.LoginBean;
import com.beltevia.foodq.app.main.bean.LoginCallBean;
import com.beltevia.foodq.app.main.bean.RegisterBean;
import com.beltevia.foodq.app.main.contract.UserContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class UserModel implements UserContract.Model {

    @Override
    public Observable<RegisterBean> requestRegister(String key, String sign, String stime) {
        return Api.getApiService().requestRegister(key,sign,stime)
                .compose(SchedulersTransformer.<RegisterBean>io_main());
    }

    @Override
    public Observable<LoginBean> requestLogin(LoginCallBean bean) {
        // The login bean is unpacked here, so it must be non-null. Its PHONE, TOKEN and CODE
        // getters are called at once, and a null bean throws before any Observable exists.
        return Api.getApiService().requestLogin(bean.getPHONE(),bean.getTOKEN(),bean.getCODE())
                .compose(SchedulersTransformer.<LoginBean>io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSendCode(String key, String stime) {
        // Only key and stime are sent; unlike register, there is no sign argument.
        return Api.getApiService().requestSendSmsCode(key,stime)
                .compose(SchedulersTransformer.<CommonCallBackBean>io_main());
    }
}
