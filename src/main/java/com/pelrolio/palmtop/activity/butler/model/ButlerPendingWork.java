package com.pelrolio.palmtop.activity.butler.model;

import java.io.Serializable;

/** One butler work order waiting for confirmation (handed from the pending list or a push to its screen). */
public class ButlerPendingWork implements Serializable {
	private String id, orderId, projectName, buildingName, houseNum, createdTime, customerName, orderType;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	/** The order id a push names; the list's rows carry ID instead. */
	public String getOrderId() { return orderId != null ? orderId : id; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public String getBuildingName() { return buildingName; }
	public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
	public String getHouseNum() { return houseNum; }
	public void setHouseNum(String houseNum) { this.houseNum = houseNum; }
	public String getCreatedTime() { return createdTime; }
	public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
	public String getCustomerName() { return customerName; }
	public void setCustomerName(String customerName) { this.customerName = customerName; }
	public String getOrderType() { return orderType; }
	public void setOrderType(String orderType) { this.orderType = orderType; }
}
