/*
 * OkHttp interceptor that adds shared headers to every outgoing request, despite its name. It
 * reads the stored token and location through ZbbSpUtil on each call, so a change to either
 * applies to the next request. The channel header is always set; Authorization, location and rom
 * are added only when their values are non-empty.
 */
package com.renvalia.api.net.intercepter;

import android.os.Build;
import android.text.TextUtils;

import com.renvalia.api.utils.ZbbSpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器，为请求添加公共请求头
 */
public class CommonResponseInterceptor implements Interceptor {

    private static final String TAG = "CommonResponseIntercept";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String accountToken = ZbbSpUtil.getSaveStringData("account_token");
        String locationInfo = ZbbSpUtil.getSaveStringData("user_location");

        // Lowercases the device manufacturer string, for example "Acme" becomes "acme".
        String rom = Build.MANUFACTURER.toLowerCase();

        // header replaces any existing channel value, while the addHeader calls below append, so a
        // request that already carries one of those headers ends up with two values.
        Request.Builder requestBuilder = chain.request()
                .newBuilder()
                .header("channel", "android");

        if (!TextUtils.isEmpty(accountToken)) {
            // For a token "abc" the header value is "Bearer abc".
            requestBuilder.addHeader("Authorization", "Bearer " + accountToken);
        }

        if (!TextUtils.isEmpty(locationInfo)) {
            requestBuilder.addHeader("location", locationInfo);
        }

        if (!TextUtils.isEmpty(rom)) {
            requestBuilder.addHeader("rom", rom);
        }
        Request request = requestBuilder.build();

        return chain.proceed(request);
    }

}
