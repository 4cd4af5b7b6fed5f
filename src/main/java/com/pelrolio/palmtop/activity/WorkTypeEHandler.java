/*
 * Receives the form's background replies by message code and passes each one to the activity's
 * parsers, after first dismissing the loading helper on every message. Project replies arrive in
 * msg.obj and are turned into id/text rows here, while the other codes read replies already stored
 * on the activity. A JSONException from any branch ends in a single parse-failure toast.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Hands each reply of the decoration application form to the screen. */
class WorkTypeEHandler extends Handler {
	/**
	 * Message codes sent by the form's loaders; any other value falls through the switch
	 * untouched.
	 */
	static final int PROJECTS = 1, OWNERS = 2, APPLICANTS = 3, EXECUTORS = 4, DETAIL = 5, CREATED = 6;
	private final OcrmCreatWorkTypeEActivity activity;

	WorkTypeEHandler(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Checked for null, so a message that arrives without a loading helper is still handled.
		if (activity.loadingHelper != null) activity.loadingHelper.dismiss();
		try {
			switch (msg.what) {
				case PROJECTS:
					fillTypes((String) msg.obj);
					break;
				case OWNERS:
					activity.parseOwners();
					break;
				case APPLICANTS:
					activity.parseOwners();
					// Parses the same owner reply as OWNERS, then opens the owner picker on the
					// applicant field; with no owners it shows a toast only when a reply actually
					// arrived, so a null reply stays silent.
					if (activity.ownerList != null && activity.ownerList.size() > 0) {
						OcrmCreatWorkTypeEActivity.openOwnerPopup(activity, activity.applicantEt);
					} else if (activity.ownersResponse != null) {
						CommonUtils.showToast(activity, "该房屋暂无业主信息");
					}
					break;
				case EXECUTORS:
					activity.parseExecutors();
					break;
				case DETAIL:
					activity.fillDetail();
					break;
				case CREATED:
					activity.parseCreateResult();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}

	/** The server's projects of the user become the project-number choices; the first one is preselected. */
	private void fillTypes(String response) throws JSONException {
		if (response == null) {
			CommonUtils.showToast(activity, "项目编号数据获取失败，稍后重试");
			return;
		}
		JSONObject json = new JSONObject(response);
		if (!json.getBoolean("Result")) {
			CommonUtils.showToast(activity, json.getString("Message"));
			return;
		}
		JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
		activity.typeList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < items.length(); i++) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("id", items.getJSONObject(i).getString("ProjectId"));
			row.put("text", items.getJSONObject(i).getString("ProjectName"));
			activity.typeList.add(row);
		}
		// Preselects only while the field is still empty, so a value already shown is kept.
		if (activity.typeList.size() > 0 && CommonUtils.isEmpty(activity.typeText.getText().toString())) {
			activity.typeText.setText(activity.typeList.get(0).get("text"));
		}
	}
}
