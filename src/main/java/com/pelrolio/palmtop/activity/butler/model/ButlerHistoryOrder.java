/*
 * Holds one history order as eight strings with plain getters and setters and no checks. It is
 * Serializable, so the whole object can be put in an Intent extra and read back on the detail
 * screen.
 */
package com.pelrolio.palmtop.activity.butler.model;

import java.io.Serializable;

/** One finished butler work order of the history list (handed to its detail screen). */
public class ButlerHistoryOrder implements Serializable {
	/**
	 * Dates and status are kept as the text they were given, with no parsing or formatting. Any
	 * field not set stays null.
	 */
	private String id, businessId, projectName, buildingName, houseNum, executeDate, statusText, orderType;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getBusinessId() { return businessId; }
	public void setBusinessId(String businessId) { this.businessId = businessId; }
	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public String getBuildingName() { return buildingName; }
	public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
	public String getHouseNum() { return houseNum; }
	public void setHouseNum(String houseNum) { this.houseNum = houseNum; }
	public String getExecuteDate() { return executeDate; }
	public void setExecuteDate(String executeDate) { this.executeDate = executeDate; }
	public String getStatusText() { return statusText; }
	public void setStatusText(String statusText) { this.statusText = statusText; }
	public String getOrderType() { return orderType; }
	public void setOrderType(String orderType) { this.orderType = orderType; }
}
