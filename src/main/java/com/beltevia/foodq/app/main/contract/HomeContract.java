/*
 * Defines the home screen's contract as Model, View and Presenter. Each Presenter method has a
 * Model method on the same topic with the same arguments, and each View callback takes the bean
 * type that the matching Model Observable emits. Most calls share the tuple token, stoken, phone
 * and bid. The message-count query also needs a user business id and a date, and the banner query
 * takes only a tag. BasePresenter's type parameters tie a Presenter to this View and Model.
 */
package com.beltevia.foodq.app.main.contract;

import com.beltevia.foodq.app.main.bean.BannerBean;
import com.beltevia.foodq.app.main.bean.BusinessDayDataBean;
import com.beltevia.foodq.app.main.bean.MessageNumberBean;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.SalesBean;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.service.bean.CountBean;
import com.beltevia.foodq.base.BaseModel;
import com.beltevia.foodq.base.BasePresenter;
import com.beltevia.foodq.base.BaseView;

import io.reactivex.Observable;

public interface HomeContract {
    /**
     * Each method returns an RxJava Observable of one parsed response bean. requestBusinessPayMode
     * has the same signature as the one in MainContract.
     */
    interface Model extends BaseModel {
        //获取广告图片
        Observable<BannerBean> getBannerPicUrl(String tag);

        //获取消息数
        Observable<MessageNumberBean> requestMessageNumber(String token, String stoken, String phone, String bid, String user_bid, String date);
        //获取待取餐数据
        Observable<CountBean> requestTakeCount(String token, String stoken, String phone, String bid);
        //获取本日营业数据
        Observable<BusinessDayDataBean> requestSameDayData(String token, String stoken, String phone, String bid);
        //获取加盟店数据
        Observable<UnionBusinessBean> requestUnionBusinessList(String token, String stoken, String phone, String bid);
        //获取热销排行榜数据
        Observable<SalesBean> getSalesRanking(String token, String stoken, String phone, String bid);
        //查看商户支付方式
        Observable<PayModeBean> requestBusinessPayMode(String token, String stoken, String phone, String bid);
    }

    /**
     * Results reach the screen only through these callbacks, one for each query, and each takes
     * the bean type its Model Observable emits.
     */
    interface View extends BaseView {
        // 获取到banner图片
        void returnBannerPicUrl(BannerBean urls);
        //返回消息数据
        void returnMessageNumber(MessageNumberBean messageNumberBean);
        //返回代取餐数据
        void returnTakeCount(CountBean countBean);
        //返回本日营业额数据
        void returnSameDayData(BusinessDayDataBean businessDayDataBean);
        //返回加盟店数据
        void returnUnionBusinessList(UnionBusinessBean unionBusinessBean);
        //返回热销排行榜数据
        void returnSalesRanking(SalesBean salesBean);
        //返回商户信息
        void returnBusinessPayMode(PayModeBean bean);

    }

    /**
     * Every method returns void, so a caller never gets data back directly and must wait for the
     * matching View callback.
     */
    abstract class Presenter extends BasePresenter<HomeContract.View, Model> {
        // 获取banner图片
        public abstract void getBannerPicUrl(String tag);
        //请求消息数量
        public abstract void getMessageNumber(String token, String stoken, String phone, String bid, String user_bid, String date);
        //获取代取餐数据
        public abstract void getTakeCount(String token, String stoken, String phone, String bid);
        //获取本日营业数据
        public abstract void getSameDayData(String token, String stoken, String phone, String bid);
        //获取加盟店数据
        public abstract void getUnionBusinessList(String token, String stoken, String phone, String bid);
        //获取热销排行榜数据
        public abstract void getSalesRanking(String token, String stoken, String phone, String bid);
        //查询商户信息
        public abstract void getBusinessPayMode(String token, String stoken, String phone, String bid);
    }

}
