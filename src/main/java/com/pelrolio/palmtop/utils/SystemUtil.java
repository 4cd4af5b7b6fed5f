/*
 * Static helpers called directly by the app: blank-string checks, a double-click guard, device
 * maker checks, package version lookup, wrappers around system services for the keyboard,
 * clipboard, audio, dialer and wake lock, and a Chinese-to-pinyin converter. The only shared state
 * is the time of the last accepted click, guarded by the class lock through the two synchronized
 * click methods. Wake locks belong to the caller: acquireWakeLock returns the lock to keep, and
 * that same object must later be passed to releaseWakeLock.
 */
package com.pelrolio.palmtop.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.List;

/**
 * 系统相关的小工具：空判断、防连点、机型、版本、唤醒锁、拼音等
 */
public class SystemUtil {

    /**
     * Epoch milliseconds of the last click that was let through. There is one value for the whole
     * process, shared by every caller and every interval.
     */
    private static long lastClickTime;

    /**
     * Blank means null, only whitespace, or the text "null" in any case after trimming, so "  NULL
     * " also counts as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /** 500 毫秒内的第二次点击返回 true */
    public static synchronized boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /** interval 毫秒内的第二次点击返回 true */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        // The window counts from the last accepted click, not the last attempt. With a click
        // accepted at 1000 ms, a click at 1300 returns true and leaves the time alone. A click at
        // 1600 is 600 ms after the accepted one, so it returns false and becomes the new start.
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getMobileBrand() {
        return Build.BRAND;
    }

    public static String getMobileType() {
        return Build.MODEL;
    }

    public static boolean isHuaweiDevices() {
        // The manufacturer is lowercased and searched for substrings, so both names match. A null
        // manufacturer becomes an empty string and matches nothing.
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return m.contains("huawei") || m.contains("honor");
    }

    public static boolean isXiaomiDevices() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return m.contains("xiaomi");
    }

    /** 既不是华为也不是小米 */
    public static boolean otherDevices() {
        return !isHuaweiDevices() && !isXiaomiDevices();
    }

    public static int getLocalVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package and returns null only when the package manager reports the
     * name as not found.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 设备号；没有权限或取不到时返回空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Any failure, including a missing phone permission, ends in an empty string rather than
        // an exception.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static void cancleKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the match is on the full class
        // name.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : list) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** 指定包名的进程是否在运行 */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // An app's main process is named after its package by default, so this matches that
            // process by exact name only.
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** 媒体音量处于最大时调低一档，播放语音前调用 */
    public static void tolowerVoice(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Lowers the music stream by one step, and only when it is at its maximum. Flag 0 shows no
        // volume panel.
        if (am != null && am.getStreamVolume(AudioManager.STREAM_MUSIC) >= am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** 打开拨号盘 */
    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dial pad; the user still has to start the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when the context is not an Activity, since starting an activity from other
        // contexts requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 获取并持有 CPU 唤醒锁，返回持有的锁 */
    public static PowerManager.WakeLock acquireWakeLock(Context context, PowerManager.WakeLock wakeLock) {
        // A null lock is created here as a partial lock, which keeps the CPU running while the
        // screen may turn off. Passing the returned lock back in reuses it.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "palmtop:MessageService");
        }
        // The isHeld check keeps repeated calls from stacking acquisitions on the
        // reference-counted lock, so a single release frees it.
        if (!wakeLock.isHeld()) {
            // Acquired without a timeout, so the lock stays held until releaseWakeLock is called.
            wakeLock.acquire();
        }
        return wakeLock;
    }

    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** 汉字转小写全拼（不带声调），其他字符原样保留 */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] arr = null;
            try {
                arr = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
            }
            // Each char is converted on its own. A char with several readings takes the first one,
            // and a char with no pinyin, such as a letter or digit, is appended unchanged. For
            // example, two Chinese characters followed by "1" give their two syllables run
            // together, then "1".
            if (arr != null && arr.length > 0) {
                sb.append(arr[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
