package com.pelrolio.palmtop.activity;

import android.view.View;

/** Leaving the fee field: the total (deposit + fee) is worked out again. */
class FeeFocusListener implements View.OnFocusChangeListener {
	private final OcrmCreatWorkTypeEActivity activity;

	FeeFocusListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) CashPledgeFocusListener.updateTotal(activity);
	}
}
