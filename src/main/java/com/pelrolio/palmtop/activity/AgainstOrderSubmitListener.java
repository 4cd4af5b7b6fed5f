package com.pelrolio.palmtop.activity;

import android.view.View;

/** Submit: checks the contact and address, then sends the against order. */
class AgainstOrderSubmitListener implements View.OnClickListener {
	private final AgainstOrderActivity activity;

	AgainstOrderSubmitListener(AgainstOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkInput()) return;
		activity.requestHelper.show();
		activity.submitOrder();
	}
}
