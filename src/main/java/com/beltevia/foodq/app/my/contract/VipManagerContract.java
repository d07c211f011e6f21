/*
 * Declares the view, model and presenter roles for VIP management: a paged, keyword-searchable
 * member list, creating and editing members, level lists, recharges, recharge history and
 * deletion, and a record list. Each Model method emits a bean that a View callback of the same
 * type accepts. Several CommonCallBackBean results come back through distinct callbacks, so the
 * view knows which action answered. Each Presenter method takes the same parameters, in the same
 * order, as its Model counterpart.
 */
package com.beltevia.foodq.app.my.contract;

import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

public interface VipManagerContract {
    interface View extends BaseView {

        void returnVipList(VipListBean bean);

        void returnSaveVip(CommonCallBackBean bean);

        void returnEditVip(CommonCallBackBean bean);

        void returnAssLevelList(AssLevelBean assLevelBean);


        void returnRecharge(CommonCallBackBean commonCallBackBean);

        void returnSaveVipRecharge(CommonCallBackBean commonCallBackBean);

        void returnVipRechargeList(VipRechargeListBean bean);

        void returnVipRechargeDelete(CommonCallBackBean commonCallBackBean);

        void returnRecordList(VipRecordListBean bean);
    }

    interface Model extends BaseModel {
        /**
         * The list is paged by pageNum and pageSize and narrowed by a keyword string.
         */
        Observable<VipListBean> requestVipList(String businessId, String userId, String token, String pageNum, String pageSize, String keyword);

        /**
         * Creating a member also sets a card number and card password, which editing in the next
         * method does not take. Editing instead needs the member's vipId.
         */
        Observable<CommonCallBackBean> requestSaveVip(String businessId, String userName, String userPhone, String birthday, String vipLevel, String userId, String token, String vipRemark, String cardNumber, String cardPassword);

        Observable<CommonCallBackBean> requestEditVip(String businessId, String vipId, String userName, String userPhone, String birthday, String vipLevel, String userId, String token, String vipRemark);

        /**
         * Level entries are requested per business with only a page number and no page size.
         */
        Observable<AssLevelBean> requestAssLevelList(String businessId, String userId, String token, String pageNum);


        /**
         * This recharge names an existing record by recordId and recordCode, and passes the type,
         * amount and pay mode as strings.
         */
        Observable<CommonCallBackBean> requestRecharge(String businessId, String userId, String token, String recordId, String rechargeType, String rechargeMoney, String rechargePayMode, String recordCode);

        /**
         * Saving a recharge passes the member's vipId and phone but, unlike most requests here, no
         * token.
         */
        Observable<CommonCallBackBean> requestSaveVipRecharge(String businessId, String userId, String vipId, String phone, String recharge, String mode);

        Observable<VipRechargeListBean> requestVipRechargeList(String businessId, String vipId, String userId, String token, String pageNum, String pageSize);

        /**
         * Deletion identifies the recharge entry by id and carries both AddUserId and userId,
         * without a token.
         */
        Observable<CommonCallBackBean> requestVipRechargeDelete(String businessId, String AddUserId, String id, String userId);

        /**
         * The record list adds a startTime filter to the same paging and keyword arguments the
         * member list uses.
         */
        Observable<VipRecordListBean> requestRecordList(String businessId, String userId, String token, String pageNum, String pageSize, String keyword, String startTime);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getVipList(String businessId, String userId, String token, String pageNum, String pageSize, String keyword);

        public abstract void saveVip(String businessId, String userName, String userPhone, String birthday, String vipLevel, String userId, String token, String vipRemark, String cardNumber, String cardPassword);

        public abstract void getEditVip(String businessId, String vipId, String userName, String userPhone, String birthday, String vipLevel, String userId, String token, String vipRemark);

        public abstract void getAssLevelList(String businessId, String userId, String token, String pageNum);

        public abstract void getVipRechargeList(String businessId, String vipId, String userId, String token, String pageNum, String pageSize);

        public abstract void getRecordList(String businessId, String userId, String token, String pageNum, String pageSize, String keyword, String startTime);

        public abstract void getRecharge(String businessId, String userId, String token, String recordId, String rechargeType, String rechargeMoney, String rechargePayMode, String recordCode);

        public abstract void getVipRechargeDelete(String businessId, String AddUserId, String id, String userId);

        public abstract void saveVipRecharge(String businessId, String userId, String vipId, String phone, String recharge, String mode);
    }
}
