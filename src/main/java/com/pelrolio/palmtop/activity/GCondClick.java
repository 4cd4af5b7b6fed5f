package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the CheckCondition choices of one acceptance field; the first tap builds its selector, kept on the screen. */
abstract class GCondClick implements View.OnClickListener {
	final OcrmPendingGActivity activity;
	private final TextView field;
	private ValueSelector selector;

	GCondClick(OcrmPendingGActivity activity, TextView field) {
		this.activity = activity;
		this.field = field;
	}

	abstract void keep(ValueSelector selector);

	@Override
	public void onClick(View v) {
		if (selector == null) {
			selector = new ValueSelector(activity, v, field, activity.queryResult);
			keep(selector);
		}
		selector.onClick(v);
	}
}
