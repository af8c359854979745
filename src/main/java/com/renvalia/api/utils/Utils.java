/*
 * Holds a string check that treats null, empty and whitespace-only text the same way.
 */
package com.renvalia.api.utils;

/**
 * 通用判断
 */
public final class Utils {

    private Utils() {
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
