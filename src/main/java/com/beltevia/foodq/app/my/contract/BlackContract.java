/*
 * Declares the view, model and presenter roles for fetching order lists filtered by a state-update
 * start time. All three Model requests emit OrderListBean, and each has its own View callback.
 * That lets the view tell an initial load, a search and a further page apart even though the bean
 * type is the same.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface BlackContract {
    interface View extends BaseView {
        void returnBlackOrderList(OrderListBean bean);

        void returnSerchBlackOrderList(OrderListBean bean);

        void returnMoreBlackOrderList(OrderListBean bean);
    }

    interface Model extends BaseModel {
        Observable<OrderListBean> requestBlackOrderList(String businessId, String userId, String token, String pageNum, String pageSize, String stateUpdateStart);

        /**
         * The search request adds an end time and a withoutState filter to the parameters of the
         * plain list request. Paging values are passed as strings, like every other argument here.
         */
        Observable<OrderListBean> requestSerchBlackOrderList(String businessId, String userId, String token, String pageNum, String pageSize, String stateUpdateStart, String stateUpdateEnd, String withoutState);

        Observable<OrderListBean> requestMoreBlackOrderList(String businessId, String userId, String token, String pageNum, String pageSize, String stateUpdateStart);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBlackOrderList(String businessId, String userId, String token, String pageNum, String pageSize, String stateUpdateStart);

        public abstract void getSerchBlackOrderList(String businessId, String userId, String token, String pageNum, String pageSize, String stateUpdateStart, String stateUpdateEnd, String withoutState);

        public abstract void getMoreBlackOrderList(String businessId, String userId, String token, String pageNum, String pageSize, String stateUpdateStart);
    }
}
