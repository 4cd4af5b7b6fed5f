/*
 * Checks the three material fields in order (name, price, count) and stops at the first failure
 * with a toast. Otherwise it appends a Name/Price/Count object to the adapter's JSON array,
 * refreshes and resizes the list, persists the array and resets the dialog. After a failed check
 * the fields stay filled so the user can correct them.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.EditText;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The material form's confirm button: adds the material (name, unit price, count) to the repair's list. */
class AddMaterialConfirmListener implements View.OnClickListener {
	private final OcrmPendingCActivity activity;
	private final EditText nameEt, priceEt, countEt;

	AddMaterialConfirmListener(OcrmPendingCActivity activity, EditText nameEt, EditText priceEt, EditText countEt) {
		this.activity = activity;
		this.nameEt = nameEt;
		this.priceEt = priceEt;
		this.countEt = countEt;
	}

	@Override
	public void onClick(View v) {
		String name = nameEt.getText().toString().trim();
		String price = priceEt.getText().toString().trim();
		String count = countEt.getText().toString().trim();
		if (CommonUtils.isEmpty(name)) {
			CommonUtils.showToast(activity, "材料名称不能为空");
		} else if (!CommonUtils.isDecimal(price)) {
			CommonUtils.showToast(activity, "请输入正确的单价");
		} else if (!CommonUtils.isInteger(count)) {
			CommonUtils.showToast(activity, "请输入正确的数量");
		} else {
			try {
				// Values are stored as the trimmed strings, not as numbers; for example, price
				// "12.5" and count "3" are kept as text.
				activity.materialAdapter.getMaterials().put(new JSONObject().put("Name", name).put("Price", price).put("Count", count));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.materialAdapter.notifyDataSetChanged();
			activity.adjustListViewHeight(activity.materialListView);
			activity.saveMaterialList(activity.materialAdapter.getMaterials());
			// Cleared only after a successful add, so the dialog's next opening starts empty.
			nameEt.setText("");
			priceEt.setText("");
			countEt.setText("");
			activity.materialDialog.dismiss();
		}
	}
}
