/*
 * Formats epoch milliseconds in the default time zone, building a new formatter on each call.
 */
package com.caltavel.worknote.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志时间显示格式化（毫秒时间戳）。
 */
public class DateFormateUtil {

    public static String getStringDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
