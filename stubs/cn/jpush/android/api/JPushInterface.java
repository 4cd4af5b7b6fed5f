// Stand-in for JPush's JPushInterface: no push service, so the device never gets a registration id ("").
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
