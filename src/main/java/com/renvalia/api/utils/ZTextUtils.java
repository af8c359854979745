/*
 * Holds text helpers: reading trimmed input from a TextView, and formatting a price-per-day figure
 * with two decimals.
 */
package com.renvalia.api.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文本工具
 */
public final class ZTextUtils {

    private ZTextUtils() {
    }

    /**
     * 输入框内容去掉首尾空白，从不返回 null
     */
    public static String getContent(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    /**
     * price / days，保留两位小数，如 30 元 30 天为 "1.00"
     */
    public static String getDivideString(int price, int days) {
        // Zero or negative days skip the division and return the price without decimals, so 30
        // with 0 days gives "30".
        if (days <= 0) {
            return String.valueOf(price);
        }
        // Rounds half up to two places, so 100 / 3 gives "33.33" and 200 / 3 gives "66.67".
        return new BigDecimal(price).divide(new BigDecimal(days), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
