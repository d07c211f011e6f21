/*
 * Lists one table's orders, with actions to cancel an order and reprint its bill. Its Model is the
 * Model of QuickCheckOutContract without the business-table request. The Presenter and View pair
 * each remaining request with a get method and a return callback of the same result type.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface QuickOrderListContract {
        interface Model extends BaseModel{

        Observable<TableOrderListBean> requestTableOrderList(String shopId, String userId, String token, String tableId, String page);

        Observable<CommonCallBackBean> requestOrderCancel(String shopId, String userId, String token, String orderId);

        Observable<AgainPrinterBillBean> requestAgainPrinterBill(String shopId, String userId, String token, String orderId);
    }

    interface View extends BaseView{

        void returnTableOrderList(TableOrderListBean data);

        void returnOrderCancel(CommonCallBackBean data);

        void returnAdainPrinterBill(AgainPrinterBillBean data);
    }

    public abstract static class Presenter extends BasePresenter<QuickOrderListContract.View, QuickOrderListContract.Model> {

        /**
         * Requires both tableId and page, so each call lists one page of one table's orders.
         */
        public abstract void getTableOnOrderList(String shopId, String userId, String token, String tableId, String page);

        public abstract void getOrderCancel(String shopId, String userId, String token, String orderId);

        public abstract void getAgainPrinterBill(String shopId, String userId, String token, String orderId);
    }
}
