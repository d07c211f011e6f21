package com.beltevia.foodq.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 数字与日期格式化. Amounts are rounded half up (四舍五入).
 */
public class FormatUtils {

    private FormatUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Rounds half up to at most two decimals and drops trailing zeros: 12.5 -> "12.5",
     * 12.345 -> "12.35", 1250.0 -> "1250", 3.0 -> "3".
     */
    public static String formatDouble4(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(value));
    }

    /**
     * The same for a number given as text. Empty or unreadable text is "0".
     */
    public static String formatDouble4(String value) {
        return formatDouble4(parse(value));
    }

    /**
     * The number in the text rounded half up to two decimals ("12.345" -> 12.35). Empty or
     * unreadable text is 0.
     */
    public static double formatDouble2(String value) {
        return BigDecimal.valueOf(parse(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds half up to a whole number with no decimal point: 1250.0 -> "1250", 1233.9999 -> "1234".
     */
    public static String formatDoubleNoPoint(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The day of these milliseconds as yyyy-MM-dd.
     */
    public static String formatMillDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * The date part (first ten characters, yyyy-MM-dd) of a date-time text; shorter text as given,
     * null as "".
     */
    public static String subStringDate(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /**
     * The last four characters of a number (e.g. of a bank card); shorter text as given, null as "".
     */
    public static String subStringOrderId(String number) {
        if (number == null) {
            return "";
        }
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    private static double parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            double number = Double.parseDouble(value.trim());
            return Double.isNaN(number) || Double.isInfinite(number) ? 0 : number;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
