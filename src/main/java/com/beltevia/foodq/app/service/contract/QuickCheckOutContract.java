/*
 * Supports quick checkout: a paged list of business tables, the paged orders of one table,
 * cancelling an order and reprinting its bill. Each Model request has a View callback that takes
 * its response bean, and a Presenter get method with the same parameters. The last three requests
 * repeat the Model signatures of QuickOrderListContract exactly.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.bean.BusinessTableListBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface QuickCheckOutContract {
        interface Model extends BaseModel{

        Observable<BusinessTableListBean> requestBusinessTableList(String shopId, String userId, String token, String page);

        Observable<TableOrderListBean> requestTableOrderList(String shopId, String userId, String token, String tableId, String page);

        /**
         * Cancellation answers with the shared CommonCallBackBean, not with an order-specific
         * result type.
         */
        Observable<CommonCallBackBean> requestOrderCancel(String shopId, String userId, String token, String orderId);

        Observable<AgainPrinterBillBean> requestAgainPrinterBill(String shopId, String userId, String token, String orderId);
    }

    interface View extends BaseView{
        void returnBusinessTableList(BusinessTableListBean data);

        void returnTableOrderList(TableOrderListBean data);

        void returnOrderCancel(CommonCallBackBean data);

        void returnAdainPrinterBill(AgainPrinterBillBean data);
    }

    public abstract static class Presenter extends BasePresenter<QuickCheckOutContract.View, QuickCheckOutContract.Model> {

        /**
         * Named getAllBusinessTableList, yet it takes a page argument, just like
         * requestBusinessTableList.
         */
        public abstract void getAllBusinessTableList(String shopId, String userId, String token, String page);

        public abstract void getTableOnOrderList(String shopId, String userId, String token, String tableId, String page);

        public abstract void getOrderCancel(String shopId, String userId, String token, String orderId);

        public abstract void getAgainPrinterBill(String shopId, String userId, String token, String orderId);
    }
}
