/*
 * Handles the replies of two loaders. DETAIL closes the loading dialog and binds the detail.
 * IMAGES parses the image list and opens the viewer only when at least one image exists.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Binds the loaded detail, or counts the loaded images and shows them when there are any. */
class HistoryWorkDetailHandler extends Handler {
	static final int DETAIL = 1;
	static final int IMAGES = 2;
	private final PmsBGHistoryWorkDetailActivity activity;

	HistoryWorkDetailHandler(PmsBGHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only the DETAIL path closes the loading dialog; the image reply leaves it alone.
		if (msg.what == DETAIL) {
			activity.loadingHelper.dismiss();
			try {
				activity.handleDetailResponse();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (msg.what == IMAGES) {
			activity.parseImages();
			if (activity.imageList != null && !activity.imageList.isEmpty()) {
				ImageListOpener.open(activity, activity.imageList);
			}
		}
	}
}
