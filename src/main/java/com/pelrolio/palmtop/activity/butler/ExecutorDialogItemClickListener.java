package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An executor picked for the new declaration: kept on the dialog's list (its tag), then the declaration is sent. */
class ExecutorDialogItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateDecorationDeclarationActivity activity;

	ExecutorDialogItemClickListener(ButlerCreateDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		parent.setTag(((Map) parent.getItemAtPosition(position)).get("id"));
		activity.executorDialog.dismiss();
		activity.progressHelper.show();
		activity.submitRequest();
	}
}
