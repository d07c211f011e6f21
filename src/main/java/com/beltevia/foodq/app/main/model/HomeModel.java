/*
 * Supplies the home screen's data as RxJava Observables, one for each request of
 * HomeContract.Model. Each method calls the matching endpoint on Api.getApiService() with its
 * arguments in the same order, then composes the result with SchedulersTransformer.io_main()
 * before returning it. The class has no fields, so calls do not share any state here.
 */
package com.beltevia.foodq.app.main.model;

import com.beltevia.foodq.app.main.bean.BannerBean;
import com.beltevia.foodq.app.main.bean.BusinessDayDataBean;
import com.beltevia.foodq.app.main.bean.MessageNumberBean;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.SalesBean;
import com.beltevia.foodq.app.main.contract.HomeContract;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.service.bean.CountBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<BannerBean> getBannerPicUrl(String url) {
        // Each method here has the same shape: service call first, then io_main composition. A new
        // endpoint should follow it so every presenter receives Observables built the same way.
        return Api.getApiService().requestBannerList(url)
                .compose(SchedulersTransformer.<BannerBean>io_main());
    }

    @Override
    public Observable<BusinessDayDataBean> requestSameDayData(String url, String holiday, String starttime, String endtime) {
        // The four strings are forwarded by position. The service method's parameter order, not
        // these names, decides what each one means.
        return Api.getApiService().requestBusinessDayData(url,holiday,starttime,endtime)
                .compose(SchedulersTransformer.<BusinessDayDataBean>io_main());
    }

    @Override
    public Observable<MessageNumberBean> requestMessageNumber(String url, String holiday, String starttime, String endtime, String pageindex, String pagesize) {
        // There are six arguments, the last two named pageindex and pagesize.
        // HomePresenter.getMessageNumber passes its own six arguments into these slots in the same
        // order.
        return Api.getApiService().requestMessageNumber(url,holiday,starttime,endtime,pageindex,pagesize)
                .compose(SchedulersTransformer.<MessageNumberBean>io_main());
    }

    @Override
    public Observable<SalesBean> getSalesRanking(String url, String holiday, String starttime, String endtime) {
        // The presenter's getSalesRanking reaches the service's requestSales through this method,
        // so the name changes between layers.
        return Api.getApiService().requestSales(url,holiday,starttime,endtime)
                .compose(SchedulersTransformer.<SalesBean>io_main());
    }

    @Override
    public Observable<UnionBusinessBean> requestUnionBusinessList(String url, String holiday, String starttime, String endtime) {
        return Api.getApiService().requestUnionBusinessList(url,holiday,starttime,endtime)
                .compose(SchedulersTransformer.<UnionBusinessBean>io_main());
    }

    @Override
    public Observable<PayModeBean> requestBusinessPayMode(String key, String sign, String stime, String biztype) {
        // This is the same service method with the same argument order as
        // MainModel.requestBusinessPayMode.
        return Api.getApiService().requestBusinessPayMode(key,sign,stime,biztype)
                .compose(SchedulersTransformer.<PayModeBean>io_main());
    }

    @Override
    public Observable<CountBean> requestTakeCount(String key, String sign, String stime, String biztype) {
        // The service's getAllWaimaiOrder backs this call. Its response is read as a CountBean for
        // the presenter's getTakeCount.
        return Api.getApiService().getAllWaimaiOrder(key,sign,stime,biztype)
                .compose(SchedulersTransformer.<CountBean>io_main());
    }
}
