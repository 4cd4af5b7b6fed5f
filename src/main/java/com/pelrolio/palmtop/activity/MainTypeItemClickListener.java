/*
 * Stores the picked main type and loads its sub types from the local data_dict table, ordered by
 * Code. It then rebuilds the sub-type adapter and preselects the first sub type, so a sub type is
 * filled in without another tap.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.Map;

/** A main type picked: shows it and offers its sub types, the first of them chosen. */
class MainTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmPendingBActivity activity;

	MainTypeItemClickListener(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map type = (Map) parent.getItemAtPosition(position);
		activity.mainTypeTv.setText((CharSequence) type.get("text"));
		activity.mainTypeId = (String) type.get("id");
		activity.subTypeList = activity.dbHelper.query("select ID,Text from data_dict where ID_Parent ='"
				+ activity.mainTypeId.replace("'", "''") + "' order by Code");
		activity.subTypeAdapter = new SimpleAdapter(activity, activity.subTypeList, R.layout.sp_simple_list_item_1,
				new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
		if (activity.subTypeList.size() > 0) {
			activity.subTypeId = (String) ((Map) activity.subTypeList.get(0)).get("id");
			activity.subTypeTv.setText((CharSequence) ((Map) activity.subTypeList.get(0)).get("text"));
		} else {
			// With no sub types, subTypeId becomes empty rather than keeping the previous main
			// type's sub type.
			activity.subTypeId = "";
			activity.subTypeTv.setText("");
		}
		// The popup closes only after both type fields are set.
		activity.mainTypePopup.dismiss();
	}
}
