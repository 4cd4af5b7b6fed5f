package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.RadioGroup;

import com.pelrolio.palmtop.R;

/** Answered on the spot (first type): the answer field shows; otherwise it hides. */
class EnquiryTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryTypeCheckListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.answerLayout.setVisibility(checkedId == R.id.ocrm_creat_work_type_a_rba ? View.VISIBLE : View.GONE);
	}
}
