/*
 * Keeps one check value per row in a list parallel to the items, created as 0 for each row in the
 * constructor, and keeps it in step with each row's check box. Ticking a box stores 1 and starts
 * the work-order form for a result, while unticking stores 0. The host activity gets the form's
 * and the log screen's results through onActivityResult and can reset a row with clearCheck. The
 * list's length is fixed at construction, so items added later have no check value.
 */
package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PmsPendingSortlvDetailBActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The check contents of a comprehensive check. Each row's value is 0 (合格) or 1 (不合格); marking a row
 * 不合格 opens the work-order form for it (request code = row, the form answers with the row as result
 * code); "检查记录" opens the log screen (request code 1000).
 */
public class PendingSortCheckAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<HashMap<String, String>> items;
	/**
	 * Id of the parent; it prefixes the form's cache key and is sent to the log screen.
	 */
	private final String parentId;
	/**
	 * Name of the extra that carries the step id to the work-order form; subclasses choose it.
	 */
	private final String idKey;
	/**
	 * Index i holds the value for items[i], either 0 or 1.
	 */
	private final List<Integer> checkValues = new ArrayList<Integer>();

	public PendingSortCheckAdapter(Activity activity, List<HashMap<String, String>> items, String parentId, String idKey) {
		this.activity = activity;
		this.items = items;
		this.parentId = parentId;
		this.idKey = idKey;
		for (int i = 0; i < items.size(); i++) checkValues.add(0);
	}

	public void setCheckValue(int position, int value) {
		// position must be below the item count at construction, else List.set throws.
		checkValues.set(position, value);
	}

	public List getCheckValues() {
		// Returns the live list, so a caller's changes show in the rows on the next bind.
		return checkValues;
	}

	public void clearCheck(int position) {
		// Resets a row to 0; the box reflects it only after the next bind, such as after
		// notifyDataSetChanged.
		checkValues.set(position, 0);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) view = LayoutInflater.from(activity).inflate(R.layout.item_pms_check_content, parent, false);
		final HashMap<String, String> item = items.get(position);
		((TextView) view.findViewById(R.id.item_pms_check_title)).setText(item.get("title"));
		((TextView) view.findViewById(R.id.item_pms_check_content)).setText(item.get("content"));
		CheckBox box = (CheckBox) view.findViewById(R.id.item_pms_check_box);
		box.setOnClickListener(null);
		// setChecked does not fire click listeners, so restoring the box from checkValues never
		// opens the form.
		box.setChecked(checkValues.get(position) == 1);
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box has already toggled when onClick runs, so isChecked is the new state.
				boolean failed = ((CheckBox) v).isChecked();
				checkValues.set(position, failed ? 1 : 0);
				// Only a tick opens the form; unticking just stores 0.
				if (failed) openOrderForm(position, item);
			}
		});
		((Button) view.findViewById(R.id.item_pms_check_log)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, PmsPendingSortlvDetailBActivity.class);
				intent.putExtra("title", item.get("title"));
				intent.putExtra("content", item.get("content"));
				intent.putExtra("checkId", item.get("step_id"));
				intent.putExtra("parentID", parentId);
				intent.putExtra("pos", position);
				// Request code 1000 marks a result as coming from the log screen, apart from form
				// results, whose codes are row positions.
				activity.startActivityForResult(intent, 1000);
			}
		});
		return view;
	}

	private void openOrderForm(int position, HashMap<String, String> item) {
		// Targets the form activity by a class name string, so renaming that class is not caught
		// at compile time.
		Intent intent = new Intent().setClassName(activity, "com.pelrolio.palmtop.activity.PmsCreatWorkActivity");
		intent.putExtra("title", "创建工单");
		intent.putExtra("step_id", item.get("step_id"));
		intent.putExtra("pos", position);
		intent.putExtra("index", position);
		// Both keys get parentId followed by the step id, e.g. "P1" and "S3" give "P1S3", so each
		// row of each parent has its own cached draft.
		intent.putExtra("prename", parentId + item.get("step_id"));
		intent.putExtra("cache_data_key", parentId + item.get("step_id"));
		intent.putExtra("returndata", true);
		intent.putExtra("manageId", item.get("manageId"));
		intent.putExtra("manageName", item.get("manageName"));
		intent.putExtra("categoryId", item.get("categoryId"));
		intent.putExtra("categoryName", item.get("categoryName"));
		// For PendingSortStepAdapter idKey is "step_id", so this writes the same extra again with
		// the same value.
		intent.putExtra(idKey, item.get("step_id"));
		// The row position is the request code, so the host can tell which row a result belongs
		// to.
		activity.startActivityForResult(intent, position);
	}
}
