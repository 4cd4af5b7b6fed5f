/*
 * Static helpers with no shared mutable state. Two of the date methods turn server time text into
 * display text: parse tries each pattern in DATE_PATTERNS in turn and format writes the chosen
 * pattern. judgeEmpty doubles as the empty-input guard for parse and checkApkExist. The rest read
 * display metrics, connectivity, installed packages and the focused view's window for the soft
 * keyboard.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: empty checks, date formatting, screen size, network and
 * keyboard.
 */
public class MethodUtil {

    /**
     * Tried in order and the first pattern that parses wins, so longer patterns come first;
     * SimpleDateFormat.parse may stop early and ignore trailing text. Example: "2020-01-05 10:20"
     * fails the first three patterns (no 'T', no seconds) and matches "yyyy-MM-dd HH:mm";
     * "yyyy-MM-dd" is last so it does not drop the time from longer text.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** True for null, "", blank text and the literal "null". */
    public static boolean judgeEmpty(String str) {
        // Trimming first means "  " and " NULL " both count as empty, because the comparison
        // ignores case.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /** Server time text as "yyyy-MM-dd HH:mm"; text that cannot be parsed is returned unchanged. */
    public static String getShortDateTime(String time) {
        Date date = parse(time);
        // Null input yields "" rather than null; non-null text that no pattern parses comes back
        // as it was.
        return date == null ? (time == null ? "" : time) : format(date, "yyyy-MM-dd HH:mm");
    }

    public static String getYMDTime(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /** Server time text as "yyyy-MM-dd"; text that cannot be parsed is returned unchanged. */
    public static String getYMDTime(String time) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : format(date, "yyyy-MM-dd");
    }

    public static String getHMTime(Date date) {
        return format(date, "HH:mm");
    }

    /** Rounds half up to two decimals. */
    public static double formatDouble(double value) {
        // Going through Double.toString keeps the decimal as written: 2.675 becomes "2.675" and
        // rounds to 2.68, whereas new BigDecimal(2.675) would hold 2.67499… and round to 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean networkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which is also reported as not connected.
        return info != null && info.isConnected();
    }

    /** Whether an app with this package name is installed. */
    public static boolean checkApkExist(Context context, String packageName) {
        // Blank or "null" names return false without asking the PackageManager.
        if (judgeEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter per call means no SimpleDateFormat instance is shared between callers;
        // Locale.CHINA fixes the output conventions whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (judgeEmpty(time)) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                // Returns on the first successful parse; a ParseException just moves on to the
                // next pattern.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        // Reached only when every pattern failed.
        return null;
    }
}
