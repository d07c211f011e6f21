/*
 * Declares the view, model and presenter roles for a screen that lists orders and moves them to
 * another table. A Presenter subclass is tied to one View and one Model through BasePresenter's
 * type parameters. Each Model request returns an RxJava Observable of a bean, and a View return
 * method takes that same bean type. Every request starts with the same four strings: token,
 * stoken, phone and business_id.
 */
package com.beltevia.foodq.app.order.contract;

import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

/**
 * The three roles are nested types, so a screen implements View, a model class implements Model
 * and a presenter extends Presenter, each against the same bean types.
 */
public interface ChangeTableContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        void returnChangeTableList(OrderListBean bean);

        void returnChangeTableListByTable(OrderListBean bean);

        void returnMoreChangeTableList(OrderListBean bean);

        void returnChoiceTable(TableListBean bean);

        void returnChangeTable(CommonCallBackBean bean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {
        Observable<OrderListBean> requestChangeTableList(String token, String stoken, String phone, String business_id, String status, String dateflag);

        /**
         * The parameters after business_id run dateflag, status, table_id, while
         * getChangeTableListByTable takes table_id, status, dateflag, so an implementation has to
         * pass them by name, not by position.
         */
        Observable<OrderListBean> requestChangeTableListByTable(String token, String stoken, String phone, String business_id, String dateflag, String status, String table_id);

        Observable<OrderListBean> requestMoreChangeTableList(String token, String stoken, String phone, String business_id, String status, String dateflag);

        /**
         * Takes only the four common strings and yields the TableListBean that returnChoiceTable
         * receives.
         */
        Observable<TableListBean> doChoiceTable(String token, String stoken, String phone, String business_id);

        Observable<CommonCallBackBean> requestChangeTable(String token, String stoken, String phone, String business_id, String status, String dateflag, String order_id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getChangeTableList(String token, String stoken, String phone, String business_id, String status, String dateflag);

        public abstract void getChangeTableListByTable(String token, String stoken, String phone, String business_id, String table_id, String status, String dateflag);

        public abstract void getMoreChangeTableList(String token, String stoken, String phone, String business_id, String status, String dateflag);

        public abstract void doChoiceTable(String token, String stoken, String phone, String business_id);

        public abstract void getChangeTable(String token, String stoken, String phone, String business_id, String status, String dateflag, String order_id);
    }
}
