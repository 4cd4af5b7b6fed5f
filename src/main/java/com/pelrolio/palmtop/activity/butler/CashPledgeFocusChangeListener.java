package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Leaving the deposit or fee box of a declaration form: the total becomes deposit + fee (a box that is
 * empty or not a number counts 0).
 */
class CashPledgeFocusChangeListener implements View.OnFocusChangeListener {
	private final Activity activity;

	CashPledgeFocusChangeListener(Activity activity) {
		this.activity = activity;
	}

	private static double amount(TextView box) {
		try {
			return Double.parseDouble(box.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) return;
		TextView deposit, fee, total;
		if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) activity;
			deposit = a.cashPledgeEt;
			fee = a.feeEt;
			total = a.totalTv;
		} else {
			ButlerPendingDecorationDeclarationActivity a = (ButlerPendingDecorationDeclarationActivity) activity;
			deposit = a.decorationScopeEt;
			fee = a.siteContactEt;
			total = a.executorTv;
		}
		double sum = amount(deposit) + amount(fee);
		total.setText(sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
	}
}
