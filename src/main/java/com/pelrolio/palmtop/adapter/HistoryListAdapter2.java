package com.pelrolio.palmtop.adapter;

import android.content.Context;

import java.util.List;

/** The kinds of history order, each with how many orders it holds; an item is its kind's title. */
public class HistoryListAdapter2 extends MenuAdapter {

	public HistoryListAdapter2(Context context, List counts, String[] titles) {
		super(context, counts, titles);
	}
}
