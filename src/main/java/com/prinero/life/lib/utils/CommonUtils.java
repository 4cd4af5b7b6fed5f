/*
 * Static helpers that read system services and resources through the Context passed in and keep no
 * mutable state. getNetworkType maps the active network to the NETWORK_* codes, and
 * isNetworkConnected reduces that to a boolean. The date helpers build a formatter on each call.
 * setRecyclerViewHeight sizes a grid from the screen width.
 */
package com.prinero.life.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Network, date, screen and device helpers.
 */
public class CommonUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    /** Mobile number, or a landline with optional area code and extension. */
    private static final Pattern PROPERTY_PHONE =
            Pattern.compile("^(1\\d{10}|(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?|400-?\\d{3}-?\\d{4})$");

    /**
     * 0 when there is no usable connection, 1 for Wi-Fi, 2 for mobile data, 3 for anything else.
     */
    public static int getNetworkType(Context context) {
        // A null context, a missing service or no active network all arrive as null here, and a
        // network that is still connecting counts as none.
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any other type, such as Ethernet, falls to NETWORK_OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getTime(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe; it
        // uses the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String getStringDate() {
        return getTime(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Parses text with the pattern; null for empty or unparsable text. */
    public static Date getDate(String text, String pattern) {
        // Null, blank text and the text "null" return null without an attempt to parse.
        if (CommonTextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The parser is lenient by default, so out-of-range fields roll over instead of
            // failing, and text after a full match is ignored.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static float pixelsToDp(float px, Context context) {
        // For example, 300 px at density 2.0 gives 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The IMEI when the phone-state permission is granted, otherwise ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Reading the IMEI can throw, for example a SecurityException without the
                // phone-state permission; the catch turns any such failure into the ANDROID_ID
                // fallback.
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        if (CommonTextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null: an empty string when neither source gives a value.
        return id == null ? "" : id;
    }

    public static boolean checkPropertyPhone(String phone) {
        // Whitespace is trimmed first, and the anchors make the whole text match one form. For
        // example, "0123-4567890-12" passes as an area code, seven digits and an extension.
        return phone != null && PROPERTY_PHONE.matcher(phone.trim()).matches();
    }

    /**
     * Sizes a 4-column image grid to its rows: each row is as tall as a column is wide (a quarter
     * of the screen width); the total never exceeds maxHeight px.
     */
    public static void setRecyclerViewHeight(RecyclerView recyclerView, int rows, int maxHeight) {
        // Integer division: a 1080 px wide screen gives rows of 270 px, so 3 rows ask for 810 px,
        // and a maxHeight of 600 caps that at 600.
        int rowHeight = getScreenWidth(recyclerView.getContext()) / 4;
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = Math.min(rows * rowHeight, maxHeight);
        recyclerView.setLayoutParams(lp);
    }
}
