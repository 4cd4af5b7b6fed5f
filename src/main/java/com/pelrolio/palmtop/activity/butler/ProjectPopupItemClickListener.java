/*
 * Records the picked project on the acceptance form and clears the decoration application chosen
 * under the previous project. It then shows the loading dialog and asks the activity to fetch the
 * new project's details.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A project picked on the acceptance form: its decoration applications are loaded. */
class ProjectPopupItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateDecorationAcceptanceActivity activity;

	ProjectPopupItemClickListener(ButlerCreateDecorationAcceptanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map project = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) project.get("id");
		activity.projectText.setText((String) project.get("text"));
		// The decoration id is cleared before the fetch, so an id from the old project does not
		// stay on the form if the new project has none.
		activity.decorationId = null;
		activity.decorationText.setText("");
		activity.loadingDialog.show();
		activity.fetchProjectDetail();
	}
}
