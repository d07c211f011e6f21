/*
 * Covers menu management. This includes product categories, the paged product list, operating
 * status, disabling and deleting items, and adding or updating products from multipart bodies. It
 * also loads a food's specification rule and the shop's payment modes. Each Model request pairs
 * with a View callback of the matching result type and with a Presenter method. Five callbacks
 * share CommonCallBackBean, so only the method name shows which operation answered.
 */
package com.beltevia.foodq.app.service.contract;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface OrderingFoodContract {

    interface Model extends BaseModel {

        Observable<ProductTypeBean> requestProductType(String shopId, String userId, String token, String parentId);

        Observable<ProductMenuListBean> requestProductMenuList(String shopId, String userId, String token, String page, String pageSize);

        Observable<CommonCallBackBean> requestUpdateOpeartingStatus(String shopId, String userId, String token, String status, String productId);

        Observable<CommonCallBackBean> requestItemFoodDelete(String shopId, String userId, String token, String id);

        /**
         * isDisable is a String rather than a boolean, so the signature does not limit it to two
         * values.
         */
        Observable<CommonCallBackBean> requestUpdateDisable(String shopId, String userId, String token, String isDisable, String productId);

        /**
         * 更新资料
         *
         * @param params 请求参数集合
         * @return CommonCallBackBean 回调javabean备用
         */
        Observable<CommonCallBackBean> requestUpdateProduct(List<MultipartBody.Part> params);

        /**
         * 添加资料
         *
         * @param params 请求参数集合
         * @return CommonCallBackBean 回调javabean备用
         */
        Observable<CommonCallBackBean> requestAddProduct(List<MultipartBody.Part> params);

        /**
         * Takes only ruleId and the credentials. The MenuAllListBean and icon position that the
         * View callback later receives are not part of this request.
         */
        Observable<FoodSpecificationBean> requestFoodsMutliType(String shopId, String userId, String token, String ruleId);

        /**
         * Has token and token1 as two separate String parameters, and getBusinessPayMode keeps the
         * same pair.
         */
        Observable<PayModeBean> requestBusinessPayMode(String shopId, String userId, String token, String token1);
    }

    interface View extends BaseView {
        void returnProductType(ProductTypeBean data);

        void returnProductMenuList(ProductMenuListBean data);

        void returnUpdateOperatingStatus(CommonCallBackBean data);

        void returnItemFoodDelete(CommonCallBackBean data);

        void returnUpdateDisableFood(CommonCallBackBean data);

        void returnUpdateProduct(CommonCallBackBean data);

        void returnAddProduct(CommonCallBackBean data);

        /**
         * Along with the result, it takes a MenuAllListBean and an int position. getFoodsMutliType
         * accepts the same two values but requestFoodsMutliType does not, so they never pass
         * through the Model.
         */
        void returnFoodsMutliType(FoodSpecificationBean data, MenuAllListBean dataChild, int rlIconPosition);

        void returnBusinessPayMode(PayModeBean data);
    }

    /**
     * Inside this contract the simple names View and Model resolve to the nested interfaces above.
     * The generic arguments are therefore the same as the qualified forms used by the other
     * contracts.
     */
    public abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getProductType(String shopId, String userId, String token, String parentId);
        public abstract void getProductMenuList(String shopId, String userId, String token, String page, String pageSize);

        /**
         * Spelled Operating, while the Model method is requestUpdateOpeartingStatus. The View
         * callback uses this spelling.
         */
        public abstract void updateOperatingStatus(String shopId, String userId, String token, String status, String productId);

        public abstract void doItemFoodDelete(String shopId, String userId, String token, String id);

        public abstract void doUpdateDisableFood(String shopId, String userId, String token, String isDisable, String productId);


        /**
         *更新商品
         *
         * @param params 请求参数集合
         */
        public abstract void updateProduceItem(List<MultipartBody.Part> params);
        /**
         * 添加商品
         *
         * @param params 请求参数集合
         */
        public abstract void addProduceItem(List<MultipartBody.Part> params);

        public abstract void getFoodsMutliType(String shopId, String userId, String token, String ruleId, MenuAllListBean dataChild, int rlIconPosition);

        public abstract void getBusinessPayMode(String shopId, String userId, String token, String token1);

    }
}
