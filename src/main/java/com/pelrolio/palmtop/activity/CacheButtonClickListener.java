/*
 * Handles 缓存 for two screens. The PMSBHGCreateActivity constructor sends every click to a
 * BhgdCacheClick; the other constructor calls saveCache on the deal screen.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** 缓存: keeps the deal record as a draft. */
class CacheButtonClickListener implements View.OnClickListener {
	private final PmsPendingSortDetailNextActivity activity;
	private View.OnClickListener other;

	CacheButtonClickListener(PMSBHGCreateActivity activity) {
		this.activity = null;
		this.other = new BhgdCacheClick(activity);
	}

	CacheButtonClickListener(PmsPendingSortDetailNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// other is set only by the first constructor, which leaves activity null.
		if (other != null) {
			other.onClick(v);
			return;
		}
		activity.saveCache();
	}
}
