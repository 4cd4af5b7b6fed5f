/*
 * Moves a check from the step list to the deal-record screen. For each step row it copies the
 * row's "detail" JSON, adds CheckResult from the adapter's check value, and records the step id
 * with that value. The results and distribute orders are cached under keys ending in the order ID.
 * They are then passed to PmsPendingSortDetailNextActivity, whose answer returns under request
 * code 100001.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import com.pelrolio.palmtop.util.CacheUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Next: keeps each step's check (0 合格, 1 不合格) and the problems found, and opens the deal record form. */
class SaveClickListener2 implements View.OnClickListener {
	private final PmsPendingSortCheckDetailActivity activity;

	SaveClickListener2(PmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.stepAdapter == null) return;
		JSONArray checks = new JSONArray();
		JSONArray indexes = new JSONArray();
		String orderId;
		try {
			// Any parse or put failure ends the tap below, before anything is cached or opened.
			orderId = new JSONObject(activity.detailJson).getString("ID");
			List values = activity.stepAdapter.getCheckValues();
			// values is read by the same index as the rows, so it needs one entry per adapter row.
			for (int i = 0; i < activity.stepAdapter.getCount(); i++) {
				Map item = activity.stepAdapter.getItem(i);
				JSONObject step = new JSONObject(String.valueOf(item.get("detail")));
				step.put("CheckResult", String.valueOf(values.get(i)));
				checks.put(step);
				// Example: step s1 with check value 1 gives {"step_id":"s1","index":1}.
				indexes.put(new JSONObject().put("step_id", item.get("id")).put("index", values.get(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		activity.worksteps = checks;
		CacheUtil.put(activity, "pms_cache", "pms_pending_sort_next_worksteps" + orderId, checks.toString());
		CacheUtil.put(activity, "pms_cache", "pms_pending_sort_next_distributeorders" + orderId, activity.distributeOrders.toString());
		Intent intent = new Intent(activity, PmsPendingSortDetailNextActivity.class);
		intent.putExtra("detail", activity.detailJson);
		intent.putExtra("distriorders", activity.distributeOrders.toString());
		intent.putExtra("checkresult", checks.toString());
		intent.putExtra("check_index", indexes.toString());
		activity.startActivityForResult(intent, 100001);
	}
}
