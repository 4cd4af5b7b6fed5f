/*
 * Holds a repair order's handling details for JSON exchange through fastjson. Every value is a
 * string, including time spent, cost and date. Each getter and setter pair carries @JSONField with
 * the capitalized key, so writing and parsing JSON both use names such as "CostTime" and "ID"
 * instead of keys derived from the accessor names.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DistributeOrderInfo {

	/**
	 * Private and capitalized, so the JSON key comes from the accessor annotations, not from the
	 * field name.
	 */
	private String ID;
	/**
	 * Cost time and cost money are strings, so no numeric range or format is checked here.
	 */
	private String CostTime;
	private String ConsumeMaterial;
	private String FaultID;
	private String CheckResult;
	private String CheckDescription;
	private String CostMoney;
	private String ExecutorID;
	private String FaultReasonID;
	/**
	 * Stored as an unparsed string; the date format depends entirely on the caller and the peer.
	 */
	private String OnDate;

	/**
	 * The getter and setter share one key, so a value written out reads back into the same
	 * property.
	 */
	@JSONField(name = "FaultReasonID")
	public String getFaultReasonID() {
		return FaultReasonID;
	}

	@JSONField(name = "FaultReasonID")
	public void setFaultReasonID(String faultReasonID) {
		FaultReasonID = faultReasonID;
	}

	@JSONField(name="OnDate")
	public String getOnDate() {
		return OnDate;
	}

	@JSONField(name="OnDate")
	public void setOnDate(String onDate) {
		OnDate = onDate;
	}

	/**
	 * Pins the key to exactly "ID" whatever name fastjson's default naming would derive from
	 * getID.
	 */
	@JSONField(name = "ID")
	public String getID() {
		return ID;
	}

	@JSONField(name = "ID")
	public void setID(String id) {
		ID = id;
	}

	@JSONField(name = "CostTime")
	public String getCostTime() {
		return CostTime;
	}

	@JSONField(name = "CostTime")
	public void setCostTime(String costTime) {
		CostTime = costTime;
	}

	@JSONField(name="ConsumeMaterial")
	public String getConsumeMaterial() {
		return ConsumeMaterial;
	}

	@JSONField(name="ConsumeMaterial")
	public void setConsumeMaterial(String consumeMaterial) {
		ConsumeMaterial = consumeMaterial;
	}

	@JSONField(name = "FaultID")
	public String getFaultID() {
		return FaultID;
	}

	@JSONField(name = "FaultID")
	public void setFaultID(String faultID) {
		FaultID = faultID;
	}

	@JSONField(name = "CostMoney")
	public String getCostMoney() {
		return CostMoney;
	}

	@JSONField(name = "CostMoney")
	public void setCostMoney(String costMoney) {
		CostMoney = costMoney;
	}

	@JSONField(name = "CheckResult")
	public String getCheckResult() {
		return CheckResult;
	}

	@JSONField(name = "CheckResult")
	public void setCheckResult(String checkResult) {
		CheckResult = checkResult;
	}

	@JSONField(name = "CheckDescription")
	public String getCheckDescription() {
		return CheckDescription;
	}

	@JSONField(name = "CheckDescription")
	public void setCheckDescription(String checkDescription) {
		CheckDescription = checkDescription;
	}

	/**
	 * ExecutorID is read and written under the same key, so it survives a round trip.
	 */
	@JSONField(name = "ExecutorID")
	public String getExecutorID() {
		return ExecutorID;
	}
	@JSONField(name = "ExecutorID")
	public void setExecutorID(String executorID) {
		ExecutorID = executorID;
	}

}
