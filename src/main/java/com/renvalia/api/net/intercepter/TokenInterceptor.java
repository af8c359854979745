/*
 * Sends the request and inspects the status. On 401 it closes that response and resends the
 * original request with a Cookie header of "JSESSIONID=" plus the value from getNewToken,
 * returning the second response unchecked. At most one retry is made per call, and any other
 * status is returned as is.
 */
package com.renvalia.api.net.intercepter;

import com.renvalia.api.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token失效判断
 */
public class TokenInterceptor implements Interceptor {
    /**
     * Concatenating getClass() yields "class " plus the fully qualified name, which becomes the
     * log tag.
     */
    String TAG = "" + getClass();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtils.d(TAG, response.code() + "");
        //检查登录是否失效
        if (isTokenExpired(response)) {
            // The first response must be closed before proceeding again so that OkHttp releases
            // its connection; header then replaces any Cookie the original request carried.
            LogUtils.d(TAG, "静默自动刷新Token,然后重新请求数据");
            //获取最新的Token
            String newToken = getNewToken();
            //关闭失效的响应，再重新请求
            response.close();
            //使用新的Token，创建新的请求
            Request newRequest = chain.request()
                    .newBuilder()
                    .header("Cookie", "JSESSIONID=" + newToken)
                    .build();
            //重新请求
            return chain.proceed(newRequest);
        }
        return response;
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        // Only status 401 counts as an expired token; every other code, including 403, passes
        // through.
        if (response.code() == 401)
            return true;
        return false;
    }

    /**
     * 获取最新的Token
     */
    private String getNewToken() throws IOException {
        return "";
    }
}
