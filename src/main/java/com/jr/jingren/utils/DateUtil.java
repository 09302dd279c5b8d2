/*
 * Helpers for a countdown to an end time, a mobile number check and a text colouring shortcut. The
 * day, hour and minute getters each recompute the remaining seconds from the current clock shifted
 * by Constants.timeDifference. Values read in separate calls can therefore come from different
 * instants.
 */
package com.jr.jingren.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jr.jingren.data.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 日期、倒计时、手机号等工具
 */
public class DateUtil {

    /**
     * Exactly 11 digits with a leading 1; spaces or a country prefix do not match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 把 text 从 start 到末尾的文字设为 colorRes 颜色
     */
    public static void setColorToEnd(Context context, TextView textView, String text, int colorRes, int start) {
        ViewUtil.setColor(context, textView, text, colorRes, start, text.length());
    }

    /**
     * 倒计时是否已到（endTime 为结束时间）
     */
    public static boolean isStandarZero(String endTime) {
        return getRemainSeconds(endTime) <= 0;
    }

    /**
     * 剩余天数（两位）
     */
    public static String getStandarDay(String endTime) {
        return format(getRemainSeconds(endTime) / 86400);
    }

    /**
     * 剩余小时（不足一天的部分，两位）
     */
    public static String getStandarHour(String endTime) {
        // Hours within the current day: 90061 seconds gives 90061 % 86400 = 5661, and 5661 / 3600
        // = 1, shown as "01".
        return format(getRemainSeconds(endTime) % 86400 / 3600);
    }

    /**
     * 剩余分钟（不足一小时的部分，两位）
     */
    public static String getStandarMinute(String endTime) {
        return format(getRemainSeconds(endTime) % 3600 / 60);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    private static String format(long value) {
        // Pads single digits to two characters; larger values keep all their digits, so 120 days
        // shows as "120".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 距结束时间的秒数（按服务器时间），已过为0。
     * endTime：时间戳（10位秒或13位毫秒）或 "yyyy-MM-dd HH:mm:ss"
     */
    private static long getRemainSeconds(String endTime) {
        long end = parseTime(endTime);
        long now = getCurrentTimeMillis() + Constants.timeDifference;
        return end > now ? (end - now) / 1000 : 0;
    }

    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        time = time.trim();
        if (TextUtils.isDigitsOnly(time)) {
            long value = Long.parseLong(time);
            // Up to 10 digits is read as seconds and scaled to milliseconds, and longer strings as
            // milliseconds. An empty or unparseable string gives 0, which counts as already ended.
            return time.length() <= 10 ? value * 1000 : value;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
