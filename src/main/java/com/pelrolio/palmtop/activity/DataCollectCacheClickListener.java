package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

/**
 * Keep for later: a valid reading, its month and reading date are kept as this meter's draft, and the
 * meter's code joins the list of meters with drafts.
 */
class DataCollectCacheClickListener implements View.OnClickListener {
	private final QRDataCollectActivity activity;

	DataCollectCacheClickListener(QRDataCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		String code = activity.currentQrCode;
		CacheUtil.putCache(activity, "ocrm_cache", "ocrm_qrdata_collect_postion_defalut" + code, activity.readingValueView.getText().toString());
		CacheUtil.putCache(activity, "ocrm_cache", "ocrm_qrdata_collect_postion_one" + code, activity.collectDateView.getText().toString());
		CacheUtil.putCache(activity, "ocrm_cache", "ocrm_qrdata_collect_postion_two" + code, activity.readingDateView.getText().toString());
		String list = CacheUtil.getCache(activity, "ocrm_cache", "ocrm_qrdata_collect_history_list");
		if (list == null) list = "";
		if (!("," + list + ",").contains("," + code + ",")) list += "," + code;
		CacheUtil.putCache(activity, "ocrm_cache", "ocrm_qrdata_collect_history_list", list);
		CommonUtils.showToast(activity, "已暂存");
		activity.cache = false;
	}
}
