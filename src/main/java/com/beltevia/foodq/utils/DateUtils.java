package com.beltevia.foodq.utils;

import java.util.Date;

/**
 * 相对时间显示.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * How long ago the date was: "刚刚" under a minute (or in the future), "N分钟前" under an hour,
     * "N小时前" under a day. Older dates give "TIME", and callers then show the date itself.
     */
    public static String format(Date date) {
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) {
            return "刚刚";
        }
        if (delta < HOUR) {
            return (delta / MINUTE) + "分钟前";
        }
        if (delta < DAY) {
            return (delta / HOUR) + "小时前";
        }
        return "TIME";
    }
}
