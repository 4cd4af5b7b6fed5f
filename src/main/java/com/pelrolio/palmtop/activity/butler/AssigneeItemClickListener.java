package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picking the assignee keeps their id on the dialog's list and sends the confirmed acceptance. */
class AssigneeItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerPendingDecorationAcceptanceActivity activity;

	AssigneeItemClickListener(ButlerPendingDecorationAcceptanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		parent.setTag(((Map) parent.getItemAtPosition(position)).get("id"));
		activity.assigneeDialog.dismiss();
		activity.loadingHelper.show();
		activity.submitApplication();
	}
}
