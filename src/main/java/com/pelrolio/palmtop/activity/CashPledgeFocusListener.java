package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import java.math.BigDecimal;

/** Leaving the deposit field: the total (deposit + fee) is worked out again. */
class CashPledgeFocusListener implements View.OnFocusChangeListener {
	private final OcrmCreatWorkTypeEActivity activity;

	CashPledgeFocusListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) updateTotal(activity);
	}

	/** Total = deposit + fee; an empty field counts as 0, a field that is no amount leaves the total as it was. */
	static void updateTotal(OcrmCreatWorkTypeEActivity activity) {
		try {
			BigDecimal total = amount(activity.cashPledgeEt.getText().toString())
					.add(amount(activity.feeEt.getText().toString()));
			activity.totalText.setText(total.stripTrailingZeros().toPlainString());
		} catch (NumberFormatException e) {
			CommonUtils.showToast(activity, "请输入正确的金额");
		}
	}

	private static BigDecimal amount(String text) {
		return text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
	}
}
