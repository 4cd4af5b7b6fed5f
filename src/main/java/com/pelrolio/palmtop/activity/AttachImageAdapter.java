/*
 * Backs a list view directly with the attach-list screen's attachments list, so the count, items
 * and rows all read that list live. Each row shows the file's name, or its URL when the name is
 * null or empty. A long press deletes that row's entry from the same shared list.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.v2.model.AttachFile;

/** The uploaded attachments of the warranty record, by name; a long press removes one. */
class AttachImageAdapter extends BaseAdapter {
	private final PmsCreateGCWBAttachListActivity activity;
	private final Context context;

	AttachImageAdapter(PmsCreateGCWBAttachListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.attachments.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; only the text and the long-press listener are
		// reset.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_simple_list_item_1, parent, false);
		AttachFile file = (AttachFile) activity.attachments.get(position);
		((TextView) convertView.findViewById(R.id.lv_simple_list_item_1_tv)).setText(file.name == null || file.name.isEmpty() ? file.fileUrl : file.name);
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Removes the entry at the position captured when the row was bound.
				// notifyDataSetChanged then rebinds every row, so each row's position matches the
				// shortened list.
				activity.attachments.remove(position);
				notifyDataSetChanged();
				return true;
			}
		});
		return convertView;
	}
}
