/*
 * Formats and parses times for display, mostly with a SimpleDateFormat built on each call and a
 * per-thread default pattern, "yyyy-MM-dd HH:mm", from getDefaultFormat. getChatTime labels a
 * timestamp today, yesterday or the day before by comparing local midnights from startOfDay, and
 * otherwise falls back to getTime. Every getFriendlyTimeSpanByNow overload ends in the millisecond
 * version, which buckets the age by the TimeConstants thresholds. Calendar-based helpers use the
 * default time zone.
 */
package com.allarel.couplepets.utils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final String FORMAT_DATE_TIME_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_DATE = "yyyy-MM-dd";

    //每个线程复用一个SimpleDateFormat
    public static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    public static String secondToString(int time) {
        // Hours are dropped: 3725 seconds leaves 125 past the hour, which prints "02:05".
        int second = time % 60;
        int minute = time % 3600 / 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * From 3600 seconds on a fixed label is returned. Otherwise the result is zero-padded mm:ss,
     * e.g. 125 gives "02:05".
     */
    public static String getFomatTime(int time) {
        if (time >= 3600) {
            return ">1小时";
        }
        StringBuilder sb = new StringBuilder();
        // Here time is below 3600, so for non-negative input the modulo changes nothing and this
        // is plain minutes.
        int minute = time % 3600 / 60;
        String minuteStr = minute < 10 ? "0" + minute : minute + "";

        sb.append(minuteStr).append(":");
        int second = time % 60;
        String secondStr = second < 10 ? "0" + second : second + "";
        sb.append(secondStr);
        return sb.toString();
    }

    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The string must hold epoch milliseconds, or new Long throws NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    public static String getTime(boolean type, long msg) {
        SimpleDateFormat simpleDateFormat = null;
        // true includes the year, and false gives month and day only.
        if (type) {
            simpleDateFormat = new SimpleDateFormat(FORMAT_DATE_TIME);
        } else {
            simpleDateFormat = new SimpleDateFormat(FORMAT_MONTH_DAY_TIME);
        }

        return simpleDateFormat.format(new Date(msg));
    }

    public static String getHourAndMin(long msg) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(msg));
    }

    /**
     * type matters only in the fallback, where getTime picks the with-year or month-day format.
     */
    public static String getChatTime(boolean type, long msg) {
        String timeStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.US);
        Date nowdate = new Date(System.currentTimeMillis());
        Date diffdate = new Date(msg);
        // Whole calendar days are compared in the default time zone. Older or future dates fall
        // to the full date.
        int daysAgo = (int) Math.round((startOfDay(nowdate.getTime()) - startOfDay(diffdate.getTime())) / 86400000d);
        switch (daysAgo) {
            case 0:
                timeStr = "今天 " + getHourAndMin(msg);
                break;
            case 1:
                timeStr = "昨天 " + getHourAndMin(msg);
                break;
            case 2:
                timeStr = "前天 " + getHourAndMin(msg);
                break;
            default:
                timeStr = getTime(type, msg);
                break;

        }
        return timeStr;
    }

    public static long getCurrentMills() {
        return System.currentTimeMillis();
    }

    /**
     * Truncates to local midnight in the device's default time zone.
     */
    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 按指定格式获取今天的日期
     */
    public static String getFormatToday(String format) {
        Date dt = new Date();
        // Locale.US keeps the digits and names fixed whatever the device locale.
        return new SimpleDateFormat(format, Locale.US).format(dt);
    }

    /**
     * String2Millis with format.
     *
     * @param time   The formatted time string.
     * @param format The format of date，e.g. yyyy-MM-dd HH:mm:ss.
     * @return the milliseconds
     */
    public static long string2Millis(final String time,
        @NonNull final DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so -1 marks an unparseable string.
        return -1;
    }

    /**
     * 周几？
     */

    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at 星期日.
        int intWeek = calendar.get(calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    /**
     * Date2String.
     *
     * @param date The date.
     * @return the time string
     */
    public static String date2String(final Date date) {
        // Uses the calling thread's shared default formatter, so the output has the "yyyy-MM-dd
        // HH:mm" shape.
        return date2String(date, getDefaultFormat());
    }

    /**
     * Date2String with format.
     *
     * @param date   The date.
     * @param format The format of time，e.g. yyyy-MM-dd HH:mm:ss.
     * @return the time string
     */
    public static String date2String(final Date date, @NonNull final DateFormat format) {
        return format.format(date);
    }

    /**
     * dateToString.
     *
     * @param date   the time.
     * @param format pattern
     * @return String
     */

    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        return sdf.format(date);
    }

    /**
     * stringToDate.
     *
     * @param str     string
     * @param pattern pattern
     * @return Date
     */
    public static Date stringToDate(String str, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
        try {
            // Returns null instead of throwing when the text doesn't match the pattern.
            return sdf.parse(str);
        } catch (ParseException pe) {
            return null;
        }

    }

    /**
     * getFriendlyTimeSpanByNow.
     *
     * @param time The formatted time string.
     * @return the friendly time span by now
     */
    public static String getFriendlyTimeSpanByNow(final String time) {
        return getFriendlyTimeSpanByNow(time, getDefaultFormat());
    }

    /**
     * getFriendlyTimeSpanByNow.
     *
     * @param time   The formatted time string.
     * @param format The format of date，e.g. yyyy-MM-dd HH:mm:ss.
     * @return the friendly time span by now
     */
    public static String getFriendlyTimeSpanByNow(final String time, @NonNull final DateFormat format) {
        // An unparseable string becomes -1 through string2Millis. That span is larger than a year,
        // so the result is "一年以前".
        return getFriendlyTimeSpanByNow(string2Millis(time, format));
    }

    /**
     * getFriendlyTimeSpanByNow.
     *
     * @param date The date.
     * @return the friendly time span by now
     */
    public static String getFriendlyTimeSpanByNow(final Date date) {
        return getFriendlyTimeSpanByNow(date.getTime());
    }

    /**
     * getFriendlyTimeSpanByNow.
     *
     * @param millis The milliseconds.
     * @return the friendly time span by now
     */
    public static String getFriendlyTimeSpanByNow(final long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        // Future times get a full date from the default formatter rather than a relative label.
        if (span < 0L) {
            return date2String(new Date(millis));
        } else if (span < TimeConstants.SEC) {
            return "刚刚";
        } else if (span < TimeConstants.MIN) {
            return String.format(Locale.getDefault(), "%d秒以前", new Object[]{span / TimeConstants.SEC});
        } else if (span < TimeConstants.HOUR) {
            return String.format(Locale.getDefault(), "%d分钟以前", new Object[]{span / TimeConstants.MIN});
        } else if (span < TimeConstants.DAY) {
            return String.format(Locale.getDefault(), "%d小时以前", new Object[]{span / TimeConstants.HOUR});
        } else if (span < TimeConstants.MONTH) {
            return String.format(Locale.getDefault(), "%d天以前", new Object[]{span / TimeConstants.DAY});
        } else {
            return span < TimeConstants.YEAR ? String.format(Locale.getDefault(), "%d月以前", new Object[]{span / TimeConstants.MONTH})
                : "一年以前";
        }
    }

    /**
     * Get SimpleDateFormat.
     *
     * @return the SimpleDateFormat
     */
    public static SimpleDateFormat getDefaultFormat() {
        // Creates the formatter lazily, once per thread, and returns the same instance. A caller
        // that changes it, for example its time zone, changes later results on that thread.
        SimpleDateFormat simpleDateFormat = SDF_THREAD_LOCAL.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault());
            SDF_THREAD_LOCAL.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    /**
     * 时间差 是否为当天
     */
    public static boolean isToday(long timeMills) {
        // Compares year and day of year in the default time zone, so only the same local calendar
        // date returns true.
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(getCurrentMills()));
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(timeMills));

        if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int diff = c.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            if (diff == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Time constants.
     */
    public static final class TimeConstants {

        public static final int MSEC = 1;
        public static final int SEC = 1000;
        public static final int MIN = 60000;
        public static final int HOUR = 3600000;
        public static final int DAY = 86400000;
        /**
         * A month is taken as 30 days and a year as twelve such months, 360 days, not calendar
         * lengths.
         */
        public static final long MONTH = 2592000000L;
        public static final long YEAR = 31104000000L;

        /**
         * Lists only the int units; MONTH and YEAR are long and outside this annotation.
         */
        @IntDef({MSEC, SEC, MIN, HOUR, DAY})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Unit {

        }
    }
}
