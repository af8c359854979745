/*
 * Writes debug-level messages to Logcat, under the fixed LogUtils tag or a tag the caller gives.
 */
package com.renvalia.api.utils;

import android.util.Log;

/**
 * 调试日志
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
