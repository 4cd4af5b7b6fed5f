/*
 * Covers two steps of the fire-work form's building pick. onClick asks the form to load the
 * buildings once a project is chosen. choose shows buildingList in a dialog, and the entry picked
 * there goes to BuildingItemClickListener4.pick.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.Map;

/** The building field: reads the project's buildings, then lets the user choose one. */
class BuildingClickListener5 implements View.OnClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	BuildingClickListener5(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a project there are no buildings to read, so the user is asked to pick a project
		// first.
		if (CommonUtils.isEmpty(activity.projectId)) {
			CommonUtils.showToast(activity, "请先选择物业项目");
			return;
		}
		activity.loadBuildingList();
	}

	static void choose(final OcrmCreatWorkTypeIActivity activity) {
		if (activity.buildingList == null || activity.buildingList.isEmpty()) {
			CommonUtils.showToast(activity, "该项目暂无楼栋");
			return;
		}
		String[] names = new String[activity.buildingList.size()];
		for (int i = 0; i < names.length; i++) names[i] = (String) ((Map) activity.buildingList.get(i)).get("text");
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes names, and names was built from buildingList in the same order, so
				// it finds the same row.
				BuildingItemClickListener4.pick(activity, (Map) activity.buildingList.get(which));
			}
		}).show();
	}
}
