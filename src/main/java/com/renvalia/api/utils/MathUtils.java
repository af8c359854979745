/*
 * Checks a string against an anchored mainland China mobile pattern: eleven digits, a leading 1,
 * and a second digit from 3 to 9. Null returns false.
 */
package com.renvalia.api.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public final class MathUtils {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private MathUtils() {
    }

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}
