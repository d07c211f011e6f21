/*
 * Declares the order-list screens' contract: fetching pending, history and all orders as a first
 * page, as a next page, filtered by table or by keyword, plus cancelling, confirming, reprinting
 * the bill for and returning one order. List requests emit OrderListBean, and single-order actions
 * emit CommonCallBackBean, except the reprint, which emits AgainPrinterBillBean. Each Presenter
 * method mirrors a Model request, and the View has one return method per request. A screen may
 * implement only some callbacks; CheckOutOrderFragment leaves most of them empty.
 */
package com.beltevia.foodq.app.order.contract;

import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

/**
 * 约定
 */
public interface OrderContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView{
        /**
         * Gets the result of requestOrderList, the only list request that takes an explicit page
         * and no phone.
         */
        void returnOrderList(OrderListBean bean);

        void returnOutStandingOrderList(OrderListBean bean);

        void returnOutStandingOrderListByTable(OrderListBean bean);

        void returnMoreOutStandingOrderList(OrderListBean bean);

        /**
         * In CheckOutOrderFragment this receives page 1 and sets totalPage, which bounds the later
         * requestMoreHistoryOrderList calls.
         */
        void returnHistoryOrderList(OrderListBean bean);

        void returnSearchHistoryOrderList(OrderListBean bean);

        void returnHistoryOrderListByTable(OrderListBean bean);

        /**
         * Each call appends one page to the rows already shown, so a next-page result never
         * arrives without an earlier first-page result.
         */
        void returnMoreHistoryOrderList(OrderListBean bean);

        void returnAllOrderList(OrderListBean bean);

        void returnSerchAllOrderList(OrderListBean bean);

        void returnMoreAllOrderList(OrderListBean bean);

        void returnOrderCancel(CommonCallBackBean bean);

        void returnConfirmOrder(CommonCallBackBean bean);

        /**
         * The method name is spelled Adain, while the request is requestAgainPrinterBill;
         * implementers must override this exact name.
         */
        void returnAdainPrinterBill(AgainPrinterBillBean bean);

        void returnReturnOrder(CommonCallBackBean bean);

    }
    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel{
        /**
         * The one list request with separate page and pagesize arguments, plus appetizerIds and
         * status filters; it has no phone argument.
         */
        Observable<OrderListBean> requestOrderList(String token,String stoken,String business_id,String type,String page,String pagesize,String dateflag,String appetizerIds,String status);
        Observable<OrderListBean> requestOutStandingOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String dateflag);
        Observable<OrderListBean> requestOutStandingOrderListByTable(String token,String stoken,String phone,String business_id,String status,String pagesize,String dateflag);
        /**
         * The More variants take no date or dateflag, so a next page is asked for with only status
         * and pagesize after business_id.
         */
        Observable<OrderListBean> requestMoreOutStandingOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize);
        Observable<OrderListBean> requestHistoryOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date);
        /**
         * The search variants add keywords after date; the all-orders search is spelled
         * requestSerchAllOrderList.
         */
        Observable<OrderListBean> requestSearchHistoryOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String keywords);
        /**
         * Here table_id takes the slot that date has in requestHistoryOrderList.
         */
        Observable<OrderListBean> requestHistoryOrderListByTable(String token,String stoken,String phone,String business_id,String status,String pagesize,String table_id);
        Observable<OrderListBean> requestMoreHistoryOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize);
        /**
         * The all-orders requests take both date and starttime, and the More variant keeps both.
         */
        Observable<OrderListBean> requestAllOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String starttime);
        Observable<OrderListBean> requestSerchAllOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String keywords);
        Observable<OrderListBean> requestMoreAllOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String starttime);
        Observable<CommonCallBackBean> requestOrderCancel(String token,String stoken,String phone,String order_id);
        /**
         * Confirming is the only single-order action with extra inputs: dflag and allergy, passed
         * along with order_id.
         */
        Observable<CommonCallBackBean> requestConfirmOrder(String token,String stoken,String phone,String dflag,String order_id,String allergy);
        Observable<AgainPrinterBillBean> requestAgainPrinterBill(String token,String stoken,String phone,String order_id);
        Observable<CommonCallBackBean> requestReturnOrder(String token,String stoken,String phone,String order_id);
    }
    /**
     * Presenter methods keep the Model's argument order, except getOutStandingOrderListByTable,
     * which puts table_id after business_id.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOrderList(String token,String stoken,String business_id,String type,String page,String pageSize,String dateflag,String appetizerIds,String status);
        public abstract void getOutStandingOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String dateflag);
        public abstract void getOutStandingOrderListByTable(String token,String stoken,String phone,String business_id,String table_id,String status,String dateflag);
        public abstract void getMoreOutStandingOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize);
        public abstract void getHistoryOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date);
        public abstract void getSearchHistoryOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String keywords);
        public abstract void getHistoryOrderListByTable(String token,String stoken,String phone,String business_id,String status,String pagesize,String table_id);
        public abstract void getMoreHistoryOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize);
        public abstract void getAllOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String starttime);
        public abstract void getSearchAllOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String keywords);
        public abstract void getMoreAllOrderList(String token,String stoken,String phone,String business_id,String status,String pagesize,String date,String starttime);
        public abstract void getOrderCancel(String token,String stoken,String phone,String order_id);
        public abstract void getConfirmOrder(String token,String stoken,String phone,String dflag,String order_id,String allergy);
        public abstract void getAgainPrinterBill(String token,String stoken,String phone,String order_id);
        public abstract void getReturnOrder(String token,String stoken,String phone,String order_id);
    }
}
