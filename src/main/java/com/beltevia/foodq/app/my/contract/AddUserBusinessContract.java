/*
 * Declares the view, model and presenter roles for adding and updating a business user and for
 * loading dictionary entries. Each Model method returns an RxJava Observable of the bean type that
 * one View callback accepts, so a Presenter implementation can pass each emitted bean to the
 * matching callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.AddBusinessUserBean;
import com.beltevia.foodq.app.my.bean.AddBusinessUserCallBackBean;
import com.beltevia.foodq.app.my.bean.DictByCodeCallbackBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface AddUserBusinessContract {
    interface View extends BaseView {
        void returnAddBusinessUser(AddBusinessUserCallBackBean bean);

        void returnUpdateBusinessUser(CommonCallBackBean bean);

        void returnDictByCode(DictByCodeCallbackBean bean);
    }

    interface Model extends BaseModel {
        /**
         * Add and update take the same AddBusinessUserBean. Only the result type differs: add
         * emits its own callback bean, and update emits the shared CommonCallBackBean.
         */
        Observable<AddBusinessUserCallBackBean> requestAddbusinessUser(AddBusinessUserBean bean);

        Observable<CommonCallBackBean> requestUpdateBusinessUser(AddBusinessUserBean bean);

        Observable<DictByCodeCallbackBean> requestDictByCode(String type, String pcode);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void doAddBusinessUser(AddBusinessUserBean bean);

        public abstract void doUpdateBusinessUser(AddBusinessUserBean bean);

        public abstract void getDictByCode(String userId, String token);
    }
}
