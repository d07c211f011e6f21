/*
 * Defines the contract for querying and changing a merchant's pay mode and for reading user info.
 * MyFragment implements its View. Each Presenter method forwards the same arguments as the Model
 * method it names, and each View callback takes the bean that method's Observable emits.
 */
package com.beltevia.foodq.app.main.contract;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.UserInfoBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface MainContract {
    interface Model extends BaseModel {
        //查看商户支付方式
        Observable<PayModeBean> requestBusinessPayMode(String token, String stoken, String phone, String bid);
        //更改支付方式
        Observable<CommonCallBackBean> requestUpdateBusinessPayMode(String token, String stoken, String phone, String bid);
        //查看用户信息
        Observable<UserInfoBean> requestUserInfo(String token, String stoken, String phone, String bid, String user_bid);
    }

    /**
     * The update result arrives as a CommonCallBackBean, not as a PayModeBean, so it carries no
     * new mode.
     */
    interface View extends BaseView {
        //返回支付方式
        void returnBusinessPayMode(PayModeBean bean);
        //修改支付方式
        void returnUpdateBusinessPayMode(CommonCallBackBean bean);
        //获取用户信息
        void returnUserInfo(UserInfoBean bean);

    }

    abstract class Presenter extends BasePresenter<MainContract.View, Model> {
        //查询商户信息
        public abstract void getBusinessPayMode(String token, String stoken, String phone, String bid);
        //修改商户信息
        public abstract void getUpdateBusinessPayMode(String token, String stoken, String phone, String bid);
        //获取用户信息
        public abstract void getUserInfo(String token, String stoken, String phone, String bid, String user_bid);
    }

}
