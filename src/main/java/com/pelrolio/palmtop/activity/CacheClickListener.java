/*
 * Saves the violation form as a draft. Each field and id is stored in the "ocrm_cache" store under
 * its own key plus the activity's cacheKey, and the photo list saves itself. The cacheKey is added
 * once to a comma-joined draft list, and then the screen closes. On a check screen the click goes
 * to BCheckJobs.cache instead.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

/** Keeps the violation form (and its photos) as a draft under its cache key and lists the key among the drafts. */
class CacheClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	CacheClickListener(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	private PmsPendingSortCheckDetailBActivity check;

	CacheClickListener(PmsPendingSortCheckDetailBActivity check) {
		this.activity = null;
		this.check = check;
	}

	/**
	 * Keys are "ocrm_create_work_postion_" + field key + cacheKey; for example, "h_one" with
	 * cacheKey 7 gives "ocrm_create_work_postion_h_one7". A null value is stored as "".
	 */
	private void put(String key, CharSequence value) {
		CacheUtil.putString(activity, "ocrm_cache", "ocrm_create_work_postion_" + key + activity.cacheKey,
				value == null ? "" : value.toString());
	}

	@Override
	public void onClick(View v) {
		if (check != null) {
			BCheckJobs.cache(check);
			return;
		}
		// The content text is required; without it nothing is saved and the screen stays open.
		if (CommonUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
			CommonUtils.showToast(activity, activity.getString(com.pelrolio.palmtop.R.string.violation_content_isnull));
			return;
		}
		put("defalut_h", activity.contentEdit.getText().toString().trim());
		put("h_one", activity.projectText.getText());
		put("h_two", activity.dateText.getText());
		put("h_three", activity.typeText.getText());
		put("h_four", activity.buildingText.getText());
		put("h_five", activity.houseText.getText());
		put("h_six", activity.decorationText.getText());
		put("h_one_id", activity.decorationId);
		put("h_two_id", activity.statusId);
		put("h_three_id", activity.typeId);
		put("h_four_id", activity.buildingId);
		put("h_five_id", activity.projectId);
		put("h_six_id", activity.houseId);
		activity.imageList.saveCache();
		String list = CacheUtil.getString(activity, "ocrm_cache", "ocrm_create_work_history_list_h");
		if (list == null) list = "";
		// Wrapping both sides in commas matches whole entries only. The first save stores ",7";
		// checking key 7 looks in ",,7," and finds ",7,", while key 1 is not found in ",,17,".
		if (!("," + list + ",").contains("," + activity.cacheKey + ",")) {
			CacheUtil.putString(activity, "ocrm_cache", "ocrm_create_work_history_list_h", list + "," + activity.cacheKey);
		}
		CommonUtils.showToast(activity, "已保存到草稿");
		activity.finish();
	}
}
