/*
 * Holds one shared OkHttp builder whose interceptor can send API requests to another backend at
 * run time. init() adds 15-second connect, read and write timeouts to that same builder.
 */
package com.cyrenex.common.network;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The API client's builder, which NetworkModule finishes. The app's requests go to
 * https://backend.example; when the system property answer.backend is set (e.g.
 * "http://127.0.0.1:8080"), they go to that scheme, host and port instead. The property is read on
 * each request.
 */
public final class NetworkSetup {
    public static final String BACKEND_PROPERTY = "answer.backend";
    private static final String API_HOST = "backend.example";

    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                String backend = System.getProperty(BACKEND_PROPERTY);
                // An unset property, or one that HttpUrl cannot parse, leaves every request
                // unchanged.
                HttpUrl target = backend == null ? null : HttpUrl.parse(backend);
                // Only requests to API_HOST are redirected; calls to any other host pass through
                // as built.
                if (target != null && API_HOST.equals(request.url().host())) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            });

    private NetworkSetup() {
    }

    public static void init() {
        // Affects only clients built from clientBuilder after this call; calling it again sets the
        // same values.
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
    }
}
