package com.pelrolio.palmtop.activity;

/** Loads the repair order's attachment images. */
class FetchImageListTask implements Runnable {
	private final OcrmPendingCActivity activity;

	FetchImageListTask(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageListJson = PendingBRequest.send(activity, activity.userId, "WorkOrderImage/GetWorkOrderImages",
				"WorkOrderId", activity.orderId);
		activity.uiHandler.sendEmptyMessage(UiHandlerCallback.IMAGES);
	}
}
