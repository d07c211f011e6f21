/*
 * Declares the view, model and presenter roles for shift relief: submitting a relief with a target
 * printer, fetching one relief's details, and listing reliefs over a time range. Each Presenter
 * request method has the same parameters as its Model counterpart, and each result type has its
 * own View callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.app.my.bean.ReliefInfoBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface ReliefofaShiftContract {
    interface View extends BaseView {

        void returnPrintRelief(CommonCallBackBean bean);

        void returnReliefInfo(ReliefInfoBean bean);

        void returnReliefList(ReliefBean bean);
    }

    interface Model extends BaseModel {
        /**
         * The submission carries the time range and the cash, card and free amounts as strings,
         * together with a message and the target printerId.
         */
        Observable<CommonCallBackBean> getPrinterRelief(String businessId, String printerId, String userId, String token, String reliefTimeStart, String reliefTimeEnd, String reliefPriceCash, String reliefPriceCard, String relieonPriceFree, String reliefMsg);

        Observable<ReliefInfoBean> getReliefInfo(String businessId, String id, String userId, String token, String printParameter);

        /**
         * The list is paged, and it is filtered by the same start and end time fields used when
         * submitting.
         */
        Observable<ReliefBean> getReliefList(String businessId, String userId, String token, String pageNum, String pageSize, String reliefTimeStart, String reliefTimeEnd);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void requestPrinterRelief(String businessId, String printerId, String userId, String token, String reliefTimeStart, String reliefTimeEnd, String reliefPriceCash, String reliefPriceCard, String relieonPriceFree, String reliefMsg);

        public abstract void requestReliefInfo(String businessId, String id, String userId, String token, String printParameter);

        public abstract void requestReliefList(String businessId, String userId, String token, String pageNum, String pageSize, String reliefTimeStart, String reliefTimeEnd);

    }
}
