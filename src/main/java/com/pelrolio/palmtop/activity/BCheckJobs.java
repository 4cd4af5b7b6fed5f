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
	static void allQualified(PmsPendingSortCheckDetailBActivity a) {
		if (a.checkAdapter == null) return;
		for (int i = 0; i < a.checkAdapter.getCount(); i++)
			if (((Integer) a.checkAdapter.getCheckValues().get(i)).intValue() == 0) a.checkAdapter.setCheckValue(i, 1);
		a.checkAdapter.notifyDataSetChanged();
	}

	/** 提交: every content rated, the sheets filled; then the photos, the sheets' photos and the check go up in turn. */
	static void submit(PmsPendingSortCheckDetailBActivity a) {
		if (a.checkAdapter == null) return;
		if (a.checkAdapter.getCheckValues().contains(0)) {
			CommonUtils.showToast(a, "请完成所有检查项");
			return;
		}
		if (!a.validateDeals() || !a.validateNotices()) return;
		a.uploadHelper.show();
		a.uploadedFiles = new JSONArray();
		a.uploadIndex = 0;
		a.dealFileIndex = 0;
		a.noticeFileIndex = 0;
		a.attachFiles = a.cacheImageList.getImageListPath();
		if (a.attachFiles.size() > 0) a.uploadAttachment();
		else a.uploadDealAttachments();
	}

	/** 暂存: keeps the ratings, logs, sheets and photos as a draft and closes. */
	static void cache(PmsPendingSortCheckDetailBActivity a) {
		if (a.checkAdapter == null) return;
		a.saveDraft();
		CommonUtils.showToast(a, "已保存到草稿");
		a.finish();
	}

	/** Sends the check (PMS/CheckOrder/Submit): each content's rating and log, the handling sheets, the notices and the photos. */
	static void send(PmsPendingSortCheckDetailBActivity a) {
		JSONArray items = new JSONArray();
		try {
			for (int i = 0; i < a.checkAdapter.getCount(); i++) {
				Map row = a.checkAdapter.getItem(i);
				String log = (String) a.checkLogs.get(a.recordId + row.get("checkId"));
				items.put(new JSONObject().put("ContentID", row.get("checkId"))
						.put("Result", ((Integer) a.checkAdapter.getCheckValues().get(i)).intValue())
						.put("CheckLog", log == null ? "" : log));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		a.submitResponse = ApiRequest.send(a, null, "PMS/CheckOrder/Submit", "ID", a.recordId, "Items", items,
				"Deals", a.dealArray, "Notices", a.noticeArray, "AttachFiles", a.uploadedFiles);
		a.handler.sendEmptyMessage(MessageHandler.SUBMITTED);
	}
}
