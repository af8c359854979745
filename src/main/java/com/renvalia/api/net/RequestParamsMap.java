/*
 * Builds request parameters that always begin with the same three entries: t, v and sign. The
 * form-builder variant adds them as strings, while the map variants keep t and sign as ints; the
 * home-recommend variant then merges a stored static map over them.
 */
package com.renvalia.api.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class RequestParamsMap {
    /**
     * Shared static state written by setHomeRecommendMap and read on each getHomeRecommendMap
     * call; the caller's map reference is stored, not copied, so later edits to it show up in
     * later calls.
     */
    private static Map<String,Object> homeMap;
    private static final int TYPE = 1;
    private static final String VERSION = "1.1.0";
    private static final int SIGN = 3;

    public static FormBody.Builder getFormMap(){
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("t",TYPE+"");
        builder.add("v",VERSION);
        builder.add("sign",SIGN+"");
        return builder;
    }

    public static HashMap getMap(){
        HashMap map = new HashMap();
        map.put("t",TYPE);
        map.put("v",VERSION);
        map.put("sign",SIGN);
        return map;
    }

    /**
     * 设置首页推荐的map
     */
    public static void setHomeRecommendMap(Map<String, Object> map) {
        homeMap = map;
    }
    public static HashMap getHomeRecommendMap(){
        HashMap map = new HashMap();
        map.put("t",TYPE);
        map.put("v",VERSION);
        map.put("sign",SIGN);
        if (homeMap != null){
            // The stored entries are merged after the base ones and override them; for example, a
            // stored "v" of "2" replaces VERSION in the result.
            map.putAll(homeMap);
        }
        return map;
    }

}
