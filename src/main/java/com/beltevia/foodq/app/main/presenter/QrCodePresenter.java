/*
 * Requests QR code data through QrCodeModel. One method fetches a QrValueBean, the other the
 * QrCodeShoppingCatrBean for a trade. Both check the network first, show loading and subscribe
 * with the same RxSubscriber pattern as the other presenters, then deliver the bean to the view's
 * return method.
 */
package com.beltevia.foodq.app.main.presenter;

import com.beltevia.foodq.app.main.bean.QrValueBean;
import com.beltevia.foodq.app.main.contract.QrCodeContract;
import com.beltevia.foodq.app.service.bean.QrCodeShoppingCatrBean;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

public class QrCodePresenter extends QrCodeContract.Presenter {
    @Override
    public void getQRValue(String key, String sign, String stime, String biztype, String extparamjson) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            // No network means no loading indicator, no request and no feedback to the view.
            return;
        }
        mView.showLoading();
        // Arguments map by position onto the model's url, merchantid, fastpaytype, totalfeeyuan
        // and outtradeno, so key becomes url and extparamjson becomes outtradeno.
        mModel.requestQRValue(key, sign,stime,biztype,extparamjson).subscribe(new RxSubscriber<QrValueBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(QrValueBean bean) {
                mView.stopLoading();
                mView.returnQrValue(bean);
            }
        });
    }

    @Override
    public void requestQrCodeData(String outtradeno, String tradeorderno) {
        //判断是否有网络
        if (!Utils.isNetwork(mContext)) {
            return;
        }
        mView.showLoading();
        // outtradeno and tradeorderno are forwarded unchanged and in this order.
        mModel.requestQrCodeData(outtradeno,tradeorderno).subscribe(new RxSubscriber<QrCodeShoppingCatrBean>() {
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
            public void getDisposable(Disposable disposable) {
                mRxManage.add(disposable);
            }

            @Override
            public void onNext(QrCodeShoppingCatrBean bean) {
                mView.stopLoading();
                // The view method is returnQrCodeShoppingCart, and it receives the bean exactly as
                // it arrived.
                mView.returnQrCodeShoppingCart(bean);
            }
        });
    }
}
