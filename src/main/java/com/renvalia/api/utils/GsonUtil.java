/*
 * Serializes objects to JSON through one shared Gson instance that is reused across calls.
 */
package com.renvalia.api.utils;

import com.google.gson.Gson;

/**
 * JSON 序列化
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
