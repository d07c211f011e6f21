/*
 * Declares the view, model and presenter roles for one paged request that lists UnionBusinessBean
 * entries, emitted to the single View callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface MultipleShopManageContract {
    interface View extends BaseView {

        void returnUnionBusinessList(UnionBusinessBean bean);

    }

    interface Model extends BaseModel {
        /**
         * Only a page number is passed, so the caller does not choose the page size here.
         */
        Observable<UnionBusinessBean> requestUnionBusinessList(String businessId, String userId, String token, String pageNum);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUnionBusinessList(String businessId, String userId, String token, String pageNum);

    }
}
