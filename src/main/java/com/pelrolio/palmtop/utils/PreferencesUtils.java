/*
 * Stores app settings and login data in one private SharedPreferences file named by prefName,
 * reached through the App singleton's application context. The string constants are the keys that
 * callers share. Each setter writes one key and commits synchronously, and each getter returns a
 * fixed default when the key is absent.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrolio.palmtop.App;

public class PreferencesUtils {

    /**
     * Changing this name points every getter at a new, empty file, so all values stored under the
     * old name are no longer read.
     */
    public static final String prefName = "prinero";

    public static final String account = "account";
    public static final String userId = "userId";
    public static final String strPwd = "strPwd";
    public static final String token = "token";
    public static final String orderNum = "orderNum";
    public static final String totalFee = "totalFee";
    public static final String nickName = "nickName";
    public static final String communityId = "communityId";
    public static final String isRemeberPwd = "isRemeberPwd";
    public static final String sessionKey = "sessionKey";
    public static final String isButler = "isButler";
    public static final String expire_time = "expire_time";
    public static final String refresh_token = "refresh_token";

    public static final String userName = "userName";

    public static final String memberCode = "memberCode";
    public static final String cityName = "cityName";
    public static final String orgsArrayData = "orgsArrayData";

    /**
     * Keys are case-sensitive: this one is stored as AvatarUrl, which differs from the constant's
     * name, and the same goes for the keys below.
     */
    public static final String avatarUrl = "AvatarUrl";

    //用户所属平台
    public static final String isWyyUser = "IsWyyUser";
    //MdmID保存字段
    public static final String mdmID = "MdmID";
    //umall用户Id
    public static final String UmallUserId = "UmallUserId";
    //umall用户组织Id
    public static final String UmallOrgId = "UmallOrgId";
    //umall用户组织Name
    public static final String UmallOrgName = "UmallOrgName";

    public static void setFieldStringValue(String field, String value) {
        SharedPreferences preferences = App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // commit writes before returning, so a value read right afterwards is already saved, but
        // it blocks the calling thread while it writes.
        preferences.edit().putString(field, value).commit();
    }

    public static String getFieldStringValue(String field) {
        return App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .getString(field, "");
    }

    public static void setFieldIntValue(String field, int value) {
        SharedPreferences preferences = App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        preferences.edit().putInt(field, value).commit();
    }

    /**
     * An absent key reads as -1, so a stored -1 cannot be told apart from no value; reading a key
     * that was stored under another type throws ClassCastException.
     */
    public static int getFieldIntValue(String field) {
        return App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .getInt(field, -1);
    }

    public static void setFieldLongValue(String field, long value) {
        SharedPreferences preferences = App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        preferences.edit().putLong(field, value).commit();
    }

    /**
     * As with the int getter, a missing key gives -1.
     */
    public static long getFieldLongValue(String field) {
        return App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .getLong(field, -1);
    }

    public static void setFieldBooleanValue(String field, boolean value) {
        SharedPreferences preferences = App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(field, value).commit();
    }

    public static boolean getFieldBooleanValue(String field) {
        SharedPreferences preferences = App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return preferences.getBoolean(field, false);
    }

    public static void clear() {
        SharedPreferences preferences = App.getInstance().getApplication()
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // Removes every key in the file, login data and settings alike.
        preferences.edit().clear().commit();
    }

    /**
     * Unlike clear, this only blanks memberCode and userId to empty strings; token, account and
     * every other key stay.
     */
    public static void clearLogin() {
        setFieldStringValue(memberCode, "");
        setFieldStringValue(userId, "");
    }
}
