package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/**
 * Hands each reply of the decoration-acceptance form to the screen; after the first apply list it
 * loads the projects (which then load the executors to pick from). Keeps the picked executor.
 */
class WorkTypeGHandler extends Handler {
	static final int APPLY_LIST = 1, DETAIL = 2, PROJECTS = 3, EXECUTORS = 4, CREATED = 5;
	private final OcrmCreatWorkTypeGActivity activity;
	private boolean projectsAsked;
	String executorId;
	String executorName;

	WorkTypeGHandler(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingHelper.dismiss();
		try {
			switch (msg.what) {
				case APPLY_LIST:
					activity.handleApplyListResponse();
					if (!projectsAsked && activity.detailJson == null) {
						projectsAsked = true;
						activity.loadProjects();
					}
					break;
				case DETAIL:
					activity.handleDetailResponse();
					break;
				case PROJECTS:
					activity.handleProjectResponse();
					break;
				case EXECUTORS:
					activity.handleExecutorResponse();
					break;
				case CREATED:
					activity.handleCreateResponse();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
