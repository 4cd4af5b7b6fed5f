/*
 * Request parameters for fetching suppliers by property company: one unit id under the key
 * "unitID" and the caller identity object under the derived key "requestInfo".
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 根据物业公司获取供应商
 */
public class GetSuppliersParam{
	@JSONField(name = "unitID")
	public String getUnitID() {
		return unitID;
	}

	@JSONField(name = "unitID")
	public void setUnitID(String unitID) {
		this.unitID = unitID;
	}

	private String unitID;

	public UserIdObject getRequestInfo() {
		return requestInfo;
	}

	public void setRequestInfo(UserIdObject requestInfo) {
		this.requestInfo = requestInfo;
	}

	private UserIdObject requestInfo;
}
