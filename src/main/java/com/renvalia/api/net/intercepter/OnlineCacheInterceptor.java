package com.renvalia.api.net.intercepter;

import com.renvalia.api.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 有网络，此拦截器用于从服务器获取响应后改写缓存头
 */
public class OnlineCacheInterceptor implements Interceptor {
    /**
     * In seconds, as HTTP max-age is; 10 produces "max-age=10".
     */
    int cacheTime = 10;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        Response newResponse = response.newBuilder()                //清除Pragma头
                .header("Cache-Control", "public, max-age=" + cacheTime)
                .removeHeader("Pragma")
                .build();
        LogUtils.d("OnlineCacheInterceptor------------newResponse.code():"+newResponse.code());
        return newResponse;
    }
}
