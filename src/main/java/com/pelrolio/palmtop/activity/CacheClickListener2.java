/*
 * Saves this order's handling form as a draft. Each field goes into the "ocrm_cache" store under
 * its field key plus cacheKeySuffix, and the materials are stored as their toString. The suffix is
 * added once to the comma-joined "ocrm_pending_c_history_list", the photo list saves its own
 * cache, and the screen stays open.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

/** The save-draft button: keeps the handling form of this order (and its photos) until it is submitted. */
class CacheClickListener2 implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	CacheClickListener2(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	private void put(String key, CharSequence value) {
		// String.valueOf stores a null value as the text "null", not as "".
		CacheUtil.putString(activity, "ocrm_cache", key + activity.cacheKeySuffix, String.valueOf(value));
	}

	@Override
	public void onClick(View v) {
		// Without a suffix there is no key to store under, so the click does nothing.
		if (activity.cacheKeySuffix == null) {
			return;
		}
		// The completion date is required before any field is written.
		if (CommonUtils.isEmpty(activity.completeTimeTv.getText().toString())) {
			CommonUtils.showToast(activity, "请选择完成日期");
			return;
		}
		put("ocrm_pending_c_postion_defalut", activity.completeTimeTv.getText());
		put("ocrm_pending_c_postion_one", activity.statusTv.getText());
		put("ocrm_pending_c_postion_two", activity.exeContentEt.getText());
		put("ocrm_pending_c_postion_three", activity.exceptionEt.getText());
		put("ocrm_pending_c_postion_four", activity.payTypeTv.getText());
		put("ocrm_pending_c_postion_five", activity.payDateTv.getText());
		put("ocrm_pending_c_postion_six", activity.receiptEt.getText());
		// Uses the adapter's current materials once it exists; otherwise it uses the array as
		// loaded.
		put("ocrm_pending_c_postion_seven_list", (activity.materialAdapter != null
				? activity.materialAdapter.getMaterials() : activity.materialArr).toString());
		String drafts = CacheUtil.getString(activity, "ocrm_cache", "ocrm_pending_c_history_list");
		// Same whole-entry match as the other drafts: with the list ",5", the check looks in
		// ",,5," and finds 5 but not 55, so nothing is listed twice.
		if (drafts == null || !("," + drafts + ",").contains("," + activity.cacheKeySuffix + ",")) {
			CacheUtil.putString(activity, "ocrm_cache", "ocrm_pending_c_history_list",
					(drafts == null ? "" : drafts) + "," + activity.cacheKeySuffix);
		}
		activity.imageListView.saveCache();
		CommonUtils.showToast(activity, "已保存");
	}
}
