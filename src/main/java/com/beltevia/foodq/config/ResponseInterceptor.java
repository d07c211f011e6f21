package com.beltevia.foodq.config;

import com.beltevia.foodq.utils.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each response's HTTP code, URL and time taken, and passes the response on unchanged.
 */
public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        L.i("response: " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
