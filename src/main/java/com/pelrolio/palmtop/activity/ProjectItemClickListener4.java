package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A project picked on the fire-work form: clears the choices below it and loads its decoration applications. */
class ProjectItemClickListener4 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	ProjectItemClickListener4(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		// The popup closes before the fields change. The lines after this one clear the building,
		// house and decoration choices along with their lists and popups, so nothing from the
		// earlier project stays on the form.
		activity.projectPopup.dismiss();
		activity.projectId = (String) item.get("id");
		activity.projectNameView.setText((CharSequence) item.get("text"));
		activity.buildingView.setText("");
		activity.houseView.setText("");
		activity.houseId = null;
		activity.houseList = null;
		activity.housePopup = null;
		activity.decorationId = null;
		activity.decorationView.setText("");
		activity.decorationList = null;
		activity.decorationPopup = null;
		activity.dataLoader.show();
		activity.loadDecorations();
	}
}
