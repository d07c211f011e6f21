/*
 * Declares the view, model and presenter roles for store settings: wifi details, opening times,
 * package switching, account switching, order confirmation, online and offline status, and WaiMai
 * status. Most requests emit CommonCallBackBean, so each has its own View callback to keep the
 * results apart. The WaiMai requests emit SwitchWaiMaiBean or UpdateWaiMaiBean. Presenter methods
 * are named set or get, while the Model methods they correspond to are named request.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.SwitchWaiMaiBean;
import com.beltevia.foodq.app.my.bean.UpdateWaiMaiBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface SettingContract {
    interface View extends BaseView {
        void returnSetWifi(CommonCallBackBean bean);

        void returnEditTime(CommonCallBackBean bean);

        void returnSwitchPackge(CommonCallBackBean bean);

        void returnSwitchAccount(CommonCallBackBean bean);

        void returnSwitchConfirm(CommonCallBackBean bean);

        void returnSwitchOnLineStatus(CommonCallBackBean bean);

        void returnSwitchOffLineStatus(CommonCallBackBean bean);

        void returnWaiMaiStatus(UpdateWaiMaiBean bean);

        void returnUpdateWaimaiStatus(UpdateWaiMaiBean commonCallBackBean);

        void returnWaiMaiInfo(SwitchWaiMaiBean bean);
    }

    interface Model extends BaseModel {
        /**
         * The wifi request carries the network name and password as plain strings, along with a
         * remark.
         */
        Observable<CommonCallBackBean> requestSetWifi(String businessId, String name, String pwd, String userId, String token, String remark);

        Observable<CommonCallBackBean> requestEditTime(String businessId, String beginTime, String endTime, String userId, String token);

        Observable<CommonCallBackBean> requestSwitchPackge(String businessId, String activityId, String type, String userId, String token);

        /**
         * Unlike the other requests, the account switch takes a prepared list of OkHttp multipart
         * parts. The caller must therefore build every form field, including any identifiers, into
         * those parts.
         */
        Observable<CommonCallBackBean> requestSwitchAccount(List<MultipartBody.Part> parts);

        Observable<CommonCallBackBean> requestSwitchConfirm(String businessId, String userId, String token, String orderConfirm, String operation);

        /**
         * Going online passes both a begin and an end time, while going offline in the next method
         * passes only the end time. Both also carry orderConfirm.
         */
        Observable<CommonCallBackBean> requestSwitchOnLineStatus(String businessId, String userId, String token, String orderConfirm, String snapTimerBegin, String snapTimerEnd);

        Observable<CommonCallBackBean> requestSwitchOffLineStatus(String businessId, String userId, String token, String orderConfirm, String snapTimerEnd);

        Observable<SwitchWaiMaiBean> requestWaiMaiInfo(String userId, String token);

        /**
         * The update takes both a status and a type and emits UpdateWaiMaiBean. The View receives
         * that bean type through both returnWaiMaiStatus and returnUpdateWaimaiStatus.
         */
        Observable<UpdateWaiMaiBean> requestUpdateWaimai(String businessId, String userId, String token, String status, String type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setBusinessWifi(String businessId, String name, String pwd, String userId, String token, String remark);

        public abstract void setEditTime(String businessId, String timeStart, String timeEnd, String userId, String token);

        public abstract void setSwitchPackge(String businessId, String activity, String type, String userId, String token);

        public abstract void setSwitchAccount(List<MultipartBody.Part> params1);

        public abstract void setSwitchConfirm(String businessId, String userId, String token, String orderConfirm, String operation);

        public abstract void setSwitchOnLineStatus(String businessId, String userId, String token, String orderConfirm, String snapTimerBegin, String snapTimerEnd);

        public abstract void setSwitchOffLineStatus(String businessId, String userId, String token, String orderConfirm, String snapTimerEnd);

        public abstract void setWaiMaiInfo(String userId, String token);

        public abstract void getWaiMaiStatus(String businessId, String userId, String token);

        /**
         * This Presenter method takes a status but no type, so an implementation supplies the type
         * value the Model request needs itself.
         */
        public abstract void setUpdateWaimaiStatus(String businessId, String userId, String token, String status);
    }
}
