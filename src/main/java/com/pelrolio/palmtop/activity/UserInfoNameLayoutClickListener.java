package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The name row: the name is kept by the company's staff records and cannot be changed here. */
class UserInfoNameLayoutClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	UserInfoNameLayoutClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showToast(activity, "姓名由管理员维护，如需修改请联系管理员");
	}
}
