/*
 * Shows the plan order's related objects in a list dialog when the title's right text is tapped.
 * The static helper takes the objects as a JSON array string and any activity, so other screens
 * can call it.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The title's right text: lists the objects (设备) the plan order covers. */
class PmsTitleRightClickListener implements View.OnClickListener {
	private final PmsAssignerActivity activity;

	PmsTitleRightClickListener(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		showObjects(activity, activity.objects);
	}

	static void showObjects(Activity activity, String objects) {
		// An empty value gives a toast instead of a dialog.
		if (CommonUtils.isEmpty(objects)) {
			CommonUtils.showToast(activity, "该工单没有关联对象");
			return;
		}
		try {
			JSONArray arr = new JSONArray(objects);
			String[] items = new String[arr.length()];
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				// Each row is the object name plus its position in full-width brackets when
				// present; for example ObjectName "A" with Position "B" gives "A（B）", and without
				// a position just "A".
				items[i] = o.optString("ObjectName") + (CommonUtils.isEmpty(o.optString("Position")) ? "" : "（" + o.optString("Position") + "）");
			}
			// The item listener is null, so tapping a row only closes the dialog.
			new AlertDialog.Builder(activity).setTitle("关联对象").setItems(items, null).show();
		} catch (JSONException e) {
			// Malformed JSON shows no dialog.
			e.printStackTrace();
		}
	}
}
