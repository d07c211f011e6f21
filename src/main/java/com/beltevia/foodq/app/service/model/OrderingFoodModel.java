/*
 * Backs menu management and ordering. It reads the product menu, product types, a food's
 * specifications and the business's pay modes. It also sends product additions, updates,
 * deletions, the disable request and the operating status. Each method is a single forwarding call
 * to the shared API service with SchedulersTransformer.io_main() applied, and nothing is stored
 * between calls.
 */
package com.beltevia.foodq.app.service.model;

import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.app.service.contract.OrderingFoodContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class OrderingFoodModel implements OrderingFoodContract.Model {
    @Override
    public Observable<ProductMenuListBean> requestProductMenuList(String token, String stoken, String userId, String businessId,String type) {
        // type is forwarded as the last argument, after the business id.
        return Api.getApiService().requestProductMenu(token,stoken,userId,businessId,type).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestAddProduct(List<MultipartBody.Part> part) {
        // The caller builds the multipart parts and passes the whole list. Unlike the other
        // methods here, this one adds no token or id arguments of its own.
        return Api.getApiService().requestAddProduct(part).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateProduct(List<MultipartBody.Part> part) {
        // Has the same shape as requestAddProduct; only the service endpoint differs.
        return Api.getApiService().requestUpdateProduct(part).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<ProductTypeBean> requestProductType(String token, String stoken, String userId, String businessId) {
        return Api.getApiService().requestProductType(token,stoken,userId,businessId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestItemFoodDelete(String token, String stoken, String userId, String foodId) {
        // Deletes by foodId with the credentials alone; no business id is sent.
        return Api.getApiService().requestProductItemDelete(token,stoken,userId,foodId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateOpeartingStatus(String token, String stoken, String userId, String businessId,String optStatus) {
        // The interface name requestUpdateOpeartingStatus is served by
        // requestUpdateOperatingStatus, and optStatus passes through as a string.
        return Api.getApiService().requestUpdateOperatingStatus(token,stoken,userId,businessId,optStatus).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateDisable(String token, String stoken, String userId, String businessId, String foodId) {
        // Sends both the business id and the food id to the service's requestFoodUpdateDisable.
        return Api.getApiService().requestFoodUpdateDisable(token,stoken,userId,businessId,foodId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<FoodSpecificationBean> requestFoodsMutliType(String token, String stoken, String userId, String foodId) {
        // requestFoodsMutliType is served by requestFoodSpecification and yields a
        // FoodSpecificationBean for the given foodId.
        return Api.getApiService().requestFoodSpecification(token,stoken,userId,foodId).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<PayModeBean> requestBusinessPayMode(String token, String stoken, String userId, String businessId) {
        // Returns the business's pay modes as a PayModeBean.
        return Api.getApiService().requestBusinessPayMode(token,stoken,userId,businessId).compose(SchedulersTransformer.io_main());
    }
}
