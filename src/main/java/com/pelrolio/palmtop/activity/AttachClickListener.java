package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** The attachments button: opens the attachment list with the uploaded files and the new photos. */
class AttachClickListener implements View.OnClickListener {
	private final PmsCreateGCWBActivity activity;

	AttachClickListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PmsCreateGCWBAttachListActivity.class);
		intent.putExtra("imageList", new ArrayList(activity.attachments));
		intent.putStringArrayListExtra("image_file_paths", new ArrayList<String>(activity.imagePaths));
		activity.startActivityForResult(intent, 2);
	}
}
