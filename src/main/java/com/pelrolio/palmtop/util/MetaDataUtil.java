package com.pelrolio.palmtop.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads a meta-data value of the application element of the manifest (e.g. the push "api_key"). */
public class MetaDataUtil {

	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta != null && meta.get(name) != null) {
				return String.valueOf(meta.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Remembers whether the device is bound to the push service (set by the push receiver). */
	public static void setPushBound(Context context, boolean bound) {
		context.getSharedPreferences("push_info", Context.MODE_PRIVATE).edit().putBoolean("bind_flag", bound).commit();
	}
}
