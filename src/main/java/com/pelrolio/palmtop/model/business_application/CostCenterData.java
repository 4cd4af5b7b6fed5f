/*
 * Holds one cost-center record as plain fields with getters and setters. It is serializable so it
 * can travel inside larger payloads, such as the cost center list in LoanEvectionData. No method
 * validates or derives anything, and each setter stores its argument as given, null included.
 */
package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;

public class CostCenterData implements Serializable {

	/**
	 * Pinned version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private Long basCostCenterId; //成本中心表主键
	private String costCenterNo; //成本中心编码
	private String costCenterName; //成本中心名称
	/**
	 * The parent is referenced only by its code string, not by id, so building a hierarchy means
	 * matching this value against other records' costCenterNo, and nothing here checks that such a
	 * record exists.
	 */
	private String parentCostCenterNo; //父成本中心编号
	private String principalName; //负责人名称
	/**
	 * Dates stay raw strings with no parsing, so their format is whatever the caller supplies, and
	 * nothing checks that stopDate falls after this one.
	 */
	private String enabledDate; //启用时间
	private String stopDate; //停用时间
	private String itemBudgetFlag; //是否分摊标记
	/**
	 * Kept as a String, so values other than the documented 0 and 1 are accepted without error.
	 */
	private String isFact; //是否实体部门标记 0否  1是
	private String empNo; //员工编号
	private String costCenterNameEn; //成本中心英文名称
	
	public String getCostCenterNo() {
		return costCenterNo;
	}
	public void setCostCenterNo(String costCenterNo) {
		this.costCenterNo = costCenterNo;
	}
	public String getCostCenterName() {
		return costCenterName;
	}
	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}
	public String getPrincipalName() {
		return principalName;
	}
	public void setPrincipalName(String principalName) {
		this.principalName = principalName;
	}
	public String getEnabledDate() {
		return enabledDate;
	}
	public void setEnabledDate(String enabledDate) {
		this.enabledDate = enabledDate;
	}
	public String getStopDate() {
		return stopDate;
	}
	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}
	public String getItemBudgetFlag() {
		return itemBudgetFlag;
	}
	public void setItemBudgetFlag(String itemBudgetFlag) {
		this.itemBudgetFlag = itemBudgetFlag;
	}
	public String getIsFact() {
		return isFact;
	}
	public void setIsFact(String isFact) {
		this.isFact = isFact;
	}
	public String getCostCenterNameEn() {
		return costCenterNameEn;
	}
	public void setCostCenterNameEn(String costCenterNameEn) {
		this.costCenterNameEn = costCenterNameEn;
	}
	
	public String getParentCostCenterNo() {
		return parentCostCenterNo;
	}
	public void setParentCostCenterNo(String parentCostCenterNo) {
		this.parentCostCenterNo = parentCostCenterNo;
	}
	public String getEmpNo() {
		return empNo;
	}
	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}
	public Long getBasCostCenterId() {
		return basCostCenterId;
	}
	public void setBasCostCenterId(Long basCostCenterId) {
		this.basCostCenterId = basCostCenterId;
	}
	/**
	 * Prints all eleven data fields in declaration order, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "CostCenterData [basCostCenterId=" + basCostCenterId + ", costCenterNo=" + costCenterNo
				+ ", costCenterName=" + costCenterName + ", parentCostCenterNo=" + parentCostCenterNo
				+ ", principalName=" + principalName + ", enabledDate=" + enabledDate + ", stopDate=" + stopDate
				+ ", itemBudgetFlag=" + itemBudgetFlag + ", isFact=" + isFact + ", empNo=" + empNo
				+ ", costCenterNameEn=" + costCenterNameEn + "]";
	}

	
	
}
