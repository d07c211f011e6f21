/*
 * Turns an order draft held in a SubmitOrderBean into service requests, either placing a new order
 * or adding dishes to an existing one. It also fetches the table list used when choosing a table.
 * Each method reads its values straight from the bean or its parameters and applies
 * SchedulersTransformer.io_main(), and nothing is stored.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.service.bean.AddOrderCallbackBean;
import com.beltevia.foodq.app.service.bean.SubmitOrderBean;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.app.service.contract.ConfirmOrderContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class ConfirmOrderModel implements ConfirmOrderContract.Model {
    @Override
    public Observable<AddOrderCallbackBean> requestSubmitOrder(SubmitOrderBean bean) {
        // The bean's ORDER_ID is not read here; only requestAddFoodToOrder uses it.
        return Api.getApiService().requestSubmitOrders(bean.getTOKEN(),bean.getSTOKEN(),bean.getUSERID(),bean.getBUSINESS_ID(),
                bean.getOPERATION_PAY(),bean.getRAMADHIN(),bean.getEntities(),bean.getUSER_BUSINESS_ID(),
                bean.getORDER_TYPE(),bean.getREMARKS(),bean.getOPENID()).compose(SchedulersTransformer.io_main());
    }


    @Override
    public Observable<CommonCallBackBean> requestAddFoodToOrder(SubmitOrderBean bean) {
        // Uses the bean's ORDER_ID to name the existing order. The bean's payment, order type and
        // openid fields are not sent.
        return Api.getApiService().requestAddFoodToOrder(bean.getTOKEN(),
                bean.getSTOKEN(),bean.getUSERID(),bean.getBUSINESS_ID(),bean.getORDER_ID(),bean.getEntities(),bean.getREMARKS()).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<TableListBean> doChoiceTable(String token, String stoken, String userId, String businesId) {
        // The service call takes businesId before userId, the reverse of this method's parameter
        // order.
        return Api.getApiService().requestTableList(token,stoken,businesId,userId).compose(SchedulersTransformer.io_main());
    }
}
