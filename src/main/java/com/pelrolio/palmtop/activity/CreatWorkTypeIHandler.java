/*
 * Receives each background reply of the fire-work form by message number and calls the matching
 * fill or result method on the handler's thread.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands each reply of the fire-work application form to the screen. */
class CreatWorkTypeIHandler extends Handler {
	/**
	 * Message numbers the loaders send. Any other number only dismisses the loader.
	 */
	static final int PROJECTS = 1, DECORATIONS = 2, DETAIL = 3, EXECUTORS = 4, BUILDINGS = 5, CREATED = 6;
	private final OcrmCreatWorkTypeIActivity activity;

	CreatWorkTypeIHandler(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dataLoader.dismiss();
		try {
			switch (msg.what) {
				case PROJECTS:
					activity.fillProjects();
					// When a project is already chosen, filling the projects chains the decoration
					// request, so a preset project gets its decorations without a tap.
					if (!CommonUtils.isEmpty(activity.projectId)) activity.loadDecorations();
					break;
				case DECORATIONS:
					activity.fillDecorations();
					break;
				case DETAIL:
					activity.fillDetail();
					break;
				case EXECUTORS:
					activity.fillExecutors();
					break;
				case BUILDINGS:
					// Buildings go straight to the building chooser rather than to a fill method.
					BuildingClickListener5.choose(activity);
					break;
				case CREATED:
					activity.handleCreateResult();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			// A parse failure shows a toast; the loader has already been dismissed above.
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
