/*
 * Adds header rows before the wrapped adapter's rows and an optional footer after them. Positions
 * are split by offset: first the headers, then the inner adapter shifted by the header count, then
 * the footer. View types from Integer.MIN_VALUE upward mark footer and headers, and everything
 * else goes to the inner adapter. A subclass binds headers in onBindHeaderHolder.
 */
package com.pelrolio.palmtop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter with header rows (a layout id and its data each, bound by onBindHeaderHolder)
 * before its rows and an optional footer view after them.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Reserved types sit at the bottom of the int range, away from the inner adapter's types.
	 * Header i has type MIN_VALUE + 1 + i.
	 */
	private static final int FOOTER_TYPE = Integer.MIN_VALUE, HEADER_TYPE = Integer.MIN_VALUE + 1;
	private final RecyclerView.Adapter inner;
	private final List<int[]> headerLayouts = new ArrayList<int[]>();
	private final List<Object> headerData = new ArrayList<Object>();
	private View footerView;

	public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter inner) {
		this.inner = inner;
	}

	public void addHeaderView(int layoutId, Object data) {
		// Header layout i and headerData i always belong together, as both lists grow on each add.
		headerLayouts.add(new int[]{layoutId});
		headerData.add(data);
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

	@Override
	public int getItemViewType(int position) {
		// With 2 headers, position 1 gives HEADER_TYPE + 1. Position 2 becomes inner position 0
		// and uses the inner adapter's own type.
		if (position < headerLayouts.size()) return HEADER_TYPE + position;
		position -= headerLayouts.size();
		if (position < inner.getItemCount()) return inner.getItemViewType(position);
		return FOOTER_TYPE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The footer is one view instance, wrapped in a holder.
		if (viewType == FOOTER_TYPE) return new ViewHolder(footerView);
		// Undoes the header offset. Any type outside 0 to header count - 1 belongs to the inner
		// adapter.
		int header = viewType - HEADER_TYPE;
		if (header >= 0 && header < headerLayouts.size()) {
			int layout = headerLayouts.get(header)[0];
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
		}
		return inner.onCreateViewHolder(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position < headerLayouts.size()) {
			onBindHeaderHolder((ViewHolder) holder, position, headerLayouts.get(position)[0], headerData.get(position));
			return;
		}
		position -= headerLayouts.size();
		// The footer position fails this test, so the footer is not bound here; its view is shown
		// as given.
		if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
	}

	@Override
	public int getItemCount() {
		// The footer adds one row only when set, so FOOTER_TYPE is never returned without a footer
		// view.
		return headerLayouts.size() + inner.getItemCount() + (footerView == null ? 0 : 1);
	}
}
