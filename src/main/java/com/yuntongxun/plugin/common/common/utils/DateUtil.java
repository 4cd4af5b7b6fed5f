/* Date formatting for messages and requests. */
package com.yuntongxun.plugin.common.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final String sequenceFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String sequenceFormat2 = "yyyy-MM-dd HH:mm";

    public static String getDateFormat(long time, String format) {
        // Creates a new formatter on each call, so no instance is shared between threads. Uses the
        // device's default time zone.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static String getDefaultFormat() {
        // Current local time as 14 digits, from year down to seconds.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String toGMTString(long time) {
        // Locale.US keeps day and month names in English, and GMT is used regardless of the device
        // zone, giving the HTTP date form.
        SimpleDateFormat f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time));
    }

    /**
     * Reads only a year-month-day date and returns local midnight in milliseconds; returns 0 for
     * null or unparsable text.
     */
    public static long getActiveTimelong(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** type 3: today shows the time only, this year month-day, otherwise the full date. */
    public static CharSequence getDateString(long time, int type) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Same calendar day means both the year and the day-of-year match.
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return getDateFormat(time, "HH:mm");
        }
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Any type other than 3 also shows hours and minutes.
            return getDateFormat(time, type == 3 ? "MM-dd" : "MM-dd HH:mm");
        }
        return getDateFormat(time, type == 3 ? "yyyy-MM-dd" : sequenceFormat2);
    }

    /** No-disturb period: 22:00 to 8:00. */
    public static boolean checkIsInNoDisturbPeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The period wraps past midnight, hence the OR: hours 22, 23 and 0 to 7 return true, and 8
        // returns false.
        return hour >= 22 || hour < 8;
    }
}
