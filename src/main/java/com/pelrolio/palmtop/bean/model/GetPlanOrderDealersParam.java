/*
 * Request parameters for looking up the suppliers of a plan order: a caller identity object plus
 * supplier and order ids, read by fastjson through the getters.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取计划单供应商参数
 */
public class GetPlanOrderDealersParam{
	private UserIdObject requestInfo;
	private String supplierID;
	private String orderId;
	public UserIdObject getRequestInfo() {
		return requestInfo;
	}
	public void setRequestInfo(UserIdObject requestInfo) {
		this.requestInfo = requestInfo;
	}

	@JSONField(name = "supplierID")
	public String getSupplierID() {
		return supplierID;
	}

	@JSONField(name = "supplierID")
	public void setSupplierID(String supplierID) {
		this.supplierID = supplierID;
	}

	/**
	 * orderId has no JSONField annotation, so its key is taken from the getter as "orderId".
	 */
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
