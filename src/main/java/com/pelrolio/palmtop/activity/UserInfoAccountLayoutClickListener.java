package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The account row: the account is the phone number, so it opens the phone number change. */
class UserInfoAccountLayoutClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	UserInfoAccountLayoutClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.startActivity(activity, ChangePhoneNumActivity.class);
	}
}
