/*
 * Tap handler for the usage guide link: it starts the guide screen and then finishes the login
 * screen.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** "使用指南": shows the guide pages again. */
class UserLandLinkBClickListener implements View.OnClickListener {
	private final UserLandActivity activity;

	UserLandLinkBClickListener(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.startActivity(activity, GuidActivity.class);
		// finish comes after the start, so the login screen is closed once the guide has been
		// launched.
		activity.finish();
	}
}
