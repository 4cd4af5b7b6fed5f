/*
 * Posts the login user id and the intent's CommentID to the comment-detail endpoint on the calling
 * thread. It stores the reply in activity.response before sending message 0 to the screen's
 * handler.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the comment named by the screen's "CommentID". */
class ThumbDetailLoader implements Runnable {
	private final ButlerThumbDetailActivity activity;

	ThumbDetailLoader(ButlerThumbDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getLoginUserId());
			// A missing extra gives null, and put then leaves CommentID out of the request.
			info.put("CommentID", activity.getIntent().getStringExtra("CommentID"));
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.response = new ApiRequest("OCRM/ButlerOrder/CRM_GetButlerCommentDetail", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
