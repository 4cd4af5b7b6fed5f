/*
 * Each row shows a check item's title and content with four rating buttons, and keeps the chosen
 * rating per position in checkValues, which getCheckValues exposes. A tap stores the rating.
 * Ratings of 3 or 4 also open the order form through startActivityForResult, with the row position
 * as request code. The log link opens the detail screen with request code 1000. The caller sets or
 * clears single ratings through setCheckValue and resetCheckValue.
 */
package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PmsPendingSortlvDetailBActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The contents of a professional/general check, each rated 1 合格, 2 基本合格, 3 不满意 or 4 不合格 (0 = not yet).
 * Rating a row 3 or higher opens the order form for it (request code = row; the form answers with the row as
 * result code); "检查记录" opens the log screen (request code 1000).
 */
public class CheckItemAdapter extends BaseAdapter {
	/**
	 * Button i stands for rating i + 1: the first button is 1 and the fourth is 4.
	 */
	private static final int[] RATINGS = {R.id.item_pms_rating_1, R.id.item_pms_rating_2, R.id.item_pms_rating_3, R.id.item_pms_rating_4};
	private final Activity activity;
	private final List items;
	/**
	 * One rating per item, stored by position and starting at 0. The size is fixed at
	 * construction, so the items list must keep its size afterwards.
	 */
	private final List<Integer> checkValues = new ArrayList<Integer>();

	public CheckItemAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
		for (int i = 0; i < items.size(); i++) checkValues.add(0);
	}

	/**
	 * Only updates the stored value; nothing is redrawn until the list calls getView again.
	 */
	public void setCheckValue(int position, int value) {
		checkValues.set(position, value);
	}

	/**
	 * Puts the row back to 0, so none of its buttons is checked on the next redraw.
	 */
	public void resetCheckValue(int position) {
		checkValues.set(position, 0);
	}

	public List getCheckValues() {
		return checkValues;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Map getItem(int position) {
		return (Map) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) view = LayoutInflater.from(activity).inflate(R.layout.item_pms_check_rating, parent, false);
		// Rows are read as maps with string values under keys such as "title", "content",
		// "checkId" and "parentID".
		final Map item = getItem(position);
		((TextView) view.findViewById(R.id.item_pms_rating_title)).setText((String) item.get("title"));
		((TextView) view.findViewById(R.id.item_pms_rating_content)).setText((String) item.get("content"));
		for (int i = 0; i < RATINGS.length; i++) {
			final int value = i + 1;
			RadioButton button = (RadioButton) view.findViewById(RATINGS[i]);
			// The listener from the row's earlier binding is removed before the checked state is
			// set. Its replacement, bound to this position, is attached afterwards.
			button.setOnClickListener(null);
			// Checks only the button whose rating equals the stored value; a stored 0 leaves all
			// four unchecked.
			button.setChecked(checkValues.get(position) == value);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkValues.set(position, value);
					// Tapping the third button at position 5 stores 3 and opens the order form
					// with request code 5. Ratings 1 and 2 only store the value.
					if (value >= 3) openOrderForm(position, item);
				}
			});
		}
		view.findViewById(R.id.item_pms_rating_log).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, PmsPendingSortlvDetailBActivity.class);
				intent.putExtra("title", (String) item.get("title"));
				intent.putExtra("content", (String) item.get("content"));
				intent.putExtra("checkId", (String) item.get("checkId"));
				intent.putExtra("parentID", (String) item.get("parentID"));
				intent.putExtra("pos", position);
				// Request code 1000 separates the log screen's result from the order form, whose
				// request code is a row position.
				activity.startActivityForResult(intent, 1000);
			}
		});
		return view;
	}

	private void openOrderForm(int position, Map item) {
		// The target is named by a class-name string, so a wrong name only fails when the intent
		// is started.
		Intent intent = new Intent().setClassName(activity, "com.pelrolio.palmtop.activity.UtilPmsPendingSortCheckDetailBActivity");
		// Copies these keys one to one; a key the map lacks is sent as a null extra.
		for (String key : new String[]{"content", "manageId", "categoryId", "CategoryName", "check_date", "planName", "detail", "parentID", "title", "name"})
			intent.putExtra(key, (String) item.get(key));
		intent.putExtra("contentID", (String) item.get("checkId"));
		intent.putExtra("pos", position);
		// The row position as request code tells the result handler which row the form belongs to.
		activity.startActivityForResult(intent, position);
	}
}
