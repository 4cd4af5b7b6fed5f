package com.pelrolio.palmtop.activity;

/** Loads the complaint's attachment images. */
class ImageListLoadTask implements Runnable {
	private final OcrmPendingBActivity activity;

	ImageListLoadTask(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageListJson = PendingBRequest.send(activity, activity.userId, "WorkOrderImage/GetWorkOrderImages",
				"WorkOrderId", activity.orderId);
		activity.handler.sendEmptyMessage(OrderMessageHandler.IMAGES);
	}
}
