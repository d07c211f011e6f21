/*
 * Builds the wallet screen's network requests: pages of withdrawal history, the business wallet
 * info, binding a bank card, submitting a withdrawal, and the bank list. Each method gets the
 * service from Api.getApiService() and calls the matching endpoint with the caller's token, stoken
 * and user id. It then returns the Observable after applying SchedulersTransformer.io_main(), so
 * all five requests share one scheduling setup. Nothing is sent until a presenter subscribes to
 * the returned Observable.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BindBankBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.WithdrawBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.app.my.contract.WalletDetailContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

/**
 *================================================
 * 钱包详情 (钱包 交易明细)
 *================================================
 */
public class WalletDetailModel implements WalletDetailContract.Model{


    /**
     * Passes page and pageSize through as strings, unchanged, so the caller does any paging
     * arithmetic.
     */
    @Override
    public Observable<WithdrawListBean> requestWithdrawList(String token, String stoken, String userId, String businessId, String page, String pageSize) {
        return Api.getApiService()
                .requestWithdrawList(token,stoken,userId,businessId,page,pageSize)
                .compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<BusinessWalletBean> requestBusinessInfo(String token, String stoken, String userId, String businessId) {
        return Api.getApiService()
                .requestBusinessInfo(token,stoken,userId,businessId)
                .compose(SchedulersTransformer.io_main());
    }

    /**
     * Unpacks the BindBankBean into seven positional string arguments. Their order must match the
     * service method's parameter order, because a swap would still compile.
     */
    @Override
    public Observable<CommonCallBackBean> requestBindBank(BindBankBean bindBankBean) {
        return Api.getApiService()
                .requestBindBank(bindBankBean.getTOKEN(),bindBankBean.getSTOKEN(), bindBankBean.getUSERID(),bindBankBean.getBUSINESS_ID(), bindBankBean.getBANK_NAME(),bindBankBean.getBANKCARD_NAME(),bindBankBean.getBANKCARD_CODE())
                .compose(SchedulersTransformer.io_main());
    }

    /**
     * Unpacks the bean the same way as requestBindBank, taking the withdrawal amount and the SMS
     * code from it as the last two arguments.
     */
    @Override
    public Observable<WithdrawCallBackBean> requestWithdraw(WithdrawBean withdraw) {
        return Api.getApiService()
                .requestWithdraw(withdraw.getTOKEN(),withdraw.getSTOKEN(), withdraw.getUSERID(),withdraw.getBUSINESS_ID(), withdraw.getUSER_BUSINESS_ID(),withdraw.getWITHDRAW_AMOUNT(),withdraw.getSmsCode())
                .compose(SchedulersTransformer.io_main());
    }

    /**
     * Takes no business id, unlike the other wallet calls.
     */
    @Override
    public Observable<BankListBean> requestBankList(String token, String stoken, String userId) {
        return Api.getApiService()
                .requestBankList(token,stoken,userId)
                .compose(SchedulersTransformer.io_main());
    }


}
