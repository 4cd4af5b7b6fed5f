/*
 * Dismisses the loading indicator for every message, then calls the parser matching the message
 * code. JSON errors from any parser are only printed.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Order form of a rated content: one of its lists arrived (people, handlers, suppliers, contract types, deduction levels). */
class DetailBHandler extends Handler {
	/**
	 * These are the message codes the loaders post. PUNISH_TYPES has no case of its own and
	 * reaches parsePunishTypes through default, as any unknown code would.
	 */
	static final int USERS = 1, HANDLERS = 2, SUPPLIERS = 3, CONTRACT_TYPES = 4, PUNISH_TYPES = 5;
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBHandler(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingHelper.dismiss();
		try {
			switch (msg.what) {
			case USERS:
				activity.parseUserList();
				break;
			case HANDLERS:
				activity.parseNicknames();
				break;
			case SUPPLIERS:
				activity.parseSuppliers();
				break;
			case CONTRACT_TYPES:
				activity.parseContractTypes();
				break;
			default:
				activity.parsePunishTypes();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
