/*
 * Closes the pending declaration's popup and writes the picked row's text into applicantPickTv. No
 * id is stored; only the shown text changes.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A patrol cycle picked on the pending declaration. */
class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerPendingDecorationDeclarationActivity activity;

	PopupItemClickListener(ButlerPendingDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.popupWindow.dismiss();
		activity.applicantPickTv.setText((CharSequence) ((Map) parent.getItemAtPosition(position)).get("text"));
	}
}
