/*
 * Builds one Retrofit instance per subclass object on first use, from the subclass's base URL and
 * interceptors, with Gson conversion and RxJava2 call adapters.
 */
package com.renvalia.api.base.presenter;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的基类：Retrofit + Gson + RxJava2，拦截器由子类提供
 */
public abstract class BaseNetworkApi {

    private Retrofit retrofit;

    protected abstract String getBaseUrl();

    protected abstract List<Interceptor> getInterceptor();

    /**
     * Synchronized so that concurrent first calls build only one instance. getBaseUrl and
     * getInterceptor are read only at that point, so later changes have no effect, and
     * getInterceptor must not return null.
     */
    protected synchronized Retrofit getRetrofit(Class<?> clazz) {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : getInterceptor()) {
                builder.addInterceptor(interceptor);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
