/*
 * Declares the view, model and presenter roles for listing, adding and deleting MutliType entries
 * of a food type. The list emits FoodSpecificationBean, while add and delete both emit
 * CommonCallBackBean and reach separate View callbacks.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.AddMutliTypeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface SpecificationContract {
    interface View extends BaseView {

        void returnFoodsMutliType(FoodSpecificationBean bean);

        void returnAddMutliType(CommonCallBackBean bean);

        void returnDeleteMutliType(CommonCallBackBean bean);
    }

    interface Model extends BaseModel {
        Observable<FoodSpecificationBean> requestFoodsMutliType(String businessId, String userId, String token, String typeId);

        /**
         * Adding takes a single AddMutliTypeBean instead of separate string fields. Deleting
         * identifies the entry by typeId, with the user's id and token.
         */
        Observable<CommonCallBackBean> addMutliType(AddMutliTypeBean params);

        Observable<CommonCallBackBean> deleteMutliType(String businessId, String typeId, String userId, String token);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getFoodsMutliType(String businessId, String userId, String token, String typeId);

        public abstract void addMutliType(AddMutliTypeBean params);

        public abstract void deleteMutliType(String businessId, String typeId, String userId, String token);
    }
}
