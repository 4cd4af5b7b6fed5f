/*
 * Tap handler for the forgot password link: CommonUtils.startActivity starts
 * ForgetPassWordActivity from the login screen.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** "忘记密码": opens the password reset screen. */
class UserLandLinkAClickListener implements View.OnClickListener {
	private final UserLandActivity activity;

	UserLandLinkAClickListener(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.startActivity(activity, ForgetPassWordActivity.class);
	}
}
