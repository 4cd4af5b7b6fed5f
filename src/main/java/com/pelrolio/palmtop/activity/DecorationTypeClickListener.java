/*
 * Opens DictPicker.pick over decorationTypes with decorationTypeText as its view. The callback
 * stores the picked id in decorationTypeId, which DecorationCreateTask later sends as Type.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The decoration type: a pick list of the dictionary's decoration types. */
class DecorationTypeClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	DecorationTypeClickListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DictPicker.pick(activity, activity.decorationTypes, activity.decorationTypeText, new DictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.decorationTypeId = id;
			}
		});
	}
}
