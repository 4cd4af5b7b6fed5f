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
		PMSBHGCreateActivity a = activity;
		switch (kind) {
			case BhgdHandler.USERS:
				a.userResponse = ApiRequest.send(a, null, "PMS/FailOrder/GetInspected", "UserId", a.userId, "OrgId", a.manageId);
				break;
			case BhgdHandler.NICKNAMES:
				a.nicknameResponse = ApiRequest.send(a, null, "PMS/FailOrder/GetInspected", "UserId", a.userId, "SupplierId", a.supplierId);
				break;
			case BhgdHandler.SUPPLIERS:
				a.supplierResponse = ApiRequest.send(a, null, "PMS/Supplier/GetSuppliers", "UserId", a.userId, "OrgId", a.manageId);
				break;
			case BhgdHandler.PROBLEM_TYPES:
				if (a.correctProblemTypeList != null) a.correctProblemTypeList.clear();
				a.problemTypeResponse = ApiRequest.send(a, null, "PMS/FailOrder/GetDeductionLevel", "UserId", a.userId,
						"SupplierId", a.supplierId, "ContractType", a.contractTypeId);
				break;
			case BhgdHandler.CONTRACT_TYPES:
				a.contractTypeResponse = ApiRequest.send(a, null, "PMS/FailOrder/GetContractType", "UserId", a.userId, "SupplierId", a.supplierId);
				break;
			case BhgdHandler.UPLOADED:
				a.uploadResponse = com.pelrolio.palmtop.net.ApiRequest.uploadAttachment(a, a.userId,
						String.valueOf(a.attachmentList.get(a.uploadIndex)));
				break;
			default: {
				org.json.JSONObject order = a.buildOrderJson();
				String type = order.optString("order_type");
				String path = type.equals("不合格提示单") ? "PMS/FailOrder/CreateFailNotice"
						: type.equals("不合格处理单") ? "PMS/FailOrder/CreateFailDeal" : "PMS/FailOrder/CreateCorrectNotice";
				try {
					order.put("UserId", a.userId).put("CheckUserID", a.userId).put("UnitID", a.manageId)
							.put("ContractType", a.contractTypeId)
							.put("AttachFiles", a.fileGuidArray == null ? new org.json.JSONArray() : a.fileGuidArray);
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				a.createResponse = new com.pelrolio.palmtop.net.ApiRequest(path, order.toString(), a).execute();
			}
		}
		a.messageHandler.sendEmptyMessage(kind);
	}
}
