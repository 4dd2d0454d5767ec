/*
 * Holds the single OkHttpClient, built lazily when ClientHolder is first used, with
 * AuthInterceptor appended to NetworkSetup's builder.
 */
package com.cyrenex.answer.events;

import com.cyrenex.common.network.NetworkSetup;

import okhttp3.OkHttpClient;

public final class NetworkModule {

    static final class ClientHolder {
        public static final OkHttpClient client = NetworkSetup.clientBuilder.addInterceptor(new
                AuthInterceptor()).build();
    }
}
