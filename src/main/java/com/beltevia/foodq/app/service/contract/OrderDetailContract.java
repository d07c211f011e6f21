/*
 * Loads one order's detail by orderId and statusType and asks for a reprint of its bill. The
 * reprint signature and its returnAdainPrinterBill callback match those in QuickCheckOutContract
 * and QuickOrderListContract. All three use AgainPrinterBillBean from the order package.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface OrderDetailContract {

    interface Model extends BaseModel{

        /**
         * Returns the same OrderItemBean type as OrderOptContract.requestOrderItem.
         */
        Observable<OrderItemBean> requestOrderDetail(String shopId, String userId, String token, String orderId, String statusType);

        Observable<AgainPrinterBillBean> requestAgainPrinterBill(String shopId, String userId, String token, String orderId);
    }

    interface View extends BaseView{
        void returnOrderDetail(OrderItemBean data);

        void returnAdainPrinterBill(AgainPrinterBillBean data);
    }

    public abstract static class Presenter extends BasePresenter<OrderDetailContract.View, OrderDetailContract.Model> {
        public abstract void getOrderDetail(String shopId, String userId, String token, String orderId, String statusType);

        public abstract void getAgainPrinterBill(String shopId, String userId, String token, String orderId);
    }
}
