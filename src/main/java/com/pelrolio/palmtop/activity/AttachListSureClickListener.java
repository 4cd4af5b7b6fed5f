/*
 * Returns RESULT_OK with two extras and closes the screen. The extras are a copy of the kept
 * uploaded attachments and the local photo paths from the image list view.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/** "确定": hands back the kept attachments ("imageList") and the photos to upload ("image_file_paths"). */
class AttachListSureClickListener implements View.OnClickListener {
	private final PmsCreateGCWBAttachListActivity activity;

	AttachListSureClickListener(PmsCreateGCWBAttachListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("imageList", new ArrayList(activity.attachments));
		bundle.putStringArrayList("image_file_paths", new ArrayList<String>(activity.imageListView.getImageListPath()));
		// Set before finish so the caller's onActivityResult receives this data rather than a
		// cancel.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		activity.finish();
	}
}
