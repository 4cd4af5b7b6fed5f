package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;

/** Leaving the fee box: the total is summed again. */
class FeeFocusChangeListener extends CashPledgeFocusChangeListener {
	FeeFocusChangeListener(Activity activity) {
		super(activity);
	}
}
