/*
 * Stores settings and login data as key/value pairs in one private SharedPreferences file named by
 * prefName, opened through App.getContext(). The public constants are key names that other code
 * passes to the typed getters and setters. Each setter writes with apply(), so later reads see the
 * value at once while the disk write happens in the background. Missing keys read back as "" for
 * strings, -1 for int and long, and false for booleans. clear wipes the whole file, while
 * clearLogin and clearToken only blank chosen string keys.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pelrolio.palmtoplib.App;

public class PreferencesUtils {
	
	/**
	 * Every method opens the file by this name, so changing it leaves all earlier stored values
	 * unreachable.
	 */
	private static final String prefName = "prinero";
	public static final String imrefresh_token = "imrefresh_token";//处理网络请求验证token
	public static final String token = "token";//处理网络请求验证token
	public static final String refresh_token = "refresh_token";//处理网络请求验证token
	public static final String mdmID = "MdmID";//设备号
	public static final String isWyyUser = "IsWyyUser";//是否网易云用户
	public static final String orgsArrayData = "orgsArrayData";//机构信息
	public static final String account = "account"; //用户名
	public static final String imtoken = "imtoken";//IMTOKEN
	public static final String userId = "userId";//用户ID 租户ID
	public static final String memberCode = "memberCode";//memberCode账户id
	public static final String alarmName = "alarmName";
	public static final String alarmUrl = "alarmUrl";
	public static final String isRemeberPwd = "isRemeberPwd";//记住密码
	public static final String strPwd = "strPwd";//记住账号密码
	public static final String nserverTime = "nserverTime";//记住时间
	public static final String avatarUrl = "AvatarUrl";//头像
	public static final String nickName = "nickName";//昵称
	public static final String orderNum = "orderNum";
	public static final String totalFee = "totalFee";
	/**
	 * The stored key is "MDMOrganizationInfoId", not the constant's name, so code reading the file
	 * by raw string must use that value.
	 */
	public static final String MDMOrganizationInfo_data = "MDMOrganizationInfoId";
	public static final String userName = "userName";
	public static final String cityName = "cityName";
	public static final String sessionKey = "sessionKey";
	public static final String expire_time = "expire_time";
	public static final String imexpire_time = "imexpire_time";
	public static final String UmallOrgId = "UmallOrgId";//BD分配的组织机构ID(小区ID)
	public static final String UmallOrgName = "UmallOrgName";//BD分配的组织机构名称(小区名称)
	public static final String UmallUserId = "UmallUserId";//BD添加客户关联的手机号码userid
	public static final String communityId = "communityId";//登录用户小区ID
	public static final String isButler = "isButler";//该管家下是否有组织



	public static final String SYSFIleTIME_JP = "SYSFIleTIME_JP";//jsp 文件时间戳

	/**
	 * Likewise the stored key here is "JSPfileSize".
	 */
	public static final String fileSize = "JSPfileSize";//下载文件 的大小

	public static void setFieldStringValue(String fieldName, String value) {
		SharedPreferences sp = App.getContext().getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(fieldName, value);
		// apply() returns before the write reaches disk and, unlike commit(), reports no failure.
		editor.apply();
	}

	public static String getFieldStringValue(String key) {
		// A stored empty string also reads as "", so callers cannot tell an unset key from one
		// blanked by clearLogin or clearToken.
		return App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setFieldIntValue(String key, int value) {
		App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public static int getFieldIntValue(String fieldName) {
			// -1 doubles as "not set", so a stored -1 looks the same as a missing key;
			// getFieldLongValue behaves the same way.
			return App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(fieldName, -1);
	}

	public static void setFieldLongValue(String key, long value) {
		App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
	}

	public static long getFieldLongValue(String key) {
		return App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, -1L);
	}

	public static void setFieldBooleanValue(String key, boolean value) {
		App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	public static boolean getFieldBooleanValue(String fieldName) {
		return App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(fieldName, false);
	}

	public static void clear() {
		// Removes every key in this file, including isRemeberPwd and strPwd, not only the session
		// values.
		App.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().clear().apply();
	}

	public static void clearLogin() {
		// Writes "" instead of removing the keys, so getFieldStringValue returns "" for them
		// either way.
		PreferencesUtils.setFieldStringValue(memberCode, "");
		PreferencesUtils.setFieldStringValue(userId, "");
	}

	public static void clearToken() {
		PreferencesUtils.setFieldStringValue(imtoken, "");
		// Only imtoken and token are blanked; refresh_token, imrefresh_token and both expiry keys
		// keep their values.
		PreferencesUtils.setFieldStringValue(token, "");
	}

}
