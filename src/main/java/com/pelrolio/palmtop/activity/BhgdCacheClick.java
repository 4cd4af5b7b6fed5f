package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.List;

/** 缓存 on the unqualified-sheet form: keeps the sheet and its photos as a draft, listed in the drafts, and leaves. */
class BhgdCacheClick implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	BhgdCacheClick(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CacheUtil.putString(activity, "pms_cache", "pms_prevent_sheet_all_data" + activity.cacheKey, activity.buildOrderJson().toString());
		List keys = CommonUtils.split(CacheUtil.getString(activity, "pms_cache", "pms_prevent_sheet_history_key_list"), ",");
		if (!keys.contains(activity.cacheKey)) {
			keys.add(activity.cacheKey);
			CacheUtil.putString(activity, "pms_cache", "pms_prevent_sheet_history_key_list", CommonUtils.join(keys, ","));
		}
		activity.imageListView.saveCache();
		CommonUtils.showToast(activity, "已保存草稿");
		activity.finish();
	}
}
