/*
 * Fetches a business's printer information through the model and hands it to the view. One
 * RxSubscriber carries the reply: its Disposable goes to mRxManage, the result goes to
 * returnPrinterInfo, and an error becomes a tip built by Api.httpStatusResolving.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.PrinterInfoBean;
import com.beltevia.foodq.app.my.contract.PrinterContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class PrinterPresenter extends PrinterContract.Presenter {
    @Override
    public void requestPrinterInfo(String business_id, String user_id, String token, String keyString) {
        // With no network the request is dropped silently: the view gets no callback and no error
        // tip.
        if(!Utils.isNetwork(mContext)){return;}
        // Unlike the other requests here, no showLoading call comes first, yet stopLoading still
        // runs on error and on finish.
        mModel.requestPrinterInfo(business_id,user_id,token,keyString).subscribe(new RxSubscriber<PrinterInfoBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.stopLoading();
               mView.showErrorTip(Api.httpStatusResolving(mContext, e.getLocalizedMessage()));
            }

            @Override
            public void onFinished() {
                mView.stopLoading();
            }
            @Override
            public void getDisposable(Disposable d) {
                mRxManage.add(d);
            }

            @Override
            public void onNext(PrinterInfoBean printerInfoBean) {
                mView.returnPrinterInfo(printerInfoBean);
            }
        });
    }
}
