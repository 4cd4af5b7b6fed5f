/*
 * On a tap, fills the activity's shared dropDownItems once from the local data_dict table, then
 * has the activity show the drop-down for the tapped view.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.pelrolio.palmtop.database.DbHelper;

/** The pending declaration's patrol-cycle field: opens the cycles of the data dictionary (Code 'PatrolCycles'). */
class ApplicantPickClickListener implements View.OnClickListener {
	private final ButlerPendingDecorationDeclarationActivity activity;

	ApplicantPickClickListener(ButlerPendingDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null list means nothing is loaded yet; once queryList returns a non-null list, later
		// taps skip the database.
		if (activity.dropDownItems == null) {
			DbHelper db = new DbHelper(activity);
			activity.dropDownItems = db.queryList("select ID,Code,Text from data_dict where ID_Parent = "
					+ "(select ID from data_dict where Code ='PatrolCycles') order by Level");
			db.close();
		}
		activity.showDropDown(v);
	}
}
