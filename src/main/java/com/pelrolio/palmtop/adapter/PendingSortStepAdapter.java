package com.pelrolio.palmtop.adapter;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/** The work steps of a plan order, checked like comprehensive-check contents; a step is found by its "id". */
public class PendingSortStepAdapter extends PendingSortCheckAdapter {
	private final List items;

	public PendingSortStepAdapter(Activity activity, List items, String orderId) {
		super(activity, items, orderId, "step_id");
		this.items = items;
	}

	/** Restores a saved check of the step with this id. */
	public void setCheckIndex(String stepId, int index) {
		for (int i = 0; i < items.size(); i++)
			if (stepId.equals(((Map) items.get(i)).get("id"))) setCheckValue(i, index);
	}
}
