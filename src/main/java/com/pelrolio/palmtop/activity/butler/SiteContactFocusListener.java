package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;

/** Leaving the pending declaration's fee box: the total is summed again. */
class SiteContactFocusListener extends CashPledgeFocusChangeListener {
	SiteContactFocusListener(Activity activity) {
		super(activity);
	}
}
