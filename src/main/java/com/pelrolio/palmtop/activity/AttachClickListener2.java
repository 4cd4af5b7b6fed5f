/*
 * Opens the image viewer on the question's attachments with the title 附件, and does nothing when
 * there are none.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** The question's attachments button: shows its images. */
class AttachClickListener2 implements View.OnClickListener {
	private final PmsCreateGCWBQuestionShowActivity activity;

	AttachClickListener2(PmsCreateGCWBQuestionShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.attachments.isEmpty()) return;
		Intent intent = new Intent(activity, ImageListActivity.class);
		// Copied into an ArrayList, which is Serializable, so it can go into the intent extra.
		intent.putExtra("images", new ArrayList(activity.attachments));
		intent.putExtra("title", "附件");
		activity.startActivity(intent);
	}
}
