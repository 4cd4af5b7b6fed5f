/*
 * Routes each loader's reply by message number to the matching parse method of the correct/prevent
 * activity, on the thread the handler belongs to.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Correct/prevent form: 0 = submit answered, 1 = providers, 2 = contract types, 3 = inspected people, 4 = deduction levels. */
class CorrectPreventHandler extends Handler {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventHandler(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every message, so any reply ends the loading indicator, not only the
		// submit.
		activity.loadingHelper.dismiss();
		try {
			switch (msg.what) {
			case 1:
				activity.parseProviders();
				break;
			case 2:
				activity.parseContractTypes();
				break;
			case 3:
				activity.parseCheckedPersons();
				break;
			case 4:
				activity.parseScoreItems();
				break;
			// Any number outside 1 to 4, including 0, is handled as the submit reply.
			default:
				activity.handleSubmitResult();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
