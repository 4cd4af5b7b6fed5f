package com.pelrolio.palmtop.activity;

import android.view.View;

/** "记住密码" label beside the check box: toggles it. */
class UserLandLinkCClickListener implements View.OnClickListener {
	private final UserLandActivity activity;

	UserLandLinkCClickListener(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rememberPwdBox.setChecked(!activity.rememberPwdBox.isChecked());
	}
}
