package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;

/** Leaving the pending declaration's deposit box: the total is summed again. */
class DecorationScopeFocusListener extends CashPledgeFocusChangeListener {
	DecorationScopeFocusListener(Activity activity) {
		super(activity);
	}
}
