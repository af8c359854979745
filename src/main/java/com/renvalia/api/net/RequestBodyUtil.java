/*
 * Turns a parameter map into a JSON request body. A new Gson instance serializes the map to a
 * string at call time, so later changes to the map don't reach the body.
 */
package com.renvalia.api.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数转为 JSON 请求体（调用时即序列化）
 */
public final class RequestBodyUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private RequestBodyUtil() {
    }

    public static RequestBody getRequestBody(Map map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}
