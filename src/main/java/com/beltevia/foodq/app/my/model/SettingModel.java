/*
 * Sends shop setting changes (Wi-Fi, confirm, package, interval, online and offline payment,
 * account switch) and reads and toggles the WaiMai status. Most methods use the shared
 * Api.getApiService() client, but the two WaiMai methods build their own OkHttpClient and Retrofit
 * on every call, pointed at the base URL in R.string.takeout_print_base_url, and then call the
 * same ApiService interface on it. Every method applies SchedulersTransformer.io_main() before
 * returning.
 */
package com.beltevia.foodq.app.my.model;

import com.google.gson.Gson;
import com.beltevia.foodq.FoodQApplication;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.SwitchWaiMaiBean;
import com.beltevia.foodq.app.my.bean.UpdateWaiMaiBean;
import com.beltevia.foodq.app.my.contract.SettingContract;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.ApiService;
import com.beltevia.foodq.config.RequestInterceptor;
import com.beltevia.foodq.config.ResponseInterceptor;
import com.beltevia.foodq.config.SchedulersTransformer;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SettingModel implements SettingContract.Model {
    @Override
    public Observable<CommonCallBackBean> requestSetWifi(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String WIFI_NAME, String WIFI_PWD) {
        return Api.getApiService().requestSetWifi(TOKEN,STOKEN,USERID,BUSINESS_ID,WIFI_NAME,WIFI_PWD).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSwitchConfirm(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String NEED_CONFIRM) {
        // Each switch method passes its one flag value as the last argument; the accepted values
        // are set by the server and not checked here.
        return Api.getApiService().requestSwitchConfirm(TOKEN,STOKEN,USERID,BUSINESS_ID,NEED_CONFIRM).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSwitchPackge(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String NEED_PACKAGE) {
        return Api.getApiService().requestSwitchIsPackge(TOKEN,STOKEN,USERID,BUSINESS_ID,NEED_PACKAGE).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSwitchAccount(List<MultipartBody.Part> params) {
        // Identity values aren't separate arguments here; whatever parts the caller packs into
        // params make up the whole multipart body.
        return Api.getApiService().requestSwitchAccount(
                params
                ).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestEditTime(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String INTERVAL) {
        return Api.getApiService().editTime(TOKEN,STOKEN,USERID,BUSINESS_ID,INTERVAL).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSwitchOnLineStatus(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String PAYMENT, String FM_SK) {
        // Online payment sends two values, PAYMENT then FM_SK, while offline payment below sends
        // only OFFLINEPAY.
        return Api.getApiService().requestSwitchOnLineStatus(TOKEN,STOKEN,USERID,BUSINESS_ID,PAYMENT,FM_SK).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommonCallBackBean> requestSwitchOffLineStatus(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID, String OFFLINEPAY) {
        return Api.getApiService().requestSwitchOffLineStatus(TOKEN,STOKEN,USERID,BUSINESS_ID,OFFLINEPAY).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<SwitchWaiMaiBean> requestWaiMaiInfo(String TOKEN, String STOKEN) {

        // Built on every call but attached only in debug builds below; BODY level logs full
        // request and response bodies.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        ResponseInterceptor responseInterceptor = new ResponseInterceptor();

        //初始化okhttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(requestInterceptor)
                .addInterceptor(responseInterceptor);

        //如果是调试，添加调试拦截器
        if (Utils.isDebug(FoodQApplication.getInstance().getApplicationContext())) {
            // Added last, so OkHttp runs it after RequestInterceptor and ResponseInterceptor on
            // the way out and before them on the way back: the log shows the request as they
            // modified it and the response before they handle it.
            builder.addInterceptor(httpLoggingInterceptor);
        }
        // The client, with its 20-second connect timeout, is created fresh per call, so it shares
        // no connection pool with the client behind Api.getApiService().
        OkHttpClient okHttpClient = builder.build();

        //初始化Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(FoodQApplication.getInstance().getString(R.string.takeout_print_base_url))
                .build();

        // Retrofit takes only the base URL from here; the endpoint path comes from the
        // requestWaiMai declaration in ApiService, and Gson maps the JSON reply into
        // SwitchWaiMaiBean.
        Observable<SwitchWaiMaiBean> observable = retrofit.create(ApiService.class).requestWaiMai(TOKEN,STOKEN);
        // The Observable from RxJava2CallAdapterFactory is cold: no request goes out until
        // something subscribes.
        return observable.compose(SchedulersTransformer.io_main());

    }

    @Override
    public Observable<UpdateWaiMaiBean> requestUpdateWaimai(String FM_TOKEN, String FM_STOKEN, String FM_USERID, String business_id, String isSwitch) {
        // Same client and Retrofit setup as requestWaiMaiInfo; a change to the timeout,
        // interceptors or base URL has to be made in both methods.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        ResponseInterceptor responseInterceptor = new ResponseInterceptor();

        //初始化okhttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(requestInterceptor)
                .addInterceptor(responseInterceptor);

        //如果是调试，添加调试拦截器
        if (Utils.isDebug(FoodQApplication.getInstance().getApplicationContext())) {
            builder.addInterceptor(httpLoggingInterceptor);
        }
        OkHttpClient okHttpClient = builder.build();

        //初始化Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(FoodQApplication.getInstance().getString(R.string.takeout_print_base_url))
                .build();

        // The five arguments go through in order, business_id and isSwitch last, with no check on
        // the switch value.
        Observable<UpdateWaiMaiBean> observable = retrofit.create(ApiService.class).requestUpdateStatus(FM_TOKEN,FM_STOKEN,FM_USERID,business_id,  isSwitch);
        return observable.compose(SchedulersTransformer.io_main());
    }
}
