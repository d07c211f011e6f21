/*
 * Defines the calls to and from the staff call screen, split into Model, View and Presenter. Model
 * methods return RxJava Observables of response beans, and View methods take those same bean
 * types. The abstract Presenter is bound to both through BasePresenter and has one get method per
 * Model request, with the same parameter list. Every argument, including page and pageSize counts,
 * is a String, so none of these signatures parse or range-check values.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.service.bean.AutoCallBean;
import com.beltevia.foodq.app.service.bean.ReCallBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface CallContract {

    interface Model extends BaseModel{

        Observable<CommonCallBackBean> requestCall(String shopId, String userId, String token, String tableId, String callType);

        Observable<ReCallBean> requestReCallList(String shopId, String userId, String token, String page, String pageSize);

        /**
         * Besides the shopId, userId and token credentials, it takes the filters call_type,
         * pageSize, callId and status, but no page, unlike requestReCallList.
         */
        Observable<AutoCallBean> requestAutoCall(String shopId, String userId, String token, String call_type, String pageSize, String callId, String status);

        Observable<CommonCallBackBean> requestEditCall(String shopId, String userId, String token, String callId, String status);

    }

    interface View extends BaseView{
        /**
         * returnCall and returnEditCall both receive CommonCallBackBean, so the callback name, not
         * the type, tells which request answered.
         */
        void returnCall(CommonCallBackBean data);

        void returnReCallList(ReCallBean data);

        void returnAutoCall(AutoCallBean data);

        void returnEditCall(CommonCallBackBean data);
    }

    public abstract static class Presenter extends BasePresenter<CallContract.View, CallContract.Model> {
        public abstract void getCall(String shopId, String userId, String token, String tableId, String callType);
        public abstract void getReCallList(String shopId, String userId, String token, String page, String pageSize);
        public abstract void getAutoCall(String shopId, String userId, String token, String call_type, String pageSize, String callId, String status);
        public abstract void getEditCall(String shopId, String userId, String token, String callId, String status);
    }

}
