/*
 * Opens ImageListActivity with the acceptance detail's imageList under the title 图片列表, or shows a
 * toast when there is nothing to list.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import java.io.Serializable;

/** 图片列表: shows the photos already uploaded for the order. */
class ImageCountClickListener3 implements View.OnClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	ImageCountClickListener3(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Null and empty are treated alike, so this button never opens the list screen with zero
		// rows.
		if (activity.imageList == null || activity.imageList.isEmpty()) {
			CommonUtils.showToast(activity, "暂无图片");
			return;
		}
		Intent intent = new Intent(activity, ImageListActivity.class);
		intent.putExtra("title", "图片列表");
		// ImageListActivity reads the list back under the same "images" key; no "ids" extra is
		// sent, so the list opens read-only.
		intent.putExtra("images", (Serializable) activity.imageList);
		activity.startActivity(intent);
	}
}
