/*
 * Shows each question as its description with the position in full-width brackets. Rows flagged
 * for a result also show the acceptance result, looked up by id in a dictionary list read once
 * from the local database. A long press on such a row opens a dialog of those results, and picking
 * one writes its id into the row map and rebinds. Changes go into the caller's maps, so the caller
 * reads the chosen results from its own list.
 */
package com.pelrolio.palmtop.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;

import java.util.List;
import java.util.Map;

/**
 * A warranty record's questions (maps with "Description", "Position", "MaintenanceResultID"). Rows whose
 * "display_result_btn" is "0" show the acceptance result and pick it from the PMSMaResult dictionary on a long press.
 */
public class QuestionListAdapter extends BaseAdapter {
	private final Context context;
	private final List items;
	/**
	 * Loaded lazily by results() and then kept for the adapter's lifetime, so later database
	 * changes are not seen.
	 */
	private List results;

	public QuestionListAdapter(Context context, List items) {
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

	private List results() {
		if (results == null) {
			DbHelper db = new DbHelper(context);
			// Selects the children of the dictionary entry whose Code is PMSMaResult, ordered by
			// their own Code, so the dialog order stays the same.
			results = db.query("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code='PMSMaResult') order by Code");
			db.close();
		}
		return results;
	}

	private String resultText(String id) {
		// Returns the first entry whose "id" equals the row's id; with no match, including a null
		// id, it falls back to 未选择.
		for (Object o : results()) if (((Map) o).get("id").equals(id)) return (String) ((Map) o).get("text");
		return "未选择";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_simple_list_item_1, parent, false);
		final Map row = (Map) items.get(position);
		TextView text = (TextView) convertView.findViewById(R.id.lv_simple_list_item_1_tv);
		String line = row.get("Description") + "（" + row.get("Position") + "）";
		// Any value other than the string "0", including a missing flag, shows the plain line with
		// no result and no long press.
		if (!"0".equals(row.get("display_result_btn"))) {
			text.setText(line);
			// Clears a listener that a recycled row may still hold from a result row.
			convertView.setOnLongClickListener(null);
			return convertView;
		}
		text.setText(line + "  验收结果：" + resultText((String) row.get("MaintenanceResultID")));
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final List list = results();
				String[] names = new String[list.size()];
				// Dialog labels follow the dictionary order, so the picked index maps back to the
				// same entry in list.
				for (int i = 0; i < names.length; i++) names[i] = (String) ((Map) list.get(i)).get("text");
				new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Writes into the caller's map; notifyDataSetChanged then rebinds so the
						// new result text shows.
						row.put("MaintenanceResultID", ((Map) list.get(which)).get("id"));
						notifyDataSetChanged();
					}
				}).show();
				// Returning true consumes the long press, so no click follows.
				return true;
			}
		});
		return convertView;
	}
}
