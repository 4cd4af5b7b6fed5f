/*
 * Base for short pick-one lists. A subclass supplies picked. show turns each row's "text" into a
 * dialog entry, or shows the given message as a toast when the list is null or empty.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.List;
import java.util.Map;

/** A plain chooser over rows holding "id" and "text", for the complaint form's short lists. */
abstract class BChoice {
	abstract void picked(Map row);

	void show(OcrmCreatWorkTypeBActivity activity, final List rows, String empty) {
		if (rows == null || rows.isEmpty()) {
			CommonUtils.showToast(activity, empty);
			return;
		}
		String[] names = new String[rows.size()];
		for (int i = 0; i < names.length; i++) names[i] = (String) ((Map) rows.get(i)).get("text");
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the entry's index, and it matches the row's index in rows because names
				// was built in the same order.
				picked((Map) rows.get(which));
			}
		}).show();
	}
}
