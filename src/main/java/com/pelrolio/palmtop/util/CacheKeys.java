/*
 * Holds the cache key names and order-type codes. buildKey appends the "UserId" stored in the
 * "user_info" preferences to a base name. getKey, getCacheKey and get are the same call under
 * other names. getTypeValue and getItemValue return their argument unchanged.
 */
package com.pelrolio.palmtop.util;

import android.content.Context;

/**
 * Cache key names of the older PMS screens. A cache key is a base name plus the signed-in user's id, so two
 * users of one phone keep separate drafts; TYPE_* are the order-type codes a list item carries under TYPE_KEY.
 */
public class CacheKeys {
	public static final String TYPE_KEY = "type";
	public static final String ITEM_KEY = "item";
	public static final String LIST_KEY = "pms_list_key";
	public static final String PENDING_SORT_NEXT_IDS = "pms_pending_sort_next_ids";
	public static final String PENDING_SORT_CACHE_IDS = "pms_pending_sort_cache_ids";
	public static final String UNQUALIFIED_PROMPT = "pms_unqualified_prompt";
	public static final String UNCHECKED_ORDERS = "pms_unchecked_orders";
	public static final String PROFESSIONAL_CHECK_IDS = "pms_professional_check_ids";
	public static final String GENERAL_CHECK_IDS = "pms_general_check_ids";
	public static final String PMS_CACHE_IDS = "pms_cache_ids";
	public static final String PUNISH_SHEET_IDS = "pms_punish_sheet_ids";
	public static final String ACCEPT_CACHE_LIST = "pms_accept_cache_list";
	public static final String IMAGE_CACHE_KEY = "pms_image_cache";
	public static final String TYPE_PM = "PM";
	public static final String TYPE_ZY = "ZY";
	public static final String TYPE_PZ = "PZ";
	public static final String TYPE_PGD = "PGD";
	public static final String TYPE_F = "F";
	public static final String TYPE_RC = "RC";
	public static final String TYPE_MR = "MR";
	public static final String TYPE_CREATE = "CREATE";
	/**
	 * These aliases reuse existing values: TYPE_REGULAR_JOB equals TYPE_PM "PM", then ZY, PZ and
	 * PGD likewise, and TYPE_DAILY_ASPECT equals TYPE_RC "RC". A value check cannot tell an alias
	 * from its original. Only XC and PJ are new values.
	 */
	public static final String TYPE_REGULAR_JOB = "PM";
	public static final String TYPE_INSPECT_ORDER = "ZY";
	public static final String TYPE_QUALITY_ORDER = "PZ";
	public static final String TYPE_SERVICE_ORDER = "PGD";
	public static final String TYPE_ON_SITE_INSPECT = "XC";
	public static final String TYPE_QUALITY_INSPECT = "PJ";
	public static final String TYPE_DAILY_ASPECT = "RC";

	public static String buildKey(Context context, String base) {
		// Example: base "pms_cache_ids" with user id "u1" gives "pms_cache_idsu1". When no user id
		// is saved, the default "" makes the key equal to the bare base name.
		String userId = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", "");
		return base + userId;
	}

	public static String getKey(Context context, String base) {
		return buildKey(context, base);
	}

	public static String getCacheKey(Context context, String base) {
		return buildKey(context, base);
	}

	public static String get(Context context, String base) {
		return buildKey(context, base);
	}

	/**
	 * The context is not used; the type comes back as given.
	 */
	public static String getTypeValue(Context context, String type) {
		return type;
	}

	public static String getItemValue(Context context, String type) {
		return type;
	}
}
