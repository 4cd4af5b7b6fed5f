/*
 * Requests the order's images by WorkOrderId and stores the reply in imageListJson before posting
 * IMAGES. FetchHistoryTask reuses this unchanged.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the repair order's attachment images. */
class FetchImageListTask implements Runnable {
	private final OcrmPendingCActivity activity;

	FetchImageListTask(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageListJson = ApiRequest.send(activity, activity.userId, "WorkOrderImage/GetWorkOrderImages",
				"WorkOrderId", activity.orderId);
		activity.uiHandler.sendEmptyMessage(UiHandlerCallback.IMAGES);
	}
}
