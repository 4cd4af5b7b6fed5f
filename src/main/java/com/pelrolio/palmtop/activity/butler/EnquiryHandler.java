/*
 * Turns the enquiry form's worker replies into UI on the main thread, dismissing the loader for
 * every code before parsing.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Main-thread side of the enquiry form's requests: 1 houses (then the first house's owners), 2 owners, 3 executors, 4 submit. */
class EnquiryHandler extends Handler {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryHandler(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	static final int HOUSES = 1, OWNERS = 2, EXECUTORS = 3, SUBMITTED = 4;

	@Override
	public void handleMessage(Message msg) {
		activity.dataLoader.dismiss();
		try {
			switch (msg.what) {
				case HOUSES:
					activity.parseHouses();
					// When parseHouses leaves a houseId set, the owners request follows at once,
					// so that house's owners arrive without another tap.
					if (activity.houseId != null) activity.loadOwners();
					break;
				case OWNERS: activity.parseOwners(); break;
				case EXECUTORS: activity.parseExecutors(); break;
				case SUBMITTED: activity.parseSubmitResult(); break;
				default: break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
