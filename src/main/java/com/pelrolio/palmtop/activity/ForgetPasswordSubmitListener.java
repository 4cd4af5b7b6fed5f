package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** Submit button: needs the account and the company code, then asks the server for a reset. */
class ForgetPasswordSubmitListener implements View.OnClickListener {
	private final ForgetPassWordActivity activity;

	ForgetPasswordSubmitListener(ForgetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.accountEt.getText().toString())) {
			CommonUtils.showToast(activity, "账号不能为空");
		} else if (CommonUtils.isEmpty(activity.companyCodeEt.getText().toString())) {
			CommonUtils.showToast(activity, "企业代码不能为空");
		} else {
			activity.requestHelper.show();
			activity.requestReset();
		}
	}
}
