/*
 * Wraps the product-type endpoints: list a shop's types, add one with a name and sort value,
 * update one by FOOD_TYPE_ID, and delete one by ID. Each method passes its arguments straight to
 * the API service in order and applies SchedulersTransformer.io_main().
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.contract.EditProductTypeContract;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class EditProductTypeModel implements EditProductTypeContract.Model {
    @Override
    public Observable<ProductTypeBean> requestProductType(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        return Api.getApiService().requestProductType(TOKEN,STOKEN,USERID,BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestAddProductType(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String FOOD_TYPE_NAME, String SORT) {
        // SORT is a String like every other field, so a value such as "10" is neither checked nor
        // converted here.
        return Api.getApiService().requestProductTypeAdd(TOKEN,STOKEN,USERID,BUSINESS_ID,FOOD_TYPE_NAME,SORT).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestUpdateProductType(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String FOOD_TYPE_ID, String FOOD_TYPE_NAME, String SORT) {
        // FOOD_TYPE_ID selects the type being changed and sits between BUSINESS_ID and the new
        // name and sort.
        return Api.getApiService().requestUpdateProductType(TOKEN,STOKEN,USERID,BUSINESS_ID,FOOD_TYPE_ID,FOOD_TYPE_NAME,SORT).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestDeleteProductType(String TOKEN, String STOKEN, String USERID, String ID) {
        // Delete sends no BUSINESS_ID, only the type ID after the token pair and USERID.
        return Api.getApiService().requestDeleteProductType(TOKEN,STOKEN,USERID,ID).compose(SchedulersTransformer.io_main());
    }
}
