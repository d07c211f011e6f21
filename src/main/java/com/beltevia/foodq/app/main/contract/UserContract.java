/*
 * Defines the contract for login, sending a verification code and registration. Login takes one
 * LoginCallBean request object. The other two take plain strings, and none of the three takes the
 * token/stoken tuple used by the other contracts. Each Presenter method has a Model method of the
 * same name and arguments, and each View callback takes that method's bean.
 */
package com.beltevia.foodq.app.main.contract;

import com.beltevia.foodq.app.main.bean.LoginBean;
import com.beltevia.foodq.app.main.bean.LoginCallBean;
import com.beltevia.foodq.app.main.bean.RegisterBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface UserContract {
    interface Model extends BaseModel {
        //请求登陆数据
        Observable<LoginBean> requestLogin(LoginCallBean map);
        //请求发送验证码
        Observable<CommonCallBackBean> requestSendCode(String business_id, String phone);
        //注册
        Observable<RegisterBean> requestRegister(String phone, String password, String code);
    }

    interface View extends BaseView {
        //返回登陆信息
        void returnLogin(LoginBean bean);
        //返回验证码发送信息
        void returnSendCode(CommonCallBackBean bean);
        //返回注册信息
        void returnRegisterInfo(RegisterBean bean);
    }

    /**
     * Both type arguments are written out fully here, where the other contracts leave Model
     * unqualified.
     */
    abstract class Presenter extends BasePresenter<UserContract.View, UserContract.Model> {
        // 请求登陆数据
        public abstract void requestLogin(LoginCallBean map);
        // 请求发送验证码
        public abstract void requestSendCode(String business_id, String phone);
        //请求注册数据
        public abstract void requestRegister(String phone, String password, String code);
    }

}
