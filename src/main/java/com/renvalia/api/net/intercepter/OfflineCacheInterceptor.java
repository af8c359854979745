/*
 * When NetUtils reports no connection, rewrites the request's Cache-Control to only-if-cached with
 * max-stale at Integer.MAX_VALUE, so OkHttp's cache serves a stored response however old it is.
 * With a connection, the request passes through unchanged.
 */
package com.renvalia.api.net.intercepter;

import com.renvalia.api.utils.LogUtils;
import com.renvalia.api.utils.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络，强制读取缓存，此拦截器用于发起请求进行拦截
 */
public class OfflineCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        boolean connected = NetUtils.isConnected();
        if (!connected) {
            //使用FORCE_CACHE：只从缓存取数据,即便这个数据过期了也还是会拿来用的
            request =request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + Integer.MAX_VALUE)
                    .build();
        }

        // If nothing is cached, OkHttp answers an only-if-cached request with a 504 response
        // instead of going to the network, and that code is what gets logged.
        Response response = chain.proceed(request);
        LogUtils.d("OfflineCacheInterceptor------------response.code():"+response.code());
        return response;
    }
}
