/*
 * Shows the risk grade dictionary as a dialog list and stores the chosen entry's id and text. The
 * tap does nothing while riskGradeList is null or empty.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Map;

/** The risk grade: picks one of the RiskGrade dictionary entries. */
class RiskGradeClickListener implements View.OnClickListener {
	private final PmsPendingSortDetailNextActivity activity;

	RiskGradeClickListener(PmsPendingSortDetailNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.riskGradeList == null || activity.riskGradeList.isEmpty()) return;
		String[] items = new String[activity.riskGradeList.size()];
		// Labels are built in list order, so the dialog's which index maps straight back to the
		// same entry at the pick.
		for (int i = 0; i < items.length; i++) items[i] = (String) ((Map) activity.riskGradeList.get(i)).get("text");
		new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Map grade = (Map) activity.riskGradeList.get(which);
				activity.riskGradeId = (String) grade.get("id");
				activity.riskGradeTextView.setText((String) grade.get("text"));
			}
		}).show();
	}
}
