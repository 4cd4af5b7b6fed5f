/*
 * Saves the meter-reading form as a draft in the "ocrm_cache" store, adds its cache key to the
 * draft history list and closes the screen. Every field of one draft is stored under a key that
 * ends in the same cacheKey, so that key alone finds them all again.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

/** Keeps the form as a draft under its cache key and lists the key among the drafts. */
class KCacheClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KCacheClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keys are "ocrm_create_work_postion_" + slot + cacheKey; with slot "one" and cacheKey "7" the
	 * key is "ocrm_create_work_postion_one7". A null value is stored as an empty string.
	 */
	private void put(String key, CharSequence value) {
		CacheUtil.putString(activity, "ocrm_cache", "ocrm_create_work_postion_" + key + activity.cacheKey,
				value == null ? "" : value.toString());
	}

	@Override
	public void onClick(View v) {
		// A draft needs a reading; without one nothing is stored and the screen stays open.
		if (CommonUtils.isEmpty(activity.readingEdit.getText().toString().trim())) {
			CommonUtils.showToast(activity, activity.getString(com.pelrolio.palmtop.R.string.record_readings_notnull));
			return;
		}
		put("defalut", activity.readingEdit.getText().toString().trim());
		put("one", activity.buildingText.getText());
		put("two", activity.houseText.getText());
		put("three", activity.monthText.getText());
		put("four", activity.meterTypeText.getText());
		put("five", activity.projectText.getText());
		put("six", activity.dateText.getText());
		put("seven", activity.houseId);
		put("six_id", activity.meterTypeId);
		String list = CacheUtil.getString(activity, "ocrm_cache", "ocrm_create_work_history_list");
		if (list == null) list = "";
		// The list is stored as ",a,b". Wrapping it in commas matches only whole keys: with list
		// ",12" and key "1", ",,12," does not contain ",1,", so the list becomes ",12,1".
		if (!("," + list + ",").contains("," + activity.cacheKey + ",")) {
			CacheUtil.putString(activity, "ocrm_cache", "ocrm_create_work_history_list", list + "," + activity.cacheKey);
		}
		CommonUtils.showToast(activity, "已保存到草稿");
		activity.finish();
	}
}
