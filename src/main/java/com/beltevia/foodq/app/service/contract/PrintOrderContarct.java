/*
 * Fetches print-order lists as OrderListBean results by two routes, a plain one and a More one,
 * each with its own View callback.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface PrintOrderContarct {

    interface Model extends BaseModel{

        Observable<OrderListBean> requestPrintOrderList(String shopId, String userId, String token, String page, String pageSize, String type);

        /**
         * Has exactly the same parameters and return type as requestPrintOrderList. Only its
         * paired callback, returnMorePrintOrderList, tells the two results apart.
         */
        Observable<OrderListBean> requestMorePrintOrderList(String shopId, String userId, String token, String page, String pageSize, String type);
    }

    interface View extends BaseView{
        void returnPrintOrderList(OrderListBean data);

        void returnMorePrintOrderList(OrderListBean data);
    }

    public abstract static class Presenter extends BasePresenter<PrintOrderContarct.View, PrintOrderContarct.Model> {
        /**
         * The last argument is named currentID here but type in the Model requests.
         */
        public abstract void getPrintOrderList(String shopId, String userId, String token, String page, String pageSize, String currentID);

        public abstract void getMorePrintOrderList(String shopId, String userId, String token, String page, String pageSize, String currentID);

    }

}
