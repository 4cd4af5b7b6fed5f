package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * An executor picked in a butler form's executor dialog: kept on the dialog's list (its tag), then the form is sent
 * (the acceptance and pending declaration forms only keep the pick; their submit buttons send it). On the new
 * declaration the list is its patrol cycles.
 */
class ExecutorItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity activity;

	ExecutorItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map executor = (Map) parent.getItemAtPosition(position);
		parent.setTag(executor.get("id"));
		if (activity instanceof ButlerCreateFireReportingActivity) {
			ButlerCreateFireReportingActivity fire = (ButlerCreateFireReportingActivity) activity;
			fire.executorDialog.dismiss();
			fire.loadingHelper.show();
			fire.submitReport();
		} else if (activity instanceof ButlerCreateDecorationAcceptanceActivity) {
			ButlerCreateDecorationAcceptanceActivity acceptance = (ButlerCreateDecorationAcceptanceActivity) activity;
			acceptance.executorId = (String) executor.get("id");
			acceptance.executorName = (String) executor.get("text");
			acceptance.executorDialog.dismiss();
		} else if (activity instanceof ButlerPendingDecorationDeclarationActivity) {
			ButlerPendingDecorationDeclarationActivity pending = (ButlerPendingDecorationDeclarationActivity) activity;
			pending.executorId = (String) executor.get("id");
			pending.executorDialog.dismiss();
		} else {
			ButlerCreateDecorationDeclarationActivity declaration = (ButlerCreateDecorationDeclarationActivity) activity;
			declaration.executorPopup.dismiss();
			declaration.tempText = (String) executor.get("id");
			declaration.patrolCycleTv.setText((CharSequence) executor.get("text"));
		}
	}
}
