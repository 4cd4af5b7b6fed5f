/*
 * Formats dates for display and builds message ids from the clock. Each call creates its own
 * SimpleDateFormat, since that class is not thread-safe. All formats use the Chinese locale and
 * the device time zone.
 */
package com.pelrolio.palmtop.utils.images;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 时间格式与消息 id 生成
 */
public class TimeUtils {

    private static final Random RANDOM = new Random();

    /** 消息 id：毫秒时间 + 6 位随机数 */
    public static String getCurrentTimeAndRandom() {
        // 17 digits of time plus a zero-padded six-digit random number give 23 characters, which
        // fit the 39-byte message id slot of HeadPojo. Two ids made in the same millisecond differ
        // only by the random part.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%06d", RANDOM.nextInt(1000000));
    }

    /** 今天，yyyy-MM-dd */
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 比较两个 yyyy-MM-dd 日期：前者早返回 -1，晚返回 1，相同或无法解析返回 0 */
    public static int compare_date(String date1, String date2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long t1 = df.parse(date1).getTime();
            long t2 = df.parse(date2).getTime();
            return t1 < t2 ? -1 : (t1 > t2 ? 1 : 0);
        } catch (ParseException e) {
            // Text that does not parse compares as equal.
            return 0;
        }
    }

    public static String longToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** 会话列表时间：今天显示时分，昨天显示“昨天”，今年显示月日，否则显示年月日 */
    public static String getLongTimeToFormat(Long millis) {
        if (millis == null || millis <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        Date date = c.getTime();
        if (now.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            // Uses the day-of-year difference within one calendar year. 0 shows the time, 1 shows
            // the word for yesterday, and a difference such as 2 shows month and day.
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            } else if (days == 1) {
                return "昨天";
            }
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
