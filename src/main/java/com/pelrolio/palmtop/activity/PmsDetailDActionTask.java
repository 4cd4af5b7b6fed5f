package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends one decision on the order (PMS/FailOrder/Reject, Return or Transfer) with the typed reason; the handler shows the outcome. */
class PmsDetailDActionTask implements Runnable {
	private final PmsPendingSortCheckDetailDActivity activity;
	private final String action;
	private final String toUserId;

	PmsDetailDActionTask(PmsPendingSortCheckDetailDActivity activity, String action, String toUserId) {
		this.activity = activity;
		this.action = action;
		this.toUserId = toUserId;
	}

	@Override
	public void run() {
		activity.submitResult = ApiRequest.send(activity, null, "PMS/FailOrder/" + action, "ID", activity.orderId,
				"Reason", activity.remarkEdit.getText().toString().trim(), "ToUserID", toUserId == null ? "" : toUserId);
		activity.uiHandler.sendEmptyMessage(0);
	}

	/** Asks for confirmation, then sends the decision; a reason (the record box) is required. */
	static void confirm(final PmsPendingSortCheckDetailDActivity activity, String title, final String action, final String toUserId) {
		if (com.pelrolio.palmtop.util.CommonUtils.isEmpty(activity.remarkEdit.getText().toString().trim())) {
			com.pelrolio.palmtop.util.CommonUtils.showToast(activity, "请在整改记录中填写原因");
			return;
		}
		new android.app.AlertDialog.Builder(activity).setTitle(title).setMessage("确定" + title + "吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						activity.loadingDialog.show();
						new Thread(new PmsDetailDActionTask(activity, action, toUserId)).start();
					}
				}).show();
	}
}
