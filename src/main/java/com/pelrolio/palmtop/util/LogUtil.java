/*
 * Writes to logcat under the tag "palmtop"; String.valueOf turns a null message into "null".
 */
package com.pelrolio.palmtop.util;

import android.util.Log;

/** Debug log of the older screens. */
public class LogUtil {
	private static final String TAG = "palmtop";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		log(msg);
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
