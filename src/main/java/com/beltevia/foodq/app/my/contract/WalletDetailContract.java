/*
 * Declares the view, model and presenter roles for a business wallet: the bank list, binding a
 * bank, wallet details, withdrawing and the withdrawal history. Each Presenter method has the same
 * parameters as the Model method it corresponds to, and the names match except for the capital D
 * in requestWithDrawList. Each result type reaches its own View callback.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BindBankBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.WithdrawBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface WalletDetailContract {
    interface View extends BaseView {

        void returnBankList(BankListBean bean);

        void returnBindBank(CommonCallBackBean bean);

        void returnBusinessInfo(BusinessWalletBean bean);

        void returnWithdraw(WithdrawCallBackBean bean);

        void returnWithdrawList(WithdrawListBean bean);
    }

    interface Model extends BaseModel {
        Observable<BankListBean> requestBankList(String userId, String token, String businessId);

        /**
         * Binding and withdrawing each take one prepared bean instead of loose string fields,
         * while the reads pass userId and token first.
         */
        Observable<CommonCallBackBean> requestBindBank(BindBankBean bindBankBean);

        Observable<BusinessWalletBean> requestBusinessInfo(String userId, String token, String vipId, String date);

        Observable<WithdrawCallBackBean> requestWithdraw(WithdrawBean withdrawBean);

        /**
         * The history is paged by pageNum and pageSize and also filtered by a code string.
         */
        Observable<WithdrawListBean> requestWithdrawList(String userId, String token, String businessId, String pageNum, String pageSize, String code);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void requestBindBank(BindBankBean bindBankBean);

        public abstract void requestBusinessInfo(String userId, String token, String vipId, String date);

        public abstract void requestWithdraw(WithdrawBean withdrawBean);

        public abstract void requestWithDrawList(String userId, String token, String businessId, String pageNum, String pageSize, String code);

        public abstract void requestBankList(String userId, String token, String businessId);
    }
}
