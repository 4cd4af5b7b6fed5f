package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The jobs of the professional/general check screen's buttons (提交, 全部合格, 暂存) and its submit call. */
final class BCheckJobs {
	private BCheckJobs() {
	}

	/** 全部合格: every content not rated yet is rated 合格. */
	static void allQualified(PmsPendingSortCheckDetailBActivity activity) {
		if (activity.checkAdapter == null) return;
		for (int i = 0; i < activity.checkAdapter.getCount(); i++)
			if (((Integer) activity.checkAdapter.getCheckValues().get(i)).intValue() == 0) activity.checkAdapter.setCheckValue(i, 1);
		activity.checkAdapter.notifyDataSetChanged();
	}

	/** 提交: every content rated, the sheets filled; then the photos, the sheets' photos and the check go up in turn. */
	static void submit(PmsPendingSortCheckDetailBActivity activity) {
		if (activity.checkAdapter == null) return;
		if (activity.checkAdapter.getCheckValues().contains(0)) {
			CommonUtils.showToast(activity, "请完成所有检查项");
			return;
		}
		if (!activity.validateDeals() || !activity.validateNotices()) return;
		activity.uploadHelper.show();
		activity.uploadedFiles = new JSONArray();
		activity.uploadIndex = 0;
		activity.dealFileIndex = 0;
		activity.noticeFileIndex = 0;
		activity.attachFiles = activity.cacheImageList.getImageListPath();
		if (activity.attachFiles.size() > 0) activity.uploadAttachment();
		else activity.uploadDealAttachments();
	}

	/** 暂存: keeps the ratings, logs, sheets and photos as a draft and closes. */
	static void cache(PmsPendingSortCheckDetailBActivity activity) {
		if (activity.checkAdapter == null) return;
		activity.saveDraft();
		CommonUtils.showToast(activity, "已保存到草稿");
		activity.finish();
	}

	/** Sends the check (PMS/CheckOrder/Submit): each content's rating and log, the handling sheets, the notices and the photos. */
	static void send(PmsPendingSortCheckDetailBActivity activity) {
		JSONArray items = new JSONArray();
		try {
			for (int i = 0; i < activity.checkAdapter.getCount(); i++) {
				Map row = activity.checkAdapter.getItem(i);
				String log = (String) activity.checkLogs.get(activity.recordId + row.get("checkId"));
				items.put(new JSONObject().put("ContentID", row.get("checkId"))
						.put("Result", ((Integer) activity.checkAdapter.getCheckValues().get(i)).intValue())
						.put("CheckLog", log == null ? "" : log));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResponse = ApiRequest.send(activity, null, "PMS/CheckOrder/Submit", "ID", activity.recordId, "Items", items,
				"Deals", activity.dealArray, "Notices", activity.noticeArray, "AttachFiles", activity.uploadedFiles);
		activity.handler.sendEmptyMessage(MessageHandler.SUBMITTED);
	}
}
