/*
 * Declares the checkout round trips: load one order by orderId, fetch two kinds of payment code
 * for it, check the order out, or mark it as not checked. Each Model request returns an RxJava
 * Observable, and the View has one return method per request that takes the same bean type. Every
 * call starts with token, stoken, phone and business_id.
 */
package com.beltevia.foodq.app.order.contract;

import com.beltevia.foodq.app.order.bean.BusinessCodeBean;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

//这三个View  Presenter  Model 定义契约,虽然写在一起逻辑最为清晰,在哪一眼便知,但是容易造成逻辑臃肿,不便管理,且定义成单独的类的接口后,便于开发期间并行开发及后期UI复用
public interface CheckOutContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        void returnAlipayCode(BusinessCodeBean bean);

        void returnBusinessCode(BusinessCodeBean bean);

        void returnOrder(OrderItemBean bean);

        void returnCheckOutOrder(CommonCallBackBean bean);

        void returnNoCheck(CommonCallBackBean bean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {
        Observable<OrderItemBean> requestOrder(String token, String stoken, String phone, String business_id, String orderId);

        /**
         * This and requestAlipayCode both emit BusinessCodeBean, so the View tells the two results
         * apart only by which callback, returnBusinessCode or returnAlipayCode, gets the bean.
         */
        Observable<BusinessCodeBean> requestBusinessCode(String token, String stoken, String phone, String business_id, String orderId);

        Observable<BusinessCodeBean> requestAlipayCode(String token, String stoken, String phone, String business_id, String orderId);

        /**
         * Unlike the other requests here it takes no orderId; after business_id it takes status,
         * type and dateflag.
         */
        Observable<CommonCallBackBean> requestCheckOutOrder(String token, String stoken, String phone, String business_id, String status, String type, String dateflag);

        Observable<CommonCallBackBean> requestNoCheck(String token, String stoken, String phone, String business_id, String orderId);
    }

    /**
     * The presenter's methods return nothing, so each result reaches the screen only through the
     * matching View callback.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOrder(String token, String stoken, String phone, String business_id, String orderId);
        public abstract void getBusinessCode(String token, String stoken, String phone, String business_id, String orderId);
        public abstract void getAlipayCode(String token, String stoken, String phone, String business_id, String orderId);
        public abstract void doCheckOutOrder(String token, String stoken, String phone, String business_id, String orderId, String type, String dateflag);
        public abstract void noCheck(String token, String stoken, String phone, String business_id, String orderId);
    }
}
