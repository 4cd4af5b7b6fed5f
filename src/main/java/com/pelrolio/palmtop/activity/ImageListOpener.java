/*
 * Static helper that starts ImageListActivity with the title 工单附件 and the given images. No "ids"
 * extra is sent, so the list is read-only.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Opens the list of a work order's attachment images. */
final class ImageListOpener {
	private ImageListOpener() {
	}

	static void open(Activity activity, List images) {
		Intent intent = new Intent(activity, ImageListActivity.class);
		intent.putExtra("title", "工单附件");
		// A null list becomes an empty one, so the screen opens with no rows.
		intent.putExtra("images", (Serializable) (images == null ? new ArrayList() : images));
		activity.startActivity(intent);
	}
}
