/*
 * Lists the shake results as plain TextViews made in code and held by the shared adapter
 * ViewHolder. Each row's label is built from its 1-based position plus the stored string.
 */
package com.pelrolio.palmtop.adapter.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.adapter.ViewHolder;

import java.util.List;

/** Rows of the shake history: one line per shake. */
public class YaoHistoryAdapter extends RecyclerView.Adapter<ViewHolder> {
	private final Context context;
	private final List<String> items;

	public YaoHistoryAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView text = new TextView(context);
		// Converts 12dp to pixels once per created view and uses it as padding on all four sides.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setTextColor(0xff333333);
		text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ViewHolder(text);
	}

	/**
	 * The label counts from 1. Position 0 with item "x" reads "第1次摇一摇：x".
	 */
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		((TextView) holder.itemView).setText("第" + (position + 1) + "次摇一摇：" + items.get(position));
	}

	@Override
	public int getItemCount() {
		// items must not be null.
		return items.size();
	}
}
