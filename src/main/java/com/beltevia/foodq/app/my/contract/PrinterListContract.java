/*
 * Declares the view, model and presenter roles for a paged printer list; the Model emits
 * PrinterListBean and the View receives it through one callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.PrinterListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface PrinterListContract {
    interface View extends BaseView {

        void returnPrinterList(PrinterListBean bean);

    }

    interface Model extends BaseModel {
        /**
         * Only the page number is supplied; no page size is passed.
         */
        Observable<PrinterListBean> requestPrinterList(String businessId, String userId, String token, String pageNum);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPrinterList(String businessId, String userId, String token, String pageNum);

    }
}
