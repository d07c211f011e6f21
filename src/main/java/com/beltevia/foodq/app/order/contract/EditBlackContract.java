/*
 * Declares a single round trip: getAddBlack takes the four common session strings plus user_phone,
 * requestAddBlack returns an Observable of CommonCallBackBean, and the View receives that bean in
 * returnAddBlack.
 */
package com.beltevia.foodq.app.order.contract;

import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface EditBlackContract {

    interface  View extends BaseView {
        void returnAddBlack(CommonCallBackBean bean);
    }
    interface Model extends BaseModel{
        Observable<CommonCallBackBean> requestAddBlack(String token, String stoken, String phone, String business_id, String user_phone);
    }
    abstract  class Presenter extends BasePresenter<View, Model> {
        public abstract void getAddBlack(String token, String stoken, String phone, String business_id, String user_phone);
    }
}
