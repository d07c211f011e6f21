/*
 * Declares one cancel request keyed by order_id that takes no business_id. Its Model returns an
 * OrderListBean rather than the CommonCallBackBean that OrderContract's requestOrderCancel
 * returns, and the View gets it in returnOrderCancel.
 */
package com.beltevia.foodq.app.order.contract;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface OrderCancelContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView{
        void returnOrderCancel(OrderListBean bean);
    }
    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel{
        Observable<OrderListBean> requestOrderCancel(String token,String stoken,String phone,String order_id);
    }
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOrderCancel(String token,String stoken,String phone,String order_id);
    }
}
