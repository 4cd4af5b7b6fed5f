/*
 * Builds display strings for chat timestamps and durations. getDateStr picks a pattern by
 * comparing the message's calendar day with today's, and every pattern goes through the private
 * format helper in the default locale.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels for chat messages.
 */
public class DateUtil {

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String getDateStr(Context context, Long millis) {
        // A null time yields an empty label instead of a formatted date.
        if (millis == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Date date = time.getTime();
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // Compares day-of-year only inside the same year, so a message sent on 31 December and
            // viewed on 1 January falls through to the full yyyy-MM-dd label. A future time gives
            // a negative count and gets MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return format("HH:mm", date);
            } else if (days == 1) {
                return "昨天 " + format("HH:mm", date);
            }
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd HH:mm", date);
    }

    /** Seconds as "mm:ss", e.g. 75 gives "01:15". */
    public static String getTimeStrBySecond(int second) {
        if (second < 0) {
            second = 0;
        }
        // Minutes are not capped at 59: 3600 gives "60:00". A negative input is clamped to 0
        // first, which gives "00:00".
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
