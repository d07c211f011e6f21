package com.beltevia.foodq.config;

import com.beltevia.foodq.utils.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, then sends it unchanged.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        L.i("request: " + request.method() + " " + request.url());
        return chain.proceed(request);
    }
}
