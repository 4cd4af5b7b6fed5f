/*
 * Each tap rebuilds the labels from acceptResultItems and shows a list dialog; the chosen index
 * maps back into the same list, so acceptResultId and the shown text are set together from one
 * entry.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Map;

/** The acceptance result: picks one of the AcceptanceResult dictionary entries. */
class ExecutorClickListener2 implements View.OnClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	ExecutorClickListener2(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null or empty dictionary does nothing, with no dialog and no message.
		if (activity.acceptResultItems == null || activity.acceptResultItems.isEmpty()) return;
		String[] items = new String[activity.acceptResultItems.size()];
		for (int i = 0; i < items.length; i++) items[i] = (String) ((Map) activity.acceptResultItems.get(i)).get("text");
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped label's index, e.g. 1 for the second label, which selects
				// entry 1's id and text.
				Map result = (Map) activity.acceptResultItems.get(which);
				activity.acceptResultId = (String) result.get("id");
				activity.acceptResultView.setText((String) result.get("text"));
			}
		}).show();
	}
}
