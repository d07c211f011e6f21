/*
 * Fetches the business's printer list and hands it to the view. It checks the network, shows
 * loading and subscribes through the model, keeping the Disposable in mRxManage. On success it
 * calls returnPrinterList; on failure it calls showErrorTip with a message from
 * Api.httpStatusResolving.
 */
package com.beltevia.foodq.app.my.presenter;

import com.beltevia.foodq.app.my.bean.PrinterListBean;
import com.beltevia.foodq.app.my.contract.PrinterListContract;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class PrinterListPresenter extends PrinterListContract.Presenter {


    @Override
    public void getPrinterList(String token, String stoken, String userId, String businessId) {
        // Returns without any view callback when there is no network.
        if (!Utils.isNetwork(mContext)) {

            return;
        }
        mView.showLoading();
        mModel.requestPrinterList(token, stoken, userId, businessId)
                .subscribe(new RxSubscriber<PrinterListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.stopLoading();
                        mView.showErrorTip(Api.httpStatusResolving(mContext,e.getLocalizedMessage()));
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
                    public void onNext(PrinterListBean printerListBean) {
                        // stopLoading runs here as well as in onFinished, so the view may receive
                        // it twice for one request.
                        mView.stopLoading();
                        mView.returnPrinterList(printerListBean);
                    }
                });
    }
}
