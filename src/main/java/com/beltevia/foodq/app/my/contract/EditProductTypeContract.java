/*
 * Declares the view, model and presenter roles for reading, adding, updating and deleting a
 * product type. Reads emit ProductTypeBean, while the three writes all emit CommonCallBackBean.
 * Each write has its own View callback, so a shared result type still reaches the handler for the
 * action that produced it. Every Presenter method takes the same parameters as its Model
 * counterpart.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface EditProductTypeContract {
    interface View extends BaseView {

        void returnProductType(ProductTypeBean bean);

        void returnAddProductType(CommonCallBackBean bean);

        void returnUpdateProductType(CommonCallBackBean bean);

        void returnDeleteProductType(CommonCallBackBean bean);
    }

    interface Model extends BaseModel {
        Observable<ProductTypeBean> requestProductType(String businessId, String userId, String token, String typeId);

        /**
         * Add and update carry the same fields, except that update also names the existing entry
         * by id. Neither takes userId or token, unlike the read and delete requests.
         */
        Observable<CommonCallBackBean> requestAddProductType(String businessId, String typeName, String typeCode, String sortNo, String typeDesc, String typeImage);

        Observable<CommonCallBackBean> requestDeleteProductType(String businessId, String typeId, String userId, String token);

        Observable<CommonCallBackBean> requestUpdateProductType(String businessId, String id, String typeName, String typeCode, String sortNo, String typeDesc, String typeImage);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getProductType(String businessId, String userId, String token, String typeId);

        public abstract void doAddProductType(String businessId, String typeName, String typeCode, String sortNo, String typeDesc, String typeImage);

        public abstract void doDeleteProductType(String businessId, String typeId, String userId, String token);

        public abstract void doUpdateProductType(String businessId, String id, String typeName, String typeCode, String sortNo, String typeDesc, String typeImage);
    }
}
