/*
 * Carries the form data for two kinds of request, a customer complaint and a technical problem
 * ticket, plus submitter and bill identifiers, all in one serializable bean. It has no logic: each
 * field has its own getter and setter, and they do not depend on one another. The in-code comments
 * mark which fields belong to which form; the fields of whichever form is not in use stay null.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class QMSApplication  implements Serializable{
	/**
	 * The fixed value -1L means the class can change without a version mismatch being detected on
	 * deserialization.
	 */
	private static final long serialVersionUID = -1L;
	//客户投诉申请
	private String customerType;//客户类型
	private String subject;//标题
	private String complaintArea;//投诉区域
	/**
	 * Several values come in pairs of a text field and a matching ID field (phoneType and
	 * phoneTypeId, softwareVersion and softwareVersionId, faultName and faultId); the setters
	 * never keep the two members of a pair in step, so callers must set both.
	 */
	private String phoneType;//手机型号
	private String networkType;//网络类型
	private String developType;//研发形态	
	private String faultType;//故障类型
	private String faultName;//故障名称
	private String softwareVersion;//软件版本
	//技术问题单申请
	private String breakdownInfo;//故障信息
	private String reappearMethod;//再现方法
	private String questtionBackgroud;//问题单背景
	/**
	 * Boxed Long, so null means not set and is distinct from 0; unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long saleAmount;//发售量
	private Long faultAmount;//故障量
	
	/**
	 * The accessors for this field are named getPprocessName and setPprocessName, with a doubled
	 * p, not getProcessName.
	 */
	private String processName;
	private String groupId;//提交人所属组
	private String submitUserId;//提交人ID
	/**
	 * billId and billCode are separate strings; filling one does not fill the other.
	 */
	private String billId;
	private String faultId;//故障ID
	private String phoneTypeId;//手机型号ID
	private String softwareVersionId;//软件版本ID
	private String submitUserPhone;//电话
	private String billCode;//单号

	
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getSubmitUserPhone() {
		return submitUserPhone;
	}
	public void setSubmitUserPhone(String submitUserPhone) {
		this.submitUserPhone = submitUserPhone;
	}
	public String getCustomerType() {
		return customerType;
	}
	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}
	public String getComplaintArea() {
		return complaintArea;
	}
	public void setComplaintArea(String complaintArea) {
		this.complaintArea = complaintArea;
	}
	public String getPhoneType() {
		return phoneType;
	}
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	public String getNetworkType() {
		return networkType;
	}
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}
	public String getDevelopType() {
		return developType;
	}
	public void setDevelopType(String developType) {
		this.developType = developType;
	}
	public String getSoftwareVersion() {
		return softwareVersion;
	}
	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}
	public String getBreakdownInfo() {
		return breakdownInfo;
	}
	public void setBreakdownInfo(String breakdownInfo) {
		this.breakdownInfo = breakdownInfo;
	}
	public String getReappearMethod() {
		return reappearMethod;
	}
	public void setReappearMethod(String reappearMethod) {
		this.reappearMethod = reappearMethod;
	}
	/**
	 * The misspelled questtionBackgroud name runs through the field and both accessors, so any
	 * code that refers to it must use the same spelling.
	 */
	public String getQuesttionBackgroud() {
		return questtionBackgroud;
	}
	public void setQuesttionBackgroud(String questtionBackgroud) {
		this.questtionBackgroud = questtionBackgroud;
	}
	
	public String getFaultName() {
		return faultName;
	}
	public void setFaultName(String faultName) {
		this.faultName = faultName;
	}
	
	public Long getSaleAmount() {
		return saleAmount;
	}
	public void setSaleAmount(Long saleAmount) {
		this.saleAmount = saleAmount;
	}
	public Long getFaultAmount() {
		return faultAmount;
	}
	public void setFaultAmount(Long faultAmount) {
		this.faultAmount = faultAmount;
	}
	
	public String getPhoneTypeId() {
		return phoneTypeId;
	}
	public void setPhoneTypeId(String phoneTypeId) {
		this.phoneTypeId = phoneTypeId;
	}
	public String getSoftwareVersionId() {
		return softwareVersionId;
	}
	public void setSoftwareVersionId(String softwareVersionId) {
		this.softwareVersionId = softwareVersionId;
	}
	
	public String getFaultId() {
		return faultId;
	}
	public void setFaultId(String faultId) {
		this.faultId = faultId;
	}
	public String getSubmitUserId() {
		return submitUserId;
	}
	public void setSubmitUserId(String submitUserId) {
		this.submitUserId = submitUserId;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	/**
	 * Reads processName despite the doubled p in the method name.
	 */
	public String getPprocessName() {
		return processName;
	}
	public void setPprocessName(String processName) {
		this.processName = processName;
	}
	public String getFaultType() {
		return faultType;
	}
	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}
	public String getBillCode() {
		return billCode;
	}
	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}
	
}
