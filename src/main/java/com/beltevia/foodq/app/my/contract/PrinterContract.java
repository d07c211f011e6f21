/*
 * Declares the view, model and presenter roles for fetching one printer's details by printerId,
 * emitting PrinterInfoBean to the single View callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.PrinterInfoBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface PrinterContract {
    interface View extends BaseView {

        void returnPrinterInfo(PrinterInfoBean bean);

    }

    interface Model extends BaseModel {
        Observable<PrinterInfoBean> requestPrinterInfo(String businessId, String printerId, String userId, String token);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The Presenter method has the same name and parameters as the Model request it wraps.
         */
        public abstract void requestPrinterInfo(String businessId, String printerId, String userId, String token);

    }
}
