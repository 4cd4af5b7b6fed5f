/*
 * Opens the image screen with the complaint's uploaded images, or shows a toast when there are
 * none.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import java.io.Serializable;

/** Opens the complaint's uploaded images, or says there are none. */
class ImageListListener implements View.OnClickListener {
	private final ButlerHistoryCustomerComplaintsActivity activity;

	ImageListListener(ButlerHistoryCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null list and an empty list both lead to the toast.
		if (activity.images != null && activity.images.size() > 0) {
			Intent intent = new Intent(activity, ButlerHistoryImageActivity.class);
			// The list is cast to Serializable for the extra, so at runtime it must be a
			// serializable list type or this throws ClassCastException.
			intent.putExtra("uploadedImages", (Serializable) activity.images);
			activity.startActivity(intent);
		} else {
			CommonUtils.showToast(activity, "无图片");
		}
	}
}
