/*
 * Static helpers over one private SharedPreferences file named by prefName, plus the key names
 * stored in it. Each setter opens the file, writes one value and commits synchronously. Getters
 * return a fixed default for a missing key: "" for strings, -1 for int and long, false for
 * booleans. clear wipes the whole file, while clearLogin blanks only the login-related string
 * keys.
 */
package com.prinero.life.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferencesUtil {
    
    public final static String prefName = "prinero";
    
    public static void setFieldStringValue(Context context, String key, String value){
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes before returning, so the calling thread waits for the write to finish.
        editor.commit();
    }
    
    public static String getFieldStringValue(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing key returns "", so an unset value and a stored empty string look the same.
        return preferences.getString(key, "");
    }
    
    public static void setFieldIntValue(Context context, String key, int id){
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt(key, id);
        editor.commit();
    }
    
    public static int getFieldIntValue(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // -1 doubles as the "absent" marker, so a stored -1 cannot be told apart from a missing
        // key.
        return preferences.getInt(key, -1);
    }
    
    public static void setFieldLongValue(Context context, String key, long id){
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putLong(key, id);
        editor.commit();
    }
    
    public static long getFieldLongValue(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // As with ints, -1 means either missing or a stored -1.
        return preferences.getLong(key, -1);
    }
    
	public static void setFieldBooleanValue(Context context, String key,
			boolean id) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(key, id);
		editor.commit();
	}
    
	public static boolean getFieldBooleanValue(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// A missing key reads as false.
		return preferences.getBoolean(key, false);
	}
    
    public static void clear(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        // Removes every key in the file, including account, city and version keys, not just login
        // data.
        editor.clear();
        editor.commit();
    }

    /**
     * Overwrites six keys with "" instead of removing them; account and psd are kept. Afterwards
     * the getter returns "" for these keys, the same as if they were missing.
     */
    public static void clearLogin(Context context){
        setFieldStringValue(context, MdmId, "");
        setFieldStringValue(context, userId, "");
        setFieldStringValue(context, sessionKey, "");
        setFieldStringValue(context, token, "");
        setFieldStringValue(context, refreshTime, "");
        setFieldStringValue(context, refreshToken, "");
    }
    /**
     * Each constant's string is the name actually stored in the file; changing a string strands
     * values already saved under the old name.
     */
    public final static String smsCodeId = "smsCodeId";
    
    /**
     * 待支付订单的订单号
     */
    public final static String orderNum = "orderNum";
    /**
     * 待支付订单的总费用
     */
    public final static String totalFee = "totalFee";
    /**
     * 楼盘Id
     */
    public final static String communityId = "communityId";
    
    /**
     * 用户ID
     */
    public final static String userId = "userId";
    /**
     * 登录时返回的sessionKey
     */
    public final static String sessionKey = "sessionKey";
    /**
     * 登录时返回的token
     */
    public final static String token = "token";
    /**
     * 登录时返回的refreshTime
     */
    public final static String refreshTime = "refreshTime";
    /**
     * 登录时返回的refreshToken
     */
    public final static String refreshToken = "refreshToken";
    /**
     * 用户账号
     */
    public final static String account = "account";
    /**
     * 用户密码
     */
    public final static String psd = "psd";
    /**
     * 记录进入app时候的apk版本
     */
    public final static String isFirstAppVersionControl = "misFirstAppVersionControl2";
    
    /**
     * 记录当前地点城市名称
     */
    public final static String cityName = "cityName";
    /**
     * 记录当前地点的楼盘id
     */
    public final static String memberCode = "memberCode";
    /**
     * 记录当前地点的楼盘name
     */
    public final static String communityName = "communityName";
    
    /**
     * 单页面优惠券领取response返回的couponBagsId
     */
    public final static String couponBagsId = "couponBagsId";
    
    public final static String createShortCut = "createShortCut";
    
    /**
     * Blanked by clearLogin together with the session and token keys.
     */
    public final static String MdmId = "MdmId";
	// 第一次进来页面的时候，先请求全部
	// 非第一次请求就根据传递的节点
	public final static String GetFullDoseAndIncrementtopNode = "GetFullDoseAndIncrementtopNode21";
    /**
     * The stored key is "mVersionNumFIND2", not the constant's name; renaming the constant keeps
     * saved data, but editing the string does not.
     */
    public final static String VersionNumFIND = "mVersionNumFIND2";
    
}
