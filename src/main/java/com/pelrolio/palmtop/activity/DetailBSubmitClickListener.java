package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** 确定 (and, without the checks, 暂存): hands the filled sheet back to the check screen with the row as result code. */
class DetailBSubmitClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;
	private final boolean check;

	DetailBSubmitClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this(activity, true);
	}

	DetailBSubmitClickListener(UtilPmsPendingSortCheckDetailBActivity activity, boolean check) {
		this.activity = activity;
		this.check = check;
	}

	@Override
	public void onClick(View v) {
		if (check && activity.validateInput()) return;
		Intent data = new Intent();
		data.putExtra("data", activity.buildSubmitJson().toString());
		data.putExtra("detail", activity.detailText);
		data.putExtra("order_type", activity.orderTypeView.getText().toString());
		data.putExtra("order_type_id", activity.orderTypeId);
		activity.setResult(activity.pendingPos, data);
		activity.finish();
	}
}
