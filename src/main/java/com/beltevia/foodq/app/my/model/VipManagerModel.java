/*
 * Gathers the member-management calls: paged member, recharge and per-member record lists, saving
 * and editing a member, two ways to add a recharge, a delete, and the member level list. Every
 * method forwards its String arguments unchanged and in order to the shared API service and
 * applies the io_main transformer; paging values such as PAGE_NUM "1" and PAGE_SIZE "20" travel as
 * text and are never parsed here.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.app.my.contract.VipManagerContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class VipManagerModel implements VipManagerContract.Model {
    @Override
    public Observable<VipListBean> requestVipList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String PAGE_NUM, String PAGE_SIZE) {
        // The three list methods share this shape; only requestRecordList adds VIP_ID, placed
        // before the paging values.
        return Api.getApiService().requestVipPersonList(TOKEN, STOKEN, USERID, BUSINESS_ID, PAGE_NUM, PAGE_SIZE).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<VipRechargeListBean> requestVipRechargeList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String PAGE_NUM, String PAGE_SIZE) {
        return Api.getApiService().requestVipRechargeList(TOKEN, STOKEN, USERID, BUSINESS_ID, PAGE_NUM, PAGE_SIZE).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestVipRechargeDelete(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        // The only values sent are the token pair, USERID and BUSINESS_ID; no record or member id
        // is part of this request.
        return Api.getApiService().requestVipRechargeDelete(TOKEN, STOKEN, USERID, BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSaveVip(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String NAME, String CONTACT, String BIRTHDAY, String ASS_LEVEL_ID, String REMARK, String STATUS) {
        // New members carry CONTACT and REMARK, whereas requestEditVip sends PHONE and no REMARK.
        return Api.getApiService().requestSaveVip(TOKEN, STOKEN, USERID, BUSINESS_ID, NAME, CONTACT, BIRTHDAY, ASS_LEVEL_ID, REMARK, STATUS).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSaveVipRecharge(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String VIP_ID, String AMOUNT) {
        // Two recharge paths exist: this one sends only VIP_ID and AMOUNT to
        // requestAddVipRecharge, while requestRecharge adds PAY_MODE and REMARK and uses
        // requestVipRechange, the same call MemberRechargeModel makes.
        return Api.getApiService().requestAddVipRecharge(TOKEN, STOKEN, USERID, BUSINESS_ID, VIP_ID, AMOUNT).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<VipRecordListBean> requestRecordList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String VIP_ID, String PAGE_NUM, String PAGE_SIZE) {
        return Api.getApiService().requestVipRecordList(TOKEN, STOKEN, USERID, BUSINESS_ID, VIP_ID, PAGE_NUM, PAGE_SIZE).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestRecharge(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String VIP_ID, String AMOUNT, String PAY_MODE, String REMARK) {
        return Api.getApiService().requestVipRechange(TOKEN, STOKEN, USERID, BUSINESS_ID, VIP_ID, AMOUNT, PAY_MODE, REMARK).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestEditVip(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String VIP_ID, String NAME, String PHONE, String BIRTHDAY, String ASS_LEVEL_ID) {
        // VIP_ID selects the member to edit and comes right after BUSINESS_ID.
        return Api.getApiService().requestEditVip(TOKEN, STOKEN, USERID, BUSINESS_ID, VIP_ID, NAME, PHONE, BIRTHDAY, ASS_LEVEL_ID).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<AssLevelBean> requestAssLevelList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        return Api.getApiService().getAssLevelList(TOKEN, STOKEN, USERID, BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }
}
