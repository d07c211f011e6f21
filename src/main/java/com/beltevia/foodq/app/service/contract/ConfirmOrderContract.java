/*
 * Describes confirming an order: choosing a table by order_id, adding food to an existing order
 * and submitting an order. Each Model request has a View callback that takes its response type,
 * and a Presenter method with the same arguments. The Presenter reuses the Model name
 * doChoiceTable.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.service.bean.AddOrderCallbackBean;
import com.beltevia.foodq.app.service.bean.SubmitOrderBean;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface ConfirmOrderContract {
    interface Model extends BaseModel{

        Observable<TableListBean> doChoiceTable(String shopId, String userId, String token, String order_id);

        /**
         * Takes the same SubmitOrderBean as requestSubmitOrder but answers with the shared
         * CommonCallBackBean rather than AddOrderCallbackBean.
         */
        Observable<CommonCallBackBean> requestAddFoodToOrder(SubmitOrderBean submitOrderBean);

        Observable<AddOrderCallbackBean> requestSubmitOrder(SubmitOrderBean submitOrderBean);

    }

    interface View extends BaseView{
        void returnChoiceTable(TableListBean data);

        void returnAddFoodToOrder(CommonCallBackBean data);

        void returnSubmitOrder(AddOrderCallbackBean data);
    }

    public abstract static class Presenter extends BasePresenter<ConfirmOrderContract.View, ConfirmOrderContract.Model> {
        public abstract void doChoiceTable(String shopId, String userId, String token, String order_id);
        public abstract void doAddFoodToOrder(SubmitOrderBean submitOrderBean);
        public abstract void doSubmitOrder(SubmitOrderBean submitOrderBean);

    }
}
