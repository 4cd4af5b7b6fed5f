/*
 * Backs a tap-to-pick field: tapping the anchor view opens a dialog listing the "text" value of
 * each map in the list, and the chosen row's text is copied into the target view. The selected
 * index is the only state, and every getter reads the row's "id" through it.
 */
package com.pelrolio.palmtop.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A pick-one list (maps with "text" and "id") opened by clicking anchor; the chosen text is shown in
 * target and its id kept. Starts with the first entry chosen.
 */
public class ValueSelector implements View.OnClickListener {
	private final Context context;
	private final TextView target;
	private final List list;
	/**
	 * Stays -1 while nothing is chosen, which happens only when the list is null or empty, so
	 * getSelectedId then returns null.
	 */
	private int selected = -1;

	public ValueSelector(Context context, View anchor, TextView target, List list) {
		this.context = context;
		this.target = target;
		this.list = list;
		// The constructor fills target with the first row's text, so a value is shown before any
		// tap.
		anchor.setOnClickListener(this);
		if (list != null && list.size() > 0) select(0);
	}

	private void select(int i) {
		selected = i;
		target.setText(String.valueOf(((Map) list.get(i)).get("text")));
	}

	@Override
	public void onClick(View v) {
		// An empty or null list opens no dialog, which leaves selected at -1.
		if (list == null || list.isEmpty()) return;
		String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++) items[i] = String.valueOf(((Map) list.get(i)).get("text"));
		new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				select(which);
			}
		}).show();
	}

	public String getSelectedId() {
		return selected < 0 ? null : (String) ((Map) list.get(selected)).get("id");
	}

	/**
	 * Gives the same result as getSelectedId.
	 */
	public String getValue() {
		return getSelectedId();
	}

	public String getSelectedValue() {
		return getSelectedId();
	}
}
