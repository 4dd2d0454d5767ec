/*
 * Builds a Retrofit client for the API interface named by a subclass's type argument, over HTTPS
 * with RxJava2 call adapters, Gson conversion and the shared OkHttpClient from NetworkModule.
 */
package com.cyrenex.answer.events;

import java.lang.reflect.ParameterizedType;

import com.cyrenex.common.json.GsonHolder;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseService<T> {
    private Class<T> serviceClass;
    protected T service;

    public BaseService() {
        // Requires a direct subclass with a concrete type argument: for FooService extends
        // BaseService<FooApi>, serviceClass is FooApi. Constructing BaseService itself makes the
        // superclass Object, and the cast to ParameterizedType throws.
        serviceClass =
                (Class<T>)((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        service = new Retrofit.Builder()
                .baseUrl(new HttpUrl.Builder()
                        .scheme("https")
                        .host("backend.example").build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
                .client(NetworkModule.ClientHolder.client)
                .build()
                .create(serviceClass);

    }

    public final T getService() {
        return service;
    }

}
