/*
 * Turns each string in titles into one centred TextView cell that is built in code rather than
 * inflated from a layout. Nothing is attached for taps.
 */
package com.pelrolio.palmtop.adapter.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** The butler-service grid's cells (one title each). */
public class ManagerServerAdapter extends RecyclerView.Adapter<ManagerServerAdapter.Cell> {
	private final Context context;
	private final List<String> titles;

	public ManagerServerAdapter(Context context, List<String> titles) {
		this.context = context;
		this.titles = titles;
	}

	@Override
	public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		// An 80dp minimum height converted to pixels. At density 2.0 that is 160px.
		text.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
		text.setTextColor(0xff333333);
		// RecyclerView.LayoutParams fill the cell's column width, and the height wraps the text
		// but stays at least the minimum.
		text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new Cell(text);
	}

	@Override
	public void onBindViewHolder(Cell holder, int position) {
		((TextView) holder.itemView).setText(titles.get(position));
	}

	@Override
	public int getItemCount() {
		// titles must not be null, since its size is read directly.
		return titles.size();
	}

	static class Cell extends RecyclerView.ViewHolder {
		Cell(TextView itemView) {
			super(itemView);
		}
	}
}
