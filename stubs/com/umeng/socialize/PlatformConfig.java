// Stand-in for the Umeng share SDK (not served by any registry): share does nothing but report
// through the listener that the share component is not installed. Keys are accepted and ignored.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setQQZone(String id, String key) {
    }

    public static void setWeixin(String id, String key) {
    }

    public static void setSinaWeibo(String id, String key, String redirectUrl) {
    }

    public static void setAlipay(String id) {
    }

    public static void setDing(String id) {
    }
}
