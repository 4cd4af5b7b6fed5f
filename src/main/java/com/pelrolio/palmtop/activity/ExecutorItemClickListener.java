/*
 * Puts the picked executor's id in the first button's tag and shows their name on it, then shows
 * the loader and asks the activity to create the order.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An executor picked: the order is created and handed to them. */
class ExecutorItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	ExecutorItemClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.executorDialog.dismiss();
		View button = activity.findViewById(com.pelrolio.palmtop.R.id.ocrm_creat_work_type_a_btn_a);
		// The id is kept in the button's tag, not in an activity field.
		button.setTag(row.get("id"));
		((android.widget.TextView) button).setText((CharSequence) row.get("text"));
		activity.dataLoader.show();
		activity.requestCreateWorkOrder();
	}
}
