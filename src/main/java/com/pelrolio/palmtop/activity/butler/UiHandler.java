package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the complaint form's requests. */
class UiHandler extends Handler {
	static final int DETAIL = 0, HOUSES = 1, OWNERS = 2, HANDLERS = 3, UPLOADED = 4, CREATED = 5;
	private final ButlerCreateCustomerComplaintsActivity activity;

	UiHandler(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != UPLOADED) activity.progressHelper.dismiss();
		try {
			switch (msg.what) {
				case DETAIL: activity.handleDetailResponse(); break;
				case HOUSES: activity.handleHouseResponse(); break;
				case OWNERS: activity.handleOwnersResponse(); break;
				case HANDLERS: activity.handleHandlersResponse(); break;
				case UPLOADED: activity.handleUploadResponse(); break;
				case CREATED: activity.handleCreateResponse(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
