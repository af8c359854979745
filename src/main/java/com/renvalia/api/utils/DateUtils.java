/*
 * Formats dates by pattern and turns a server timestamp into a relative Chinese phrase.
 * timeDifference parses the string, measures the gap to now, and picks the largest unit the gap
 * reaches. Months are a fixed 30 days and years 365.
 */
package com.renvalia.api.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与相对时间
 */
public final class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    private DateUtils() {
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 服务器时间（yyyy-MM-dd HH:mm:ss）转为“刚刚 / N分钟前 / N小时前 / N天前 / N个月前 / N年前”，
     * 解析不了时原样返回
     */
    public static String timeDifference(String postAt) {
        if (postAt == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(postAt);
        } catch (ParseException e) {
            return postAt;
        }
        // A future timestamp gives a negative diff, which lands in the first branch. For example,
        // 90 minutes ago is 5,400,000 ms; that is under DAY, and 5,400,000 / HOUR gives 1 hour
        // ago.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < MONTH) {
            return diff / DAY + "天前";
        } else if (diff < YEAR) {
            return diff / MONTH + "个月前";
        }
        return diff / YEAR + "年前";
    }
}
