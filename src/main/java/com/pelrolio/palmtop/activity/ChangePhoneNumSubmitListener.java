package com.pelrolio.palmtop.activity;

import android.view.View;

/** Submit button: checks the input and, when it is valid, sends it. */
class ChangePhoneNumSubmitListener implements View.OnClickListener {
	private final ChangePhoneNumActivity activity;

	ChangePhoneNumSubmitListener(ChangePhoneNumActivity activity) {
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
