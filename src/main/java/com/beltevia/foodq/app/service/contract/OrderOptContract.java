/*
 * Covers listing an order's items and returning a quantity of one food with a reason.
 * doReturnFoodOpt takes the Model's parameters in the same order. Both results reach the View
 * through returnOrderItem and returnReturnFood.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface OrderOptContract {
    interface Model extends BaseModel{

        Observable<OrderItemBean> requestOrderItem(String shopId, String userId, String token, String orderId, String orderType);

        Observable<CommonCallBackBean> requestReturnFood(String shopId, String userId, String token, String stockId, String foodId, String count, String reasonId);

    }

    interface View extends BaseView{
        void returnOrderItem(OrderItemBean data);

        void returnReturnFood(CommonCallBackBean data);
    }

    public abstract static class Presenter extends BasePresenter<OrderOptContract.View, OrderOptContract.Model> {
        /**
         * Takes status before orderId, whereas requestOrderItem takes orderId before orderType, so
         * passing the arguments along by position would swap them.
         */
        public abstract void getOrderItemList(String shopId, String userId, String token, String status, String orderId);
        public abstract void doReturnFoodOpt(String shopId, String userId, String token, String stockId, String foodId, String count, String reasonId);

    }
}
