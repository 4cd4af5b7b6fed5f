/*
 * Runs on a background thread. When a project is chosen, it fills the activity's building list
 * from the local building table. It then always sends BUILDINGS to the activity's handler, so the
 * screen reacts whether or not anything was loaded.
 */
package com.pelrolio.palmtop.activity;

import android.database.DatabaseUtils;

import com.pelrolio.palmtop.util.CommonUtils;

/** Reads the buildings of the chosen project from the local database. */
class BuildingLoadTask implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;

	BuildingLoadTask(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With no project, buildingList keeps its old value, but the message below is still sent.
		if (!CommonUtils.isEmpty(activity.projectId)) {
			activity.buildingList = activity.dbHelper.queryBuildings("select BuildingName,BuildingInfoId from building"
					+ " where BuildingName!='匿名楼' and ProjectId=" + DatabaseUtils.sqlEscapeString(activity.projectId));
		}
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.BUILDINGS);
	}
}
