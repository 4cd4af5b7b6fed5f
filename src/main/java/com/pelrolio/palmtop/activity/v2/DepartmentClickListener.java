/*
 * Opens the department/system tree screen with the tree loaded earlier, passed as JSON text, and
 * waits for its answer under request code 998.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.View;
import android.content.Intent;

import com.pelrolio.palmtop.util.CommonUtils;

/** Opens the department/system tree (request 998). */
class DepartmentClickListener implements View.OnClickListener {
	private final PmsCreatQuestionActivity activity;

	DepartmentClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// dataArray is null until a tree request succeeds, and again after the target changes, so
		// the click only warns instead of opening an empty tree.
		if (activity.dataArray == null) {
			CommonUtils.showToast(activity, "部门系统数据获取失败");
			return;
		}
		Intent intent = new Intent(activity, PmsCreateQuestionGetObjectTypeTreeActivity.class);
		intent.putExtra("children", activity.dataArray.toString());
		activity.startActivityForResult(intent, 998);
	}
}
