/*
 * Runs one network call chosen by kind and stores the reply in that kind's field on the form. It
 * then posts kind to messageHandler so BhgdHandler calls the matching handle method. Any kind not
 * named here, CREATED among them, builds the sheet and sends it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** The unqualified-sheet form's calls: each leaves its reply in the form's field and posts its kind. */
class BhgdRequest implements Runnable {
	private final PMSBHGCreateActivity activity;
	private final int kind;

	BhgdRequest(PMSBHGCreateActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			case BhgdHandler.USERS:
				// USERS and NICKNAMES call the same path and differ only in sending OrgId or
				// SupplierId.
				activity.userResponse = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected", "UserId", activity.userId, "OrgId", activity.manageId);
				break;
			case BhgdHandler.NICKNAMES:
				activity.nicknameResponse = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected", "UserId", activity.userId, "SupplierId", activity.supplierId);
				break;
			case BhgdHandler.SUPPLIERS:
				activity.supplierResponse = ApiRequest.send(activity, null, "PMS/Supplier/GetSuppliers", "UserId", activity.userId, "OrgId", activity.manageId);
				break;
			case BhgdHandler.PROBLEM_TYPES:
				// The earlier problem types are emptied before the call, while the new reply is
				// awaited.
				if (activity.correctProblemTypeList != null) activity.correctProblemTypeList.clear();
				activity.problemTypeResponse = ApiRequest.send(activity, null, "PMS/FailOrder/GetDeductionLevel", "UserId", activity.userId,
						"SupplierId", activity.supplierId, "ContractType", activity.contractTypeId);
				break;
			case BhgdHandler.CONTRACT_TYPES:
				activity.contractTypeResponse = ApiRequest.send(activity, null, "PMS/FailOrder/GetContractType", "UserId", activity.userId, "SupplierId", activity.supplierId);
				break;
			case BhgdHandler.UPLOADED:
				// uploadIndex picks the one attachment this call sends.
				activity.uploadResponse = com.pelrolio.palmtop.net.ApiRequest.uploadAttachment(activity, activity.userId,
						String.valueOf(activity.attachmentList.get(activity.uploadIndex)));
				break;
			default: {
				org.json.JSONObject order = activity.buildOrderJson();
				String type = order.optString("order_type");
				// order_type picks the path. "不合格提示单" and "不合格处理单" each have their own path, and
				// any other value, an empty one included, creates a correct notice.
				String path = type.equals("不合格提示单") ? "PMS/FailOrder/CreateFailNotice"
						: type.equals("不合格处理单") ? "PMS/FailOrder/CreateFailDeal" : "PMS/FailOrder/CreateCorrectNotice";
				try {
					// A null fileGuidArray is sent as an empty AttachFiles array.
					order.put("UserId", activity.userId).put("CheckUserID", activity.userId).put("UnitID", activity.manageId)
							.put("ContractType", activity.contractTypeId)
							.put("AttachFiles", activity.fileGuidArray == null ? new org.json.JSONArray() : activity.fileGuidArray);
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				activity.createResponse = new com.pelrolio.palmtop.net.ApiRequest(path, order.toString(), activity).execute();
			}
		}
		// Posted after the call for every kind, default included, so the handler finds the reply's
		// field already set.
		activity.messageHandler.sendEmptyMessage(kind);
	}
}
