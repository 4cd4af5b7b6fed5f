/*
 * Starts the work-order create screen and hands it the order list's current object info under the
 * extra key order_object.
 */
package com.pelrolio.palmtop.activity.v2;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.activity.PmsCreatWorkActivity;

/** "创建工单": opens the create screen for the scanned object. */
class CreateWorkClickListener implements View.OnClickListener {
	private final PmsPendingShowOrderActivity activity;

	CreateWorkClickListener(PmsPendingShowOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PmsCreatWorkActivity.class);
		// objectInfo is read at click time, so the create screen gets whatever the list screen
		// holds at that moment.
		intent.putExtra("order_object", activity.objectInfo);
		activity.startActivity(intent);
	}
}
