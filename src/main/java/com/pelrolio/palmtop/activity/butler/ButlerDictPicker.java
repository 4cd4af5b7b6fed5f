/*
 * Builds a plain item dialog whose entries match the rows index for index, so the tapped position
 * picks its row directly. The row's text is written to the target view, and then its id goes to
 * the callback.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** A pick-one dialog over data-dictionary rows ("text", "id"): shows the choice in target and reports its id. */
class ButlerDictPicker {
	interface OnPicked {
		void picked(String id);
	}

	static void pick(Context context, final List rows, final TextView target, final OnPicked onPicked) {
		// For a null or empty list no dialog appears and the callback never runs.
		if (rows == null || rows.isEmpty()) return;
		String[] items = new String[rows.size()];
		// String.valueOf turns a missing "text" into the word null instead of failing.
		for (int i = 0; i < items.length; i++) items[i] = String.valueOf(((Map) rows.get(i)).get("text"));
		new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Map row = (Map) rows.get(which);
				target.setText((CharSequence) row.get("text"));
				onPicked.picked((String) row.get("id"));
			}
		}).show();
	}
}
