/*
 * Loads data in the background for the warranty-record form. It can fetch the project list first,
 * then picks which project to query and fetches that project's pre-check questions. The question
 * reply lands in the activity's preCheckJson field. The project list, or null, travels as the obj
 * of the PROJECTS message, which is sent only after both calls.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's projects (unless only the questions are wanted), then the open questions of the
 * chosen project, or of the first project when none is chosen yet.
 */
class ProjectLoadTask2 implements Runnable {
	private final PmsCreateGCWBActivity activity;
	/**
	 * False when only the questions are refreshed; the message then carries a null project list.
	 */
	private final boolean withProjects;

	ProjectLoadTask2(PmsCreateGCWBActivity activity) {
		this(activity, true);
	}

	ProjectLoadTask2(PmsCreateGCWBActivity activity, boolean withProjects) {
		this.activity = activity;
		this.withProjects = withProjects;
	}

	@Override
	public void run() {
		String userId = activity.getLoginUserId();
		List projects = null;
		// The current selection is read before the list arrives; an empty selection falls back to
		// the first fetched project below.
		String project = activity.projectSpinner.getSelectValue();
		if (withProjects) {
			try {
				String reply = ApiRequest.send(activity, userId, "OCRM/Project/CRM_GetProjects");
				JSONObject json = reply == null ? null : new JSONObject(reply);
				// A null reply, an unparseable reply or a false Result leaves projects null.
				// Exceptions are only printed, and the question request below still runs.
				if (json != null && json.getBoolean("Result")) {
					JSONArray items = json.getJSONObject("Data").getJSONArray("Items");
					projects = new ArrayList();
					for (int i = 0; i < items.length(); i++) {
						Map map = new HashMap();
						map.put("id", items.getJSONObject(i).getString("ProjectId"));
						map.put("text", items.getJSONObject(i).getString("ProjectName"));
						projects.add(map);
					}
					// Example: with no project selected and fetched projects [A, B], the question
					// query uses A's id.
					if (CommonUtils.isEmpty(project) && projects.size() > 0) project = (String) ((Map) projects.get(0)).get("id");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not a project id was found above.
		activity.preCheckJson = ApiRequest.send(activity, userId, "PMS/MaintenanceRecord/GetPreCheck", "OwnerUnitID", project);
		activity.handler.obtainMessage(ActivityHandler5.PROJECTS, projects).sendToTarget();
	}
}
