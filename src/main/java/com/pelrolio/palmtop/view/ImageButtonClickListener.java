/*
 * Opens ImageListActivity with the view's work-order images. If the view is editable and has an
 * activity, it also passes the checked ids and starts the screen for a result with request code 2.
 * Otherwise it just starts the screen.
 */
package com.pelrolio.palmtop.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.activity.ImageListActivity;

import java.io.Serializable;
import java.util.ArrayList;

/** The attachment button: shows the images; when editable, lets the user pick them (request 2, "ids"). */
class ImageButtonClickListener implements View.OnClickListener {
	private final ClickImageButtonView view;

	ImageButtonClickListener(ClickImageButtonView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.context, ImageListActivity.class);
		intent.putExtra("title", "工单附件");
		// A null list is replaced with an empty one, so the extra is always present.
		intent.putExtra("images", (Serializable) (view.workOrderImages == null ? new ArrayList() : view.workOrderImages));
		if (view.editable && view.activity != null) {
			intent.putExtra("ids", (Serializable) (view.checkedIds == null ? new ArrayList() : view.checkedIds));
			view.activity.startActivityForResult(intent, 2);
		} else {
			// Starting an activity from a context that is not an Activity needs
			// FLAG_ACTIVITY_NEW_TASK.
			if (!(view.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			view.context.startActivity(intent);
		}
	}
}
