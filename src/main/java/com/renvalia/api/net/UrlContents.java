/*
 * Computes the server base URL once, when the class is initialised, from the environment ZBuilder
 * reports. Because BaseUrl is static final, a later change to ZBuilder's environment or server URL
 * does not change it for the life of the process.
 */
package com.renvalia.api.net;

import android.text.TextUtils;

import com.renvalia.api.utils.ZBuilder;

public class UrlContents {

    /**
     * 基本地址
     */
    public static final String BaseAddressUrl = "http://api.map.baidu.com/geocoder?output=json";

    /*服务器地址*/
    public static final String BaseUrl = getEnvironment();

    /**
     * 一页显示的最大条目数
     */
    public static final int MAX_PAGE_SIZE = 10;
    public static final int CODE_200 = 200;
    public static final int CODE_406 = 406;

    /**
     * PRE, TEST and any unmatched environment all return the same fixed address; only SERVER with
     * a non-empty ZBuilder.getServerUrl() yields a different one, and a null or empty server URL
     * falls back to the fixed address.
     */
    private static String getEnvironment() {
        if (ZBuilder.getEnvironment() == ZBuilder.EnvironmentState.PRE) {
            return "http://api.sample-app.example/";
        } else if (ZBuilder.getEnvironment() == ZBuilder.EnvironmentState.TEST) {
            return "http://api.sample-app.example/";
        } else if (ZBuilder.getEnvironment() == ZBuilder.EnvironmentState.SERVER) {
            if (!TextUtils.isEmpty(ZBuilder.getServerUrl())) {
                return ZBuilder.getServerUrl();
            } else {
                return "http://api.sample-app.example/";
            }
        }
        return "http://api.sample-app.example/";
    }

    private static String getEnvironmentH5() {
        if (ZBuilder.getEnvironment() == ZBuilder.EnvironmentState.PRE) {
            return "http://api.sample-app.example/";
        } else if (ZBuilder.getEnvironment() == ZBuilder.EnvironmentState.TEST) {
            return "http://api.sample-app.example/";
        } else {
            return "http://api.sample-app.example/";
        }
    }
}
