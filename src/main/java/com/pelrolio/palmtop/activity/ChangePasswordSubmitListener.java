package com.pelrolio.palmtop.activity;

import android.view.View;

/** Submit button: checks the input and, when it is valid, sends it. */
class ChangePasswordSubmitListener implements View.OnClickListener {
	private final ChangePassWordActivity activity;

	ChangePasswordSubmitListener(ChangePassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.checkInput()) {
			activity.requestHelper.show();
			activity.submit();
		}
	}
}
