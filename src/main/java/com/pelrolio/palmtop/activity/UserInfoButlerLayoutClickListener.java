package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** The butler row (shown to butlers only): opens the butler's own profile. */
class UserInfoButlerLayoutClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	UserInfoButlerLayoutClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.pelrolio.palmtop.activity.butler.ButlerShowInfoActivity"));
	}
}
