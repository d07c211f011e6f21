/*
 * Declares the view, model and presenter roles for a single recharge request, whose
 * CommonCallBackBean result is delivered to the one View callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface MemberRechargeContract {
    interface View extends BaseView {

        void returnRecordList(CommonCallBackBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Besides the amount and payment type, the request carries a password and a code, all as
         * strings, alongside the recharging user's id and token.
         */
        Observable<CommonCallBackBean> requestRecharge(String businessId, String vipId, String amount, String payType, String rechargeUserId, String token,String password,String code);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecharge(String businessId, String vipId, String amount, String payType, String rechargeUserId, String token,String password,String code);

    }
}
