/*
 * Small helpers: two click throttles whose timestamps are static fields shared across the whole
 * process, opening the dialer with a number, and scaling screen width or height by a fraction.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {
	private static final int MIN_CLICK_DELAY_TIME = 1000;
	private static long lastClickTime;
	static long lastClick = 0;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClick;
		// Within 500 ms of the last accepted click this returns true without updating lastClick,
		// so the window is measured from the last accepted click.
		if (timeD <= 500) {
			return true;
		}
		lastClick = time;
		return false;
	}

	public static void callPhone(Context context, String phoneNum) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
		// needed; NEW_TASK lets a non-Activity context start it.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
		// 系统默认的action，用来打开默认的电话界面
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 按比例得到屏幕宽度
	 */
	public static int getWidthRate(Context context, float result) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// The cast truncates: width 1080 times 0.33 is 356.4, which gives 356.
		return (int) (width * result);
	}

	/**
	 * 按比例得到屏幕高度
	 */
	public static int getHeightRate(Context context, float result) {
		int height = context.getResources().getDisplayMetrics().heightPixels;
		return (int) (height * result);
	}

	public static boolean isNotFastClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if((curClickTime-lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		// The time is recorded even on a rejected click, so taps every 600 ms are all refused
		// after the first.
		lastClickTime = curClickTime;
		return flag;
	}


}
