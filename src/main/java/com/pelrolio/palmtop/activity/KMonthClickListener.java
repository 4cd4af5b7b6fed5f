/*
 * Builds a plain list dialog from the "text" of each monthList entry and writes the chosen label
 * into the month field. No month id is kept, only the text.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Map;

/** Lets the user pick the month the reading is for. */
class KMonthClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KMonthClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Copied into a final array so the dialog callback can index it by which. Row which
		// matches monthList entry which; an empty monthList gives a dialog with no rows.
		final String[] months = new String[activity.monthList.size()];
		for (int i = 0; i < months.length; i++) months[i] = (String) ((Map) activity.monthList.get(i)).get("text");
		new AlertDialog.Builder(activity).setItems(months, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.monthText.setText(months[which]);
			}
		}).show();
	}
}
