/*
 * Binds message maps to rows of one layout, reusing the view the list passes back, and sets the
 * title's weight from the message's "read" value on each bind.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.List;
import java.util.Map;

/** Rows of the message box: title, time and content of each message map; unread titles in bold. */
public class MessageListAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public MessageListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return items == null ? 0 : items.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
		}
		Map item = (Map) items.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.msg_lv_item_title);
		// Values for "title", "time" and "content" must be CharSequence or null; any other type
		// fails the cast.
		title.setText((CharSequence) item.get("title"));
		// Only "true", in any case, counts as read; a missing value becomes "null" and so shows
		// bold. This is set on every bind because a recycled row's paint keeps its last state.
		title.getPaint().setFakeBoldText(!"true".equalsIgnoreCase(String.valueOf(item.get("read"))));
		((TextView) convertView.findViewById(R.id.msg_lv_item_time)).setText((CharSequence) item.get("time"));
		((TextView) convertView.findViewById(R.id.msg_lv_item_content)).setText((CharSequence) item.get("content"));
		return convertView;
	}
}
