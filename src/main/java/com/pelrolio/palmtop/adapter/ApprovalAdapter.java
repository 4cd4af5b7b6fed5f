/*
 * Shows one row per approval item, each with the approver name, the time and the opinion in a text
 * field. When the adapter is editable, only the last row's field is enabled. A watcher on that
 * field copies each edit into its ApprovalItem, so getOpinion reads the typed text from the data
 * rather than from a view. setEditable switches that mode and redraws.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.ApprovalItem;

import java.util.List;

/**
 * The approval record of an order: approver, time and opinion per row. When editable, the last row is
 * the current user's and its opinion can be typed (read back with getOpinion()).
 */
public class ApprovalAdapter extends BaseAdapter {
	private final Context context;
	private final List<ApprovalItem> items;
	private boolean editable;

	public ApprovalAdapter(Context context, List<ApprovalItem> items) {
		// The two-argument form is editable by default.
		this(context, items, true);
	}

	public ApprovalAdapter(Context context, List<ApprovalItem> items, boolean editable) {
		this.context = context;
		this.items = items;
		this.editable = editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		// Redrawing is what enables or disables the last row's field after the mode changes.
		notifyDataSetChanged();
	}

	/** The opinion of the last (the current user's) row. */
	public String getOpinion() {
		// An empty list has no current-user row, so it yields "" rather than failing on index -1.
		if (items.isEmpty()) return "";
		String opinion = items.get(items.size() - 1).getOpinion();
		// A null opinion becomes ""; any other is trimmed, so "  agree " returns "agree".
		return opinion == null ? "" : opinion.trim();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView. Each field therefore
		// gets exactly one watcher, and no watcher moves over to another item's row.
		View view = LayoutInflater.from(context).inflate(R.layout.util_approval_lv_item, parent, false);
		final ApprovalItem item = items.get(position);
		((TextView) view.findViewById(R.id.util_approval_item_name)).setText(item.getApproverName());
		((TextView) view.findViewById(R.id.util_approval_item_time)).setText(item.getTime());
		EditText opinion = (EditText) view.findViewById(R.id.util_approval_item_opinion);
		opinion.setText(item.getOpinion());
		// Open only for the last position, and only in editable mode. With 3 items and editable
		// true, only position 2 is enabled.
		boolean open = editable && position == items.size() - 1;
		opinion.setEnabled(open);
		if (open) {
			opinion.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Writes the raw text back into the item; trimming happens only in getOpinion.
					item.setOpinion(s.toString());
				}
			});
		}
		return view;
	}
}
