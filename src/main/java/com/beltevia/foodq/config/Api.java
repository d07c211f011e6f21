/*
 * Lazily builds one Retrofit ApiService for the whole app, and turns the message of a failed
 * request into a short Chinese tip. getApiService uses double-checked locking on a volatile field,
 * so concurrent first callers still create only one client. createRetrofit wires OkHttp with
 * 20-second timeouts, the two logging interceptors, Gson and the RxJava2 call adapter.
 * httpStatusResolving does not use the client and works only on the message text.
 */
package com.beltevia.foodq.config;

import android.content.Context;
import android.text.TextUtils;

import com.beltevia.foodq.FoodQApplication;
import com.beltevia.foodq.R;
import com.beltevia.foodq.utils.Utils;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared ApiService. Its base URL is the setting R.string.api_base_url.
 */
public class Api {

    private static final int TIMEOUT_SECONDS = 20;
    private static final Pattern HTTP_CODE = Pattern.compile("HTTP (\\d{3})");

    /**
     * Volatile, so a thread that sees the field as non-null also sees a fully built service.
     */
    private static volatile ApiService apiService;

    private Api() {
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    apiService = createRetrofit().create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    private static Retrofit createRetrofit() {
        Context context = FoodQApplication.getInstance();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ResponseInterceptor());
        // BODY logs TOKEN and STOKEN too, so only debuggable builds add it.
        if (Utils.isDebug(context)) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * A short tip for the user from the message of a failed request.
     */
    public static String httpStatusResolving(Context context, String message) {
        // The offline check runs first, so having no network wins over any message; a null context
        // skips it.
        if (context != null && !Utils.isNetwork(context)) {
            return "网络不可用，请检查网络设置";
        }
        if (TextUtils.isEmpty(message)) {
            return "网络异常，请稍后重试";
        }
        // Keyword checks use the lower-cased text, but the HTTP code pattern below runs on the
        // original message, because it looks for upper-case "HTTP".
        String lower = message.toLowerCase();
        if (lower.contains("timeout") || lower.contains("timed out")) {
            return "连接超时，请稍后重试";
        }
        // Any text containing "connect" lands here before the status code is read, so a message
        // that has both gets the connection tip.
        if (lower.contains("unable to resolve host") || lower.contains("failed to connect")
                || lower.contains("connection refused") || lower.contains("connect")) {
            return "无法连接服务器，请检查网络";
        }
        Matcher matcher = HTTP_CODE.matcher(message);
        if (matcher.find()) {
            // For example, "HTTP 503 Service Unavailable" gives 503 and "服务器异常，请稍后重试(503)", while
            // "HTTP 401" gives "请求失败(401)".
            int code = Integer.parseInt(matcher.group(1));
            if (code == 404) {
                return "请求的地址不存在(404)";
            }
            if (code >= 500) {
                return "服务器异常，请稍后重试(" + code + ")";
            }
            return "请求失败(" + code + ")";
        }
        if (lower.contains("json") || lower.contains("expected begin_") || lower.contains("malformed")) {
            return "数据解析失败";
        }
        return "请求失败：" + message;
    }
}
