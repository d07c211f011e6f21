/*
 * Lists, deletes and adds food multi-types: the list and delete calls take a single ID, while
 * adding unpacks an AddMutliTypeBean into ten positional arguments. All calls go through the
 * shared API service and apply the io_main transformer.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.AddMutliTypeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.my.contract.SpecificationContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class SpecificationModel implements SpecificationContract.Model {
    @Override
    public Observable<FoodSpecificationBean> requestFoodsMutliType(String TOKEN, String STOKEN, String USERID, String ID) {
        // Uses the four-argument requestFoodSpecification overload, whose reply is a
        // FoodSpecificationBean; ReliefofaShiftModel uses a seven-argument overload of the same
        // name.
        return Api.getApiService().requestFoodSpecification(TOKEN,STOKEN,USERID, ID).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> deleteMutliType(String TOKEN, String STOKEN, String USERID, String ID) {
        return Api.getApiService().requestDeleteMutliType(TOKEN,STOKEN,USERID, ID).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> addMutliType(AddMutliTypeBean param) {
        // Getter order must match the service parameters; every value is a String, so a swapped
        // PRICE and SORT still compiles and only shows up as wrong data.
        return Api.getApiService().requestAddMutliType(
                param.getTOKEN(),
                param.getSTOKEN(),
                param.getUSERID(),
                param.getBUSINESS_ID(),
                param.getFOOD_ID(),
                param.getTAGS_NAME(),
                param.getPRICE(),
                param.getSORT(),
                param.getREMARKS(),
                param.getFOOD_TAGS_ID())
                .compose(SchedulersTransformer.io_main());
    }
}
