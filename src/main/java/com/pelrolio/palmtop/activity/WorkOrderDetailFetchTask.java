package com.pelrolio.palmtop.activity;

/** Loads the order's attachment images; the handler counts them. */
class WorkOrderDetailFetchTask implements Runnable {
	private final PmsJZHistoryWorkDetailActivity activity;

	WorkOrderDetailFetchTask(PmsJZHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.responseJson = OrderImagesRequest.fetch(activity, activity.workOrderId);
		activity.handler.sendEmptyMessage(0);
	}
}
