/*
 * Provides the two QR code requests as Observables composed with SchedulersTransformer.io_main().
 * One fetches a QrValueBean, the other the QrCodeShoppingCatrBean for an outtradeno and
 * tradeorderno pair. QrCodePresenter subscribes to both.
 */
package com.beltevia.foodq.app.main.model;

import com.beltevia.foodq.app.main.bean.QrValueBean;
import com.beltevia.foodq.app.main.contract.QrCodeContract;
import com.beltevia.foodq.app.service.bean.QrCodeShoppingCatrBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class QrCodeModel implements QrCodeContract.Model {

    @Override
    public Observable<QrValueBean> requestQRValue(String url, String merchantid, String fastpaytype, String totalfeeyuan, String outtradeno) {

        // QrCodePresenter.getQRValue passes its key, sign, stime, biztype and extparamjson into
        // these five slots by position.
        return Api.getApiService().requestQrValue(url,merchantid,fastpaytype,totalfeeyuan,outtradeno)
                .compose(SchedulersTransformer.<QrValueBean>io_main());
    }

    @Override
    public Observable<QrCodeShoppingCatrBean> requestQrCodeData(String outtradeno, String tradeorderno) {

        return Api.getApiService().requestQrCodeData(outtradeno,tradeorderno)
                .compose(SchedulersTransformer.<QrCodeShoppingCatrBean>io_main());
    }

}
