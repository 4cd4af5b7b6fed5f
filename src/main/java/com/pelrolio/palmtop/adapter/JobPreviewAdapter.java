/*
 * Binds each JobPreviewItem to a single-line row showing the plan time, two spaces, then the plan
 * name with its category in full-width brackets. A view handed back by the list is reused.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.JobPreviewItem;

import java.util.List;

/** The job preview's rows: the plan time and the plan's name with its category. */
public class JobPreviewAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public JobPreviewAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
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
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_simple_list_item_1, parent, false);
		// Every item must be a JobPreviewItem. Time "09:00", name "Pump check" and category
		// "Water" show as "09:00  Pump check（Water）".
		JobPreviewItem item = (JobPreviewItem) items.get(position);
		((TextView) convertView.findViewById(R.id.lv_simple_list_item_1_tv))
				.setText(item.getPlanTime() + "  " + item.getPlanName() + "（" + item.getCategoryName() + "）");
		return convertView;
	}
}
