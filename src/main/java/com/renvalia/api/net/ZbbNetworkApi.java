/*
 * Network API singleton built on BaseNetworkApi. It supplies the base URL from UrlContents and a
 * list of interceptors; getService fetches the single instance, asks it for a Retrofit for the
 * given interface, and creates the service proxy from that.
 */
package com.renvalia.api.net;

import com.renvalia.api.base.presenter.BaseNetworkApi;
import com.renvalia.api.net.intercepter.CommonResponseInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class ZbbNetworkApi extends BaseNetworkApi {

    /**
     * ZbbNetWork单例
     */
    private static volatile ZbbNetworkApi sInstance;

    /**
     * 获取ZbbNetWork单例
     *
     * @return ZbbNetworkApi
     */
    public static ZbbNetworkApi getInstance() {
        // Double-checked locking: volatile keeps other threads from seeing a half-built instance,
        // and the second null check inside the lock stops two threads that both saw null from each
        // creating one.
        if (sInstance == null) {
            synchronized (ZbbNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new ZbbNetworkApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * 重写父类的方法
     */
    @Override
    protected String getBaseUrl() {
        return UrlContents.BaseUrl;
    }

    /**
     * 重写父类的方法
     */
    @Override
    protected List<Interceptor> getInterceptor() {
        // Returns a fresh list on each call holding only the common-header interceptor; the cache
        // and token interceptors are not added here.
        List<Interceptor> array = new ArrayList<>();
        array.add(new CommonResponseInterceptor());
        return array;
    }


    /**
     * 获得具体的服务类（T为具体的服务类）
     *
     * @param clazz 具体的Service接口
     * @param <T>   具体的Service接口
     * @return T 具体的Service接口
     */
    public static <T> T getService(Class<T> clazz) {
        return getInstance().getRetrofit(clazz).create(clazz);
    }
}
