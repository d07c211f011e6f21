/*
 * Declares the view, model and presenter roles for reading a business's pay modes and updating a
 * special offer, with each Model result routed to its own View callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface SpecialOfferContract {
    interface View extends BaseView {
        void returnBusinessPayMode(PayModeBean bean);

        void returnUpdateSpecialOffer(CommonCallBackBean bean);

    }

    interface Model extends BaseModel {
        Observable<PayModeBean> requestBusinessPayMode(String businessId, String userId, String token, String type);

        /**
         * The update names the scheduled entry by schedulerId and sends a status plus an end time,
         * all as strings.
         */
        Observable<CommonCallBackBean> updateSpecialOffer(String businessId, String schedulerId, String userId, String token, String status, String snapTimerEnd);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBusinessPayMode(String businessId, String userId, String token, String type);

        public abstract void updateSpecialOffer(String businessId, String schedulerId, String userId, String token, String status, String snapTimerEnd);

    }
}
