/*
 * Shows a list dialog of each row's "text" and hands the tapped row to the subclass's picked. A
 * null or empty list only shows the given toast.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.List;
import java.util.Map;

/** A plain chooser over rows holding "id" and "text", for the repair form's short lists. */
abstract class CChoice {
	abstract void picked(Map row);

	void show(Context context, final List rows, String empty) {
		if (rows == null || rows.isEmpty()) {
			CommonUtils.showToast(context, empty);
			return;
		}
		String[] names = new String[rows.size()];
		// Dialog line i is rows.get(i), so which indexes straight back into the list: tapping the
		// second line gives which = 1 and rows.get(1).
		for (int i = 0; i < names.length; i++) names[i] = (String) ((Map) rows.get(i)).get("text");
		new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				picked((Map) rows.get(which));
			}
		}).show();
	}
}
