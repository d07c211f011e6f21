/*
 * Defines the QR-code contract for two queries: loading the order cart behind a QR code, and
 * loading the value of a QR code that was scanned to claim something. Model Observables emit the
 * beans that the two View callbacks receive.
 */
package com.beltevia.foodq.app.main.contract;

import com.beltevia.foodq.app.main.bean.QrValueBean;
import com.beltevia.foodq.app.service.bean.QrCodeShoppingCatrBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface QrCodeContract {
    interface Model extends BaseModel {
        //请求二维码订单数据
        Observable<QrCodeShoppingCatrBean> requestQrCodeData(String bid, String qrCode);
        //请求扫码领取二维码的数据
        Observable<QrValueBean> requestQRValue(String token, String stoken, String phone, String bid, String qrcode);
    }

    interface View extends BaseView {
        void returnQrCodeShoppingCart(QrCodeShoppingCatrBean qrCodeShoppingCatrBean);
        //获取扫码领取二维码的数据
        void returnQrValue(QrValueBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //请求二维码订单数据
        public abstract void requestQrCodeData(String qrCode, String bid);
        //请求扫码领取二维码的数据
        public abstract void getQRValue(String token, String stoken, String phone, String bid, String qrcode);
    }

}
