/*
 * Background job that fetches the complaint order's images by orderId and stores the raw reply in
 * imageListJson.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the complaint's attachment images. */
class ImageListLoadTask implements Runnable {
	private final OcrmPendingBActivity activity;

	ImageListLoadTask(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageListJson = ApiRequest.send(activity, activity.userId, "WorkOrderImage/GetWorkOrderImages",
				"WorkOrderId", activity.orderId);
		// The handler is signalled only after imageListJson is set, so the IMAGES branch reads the
		// finished reply.
		activity.handler.sendEmptyMessage(OrderMessageHandler.IMAGES);
	}
}
