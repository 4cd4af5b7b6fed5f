package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.pelrolio.palmtop.R;

/** Answered on the spot (first type): the answer field shows; otherwise it hides and the order is handed on. */
class TypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
	private final OcrmCreatWorkTypeAActivity activity;

	TypeCheckedListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.contentLayout.setVisibility(checkedId == R.id.ocrm_creat_work_type_a_rba ? View.VISIBLE : View.GONE);
	}
}
