/*
 * Models one cost-bearing row of a loan: the item, department, cost center, supplier and
 * acceptance company involved, plus share, approval and actual figures, each kept as an amount, a
 * money value and a rate. A second group of project fields and two opaque strings ride along on
 * the same row. Every field is an independent property, and no setter derives or cross-checks
 * another, so whoever fills the row keeps ids, names and amounts consistent. The object is
 * serializable and sits in the cost-bearing list of LoanEvectionData.
 */
package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;

public class LoanCostCenterItem implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every numeric field here is boxed, so an unset value is null, and unboxing it to a primitive
	 * throws NullPointerException.
	 */
	private Long bizLoanId; //接待申请主表主键
	private Long basItemId; //项目主键
	private String basItemNo; //项目编号
	private String basItemName; //项目名称
	private Long fwDepartmentId; //部门主键
	private String departmentName; //部门名称
	/**
	 * Setting the id does not refresh the name; this holds for the department, cost center,
	 * supplier and acceptance company pairs alike, so callers must set both halves together.
	 */
	private Long basCostCenterId; //成本中心主键
	private String costCenterName; //成本中心名称
	private Long basCompanyId; //供应商主键
	private String companyName; //供应商名称
	private Long checkCompanyId; //验收公司主键
	private String checkCompanyName; //验收公司名称
	/**
	 * No arithmetic links these three: shareMoney is not computed from shareAmount and shareRate,
	 * so changing one leaves the others stale until the caller updates them, and the approve and
	 * check triples behave the same way.
	 */
	private Double shareAmount; //供应商分摊金额
	private Double shareMoney; //供应商分摊人民币金额
	private Double shareRate; //供应商分摊币种汇率
	private Double approveAmount; //商务审批金额
	private Double approveMoney; //商务审批人民币金额
	private Double approveRate;//商务审批币种汇率 
	private Double checkAmount; //实际分摊总金额
	private Double  checkMoney;//实际分摊人民币总金额 
	private Double checkRate; //实际分摊币种汇率
	/**
	 * The code and display name of the budget source are separate fields, filled independently
	 * like the id and name pairs above.
	 */
	private String budgetSource; //预算来源
	private String budgetSourceName; //预算来源名称
 
	
	/**
	 * This project group is separate from basItemId, basItemNo and basItemName above, and the
	 * class never copies values between the two groups.
	 */
	private Long bizLoanProjectId;//项目主键
	private String loanProjectNo;//项目编号
	private String loanProjectName;//项目名称
	private String projectType; //项目类型编码
	/**
	 * Kept as a String, so values other than 0 and 1 pass through unchecked.
	 */
	private String departmentFlag; //部门标记  0传统部门  1项目部门
	/**
	 * The rule that special projects need a description is not enforced here; setDescription
	 * accepts null or empty text whatever projectType holds.
	 */
	private String description; //项目描述 （项目类型=projectSpecial projectSpecial (专项项目) 必填 ）
	private String  projectTypeName;//  项目类型名称
	/**
	 * A separate id from bizLoanProjectId; the class does not link the two.
	 */
	private Long projectLoanId; //待报销项目主键
	/**
	 * The field is not transient, so default Java serialization of this object still writes it.
	 */
	private String bizLoanNo; //业务借款单号(不做持久化)
	/**
	 * Both strings are carried through with plain accessors, and nothing in this class reads, sets
	 * or derives them beyond that.
	 */
	private String esStr;
	private String ekStr;
	
	
	public Long getBizLoanId() {
		return bizLoanId;
	}
	public void setBizLoanId(Long bizLoanId) {
		this.bizLoanId = bizLoanId;
	}
	public Long getBasItemId() {
		return basItemId;
	}
	public void setBasItemId(Long basItemId) {
		this.basItemId = basItemId;
	}
	public String getBasItemNo() {
		return basItemNo;
	}
	public void setBasItemNo(String basItemNo) {
		this.basItemNo = basItemNo;
	}
	public String getBasItemName() {
		return basItemName;
	}
	public void setBasItemName(String basItemName) {
		this.basItemName = basItemName;
	}
	public Long getFwDepartmentId() {
		return fwDepartmentId;
	}
	public void setFwDepartmentId(Long fwDepartmentId) {
		this.fwDepartmentId = fwDepartmentId;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public Long getBasCostCenterId() {
		return basCostCenterId;
	}
	public void setBasCostCenterId(Long basCostCenterId) {
		this.basCostCenterId = basCostCenterId;
	}
	public String getCostCenterName() {
		return costCenterName;
	}
	public void setCostCenterName(String costCenterName) {
		this.costCenterName = costCenterName;
	}
	public Long getBasCompanyId() {
		return basCompanyId;
	}
	public void setBasCompanyId(Long basCompanyId) {
		this.basCompanyId = basCompanyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public Long getCheckCompanyId() {
		return checkCompanyId;
	}
	public void setCheckCompanyId(Long checkCompanyId) {
		this.checkCompanyId = checkCompanyId;
	}
	public String getCheckCompanyName() {
		return checkCompanyName;
	}
	public void setCheckCompanyName(String checkCompanyName) {
		this.checkCompanyName = checkCompanyName;
	}
	public Double getShareAmount() {
		return shareAmount;
	}
	public void setShareAmount(Double shareAmount) {
		this.shareAmount = shareAmount;
	}
	public Double getShareMoney() {
		return shareMoney;
	}
	public void setShareMoney(Double shareMoney) {
		this.shareMoney = shareMoney;
	}
	public Double getShareRate() {
		return shareRate;
	}
	public void setShareRate(Double shareRate) {
		this.shareRate = shareRate;
	}
	public Double getApproveAmount() {
		return approveAmount;
	}
	public void setApproveAmount(Double approveAmount) {
		this.approveAmount = approveAmount;
	}
	public Double getApproveMoney() {
		return approveMoney;
	}
	public void setApproveMoney(Double approveMoney) {
		this.approveMoney = approveMoney;
	}
	public Double getApproveRate() {
		return approveRate;
	}
	public void setApproveRate(Double approveRate) {
		this.approveRate = approveRate;
	}
	public Double getCheckAmount() {
		return checkAmount;
	}
	public void setCheckAmount(Double checkAmount) {
		this.checkAmount = checkAmount;
	}
	public Double getCheckMoney() {
		return checkMoney;
	}
	public void setCheckMoney(Double checkMoney) {
		this.checkMoney = checkMoney;
	}
	public Double getCheckRate() {
		return checkRate;
	}
	public void setCheckRate(Double checkRate) {
		this.checkRate = checkRate;
	}
	public String getBudgetSource() {
		return budgetSource;
	}
	public void setBudgetSource(String budgetSource) {
		this.budgetSource = budgetSource;
	}
	public Long getBizLoanProjectId() {
		return bizLoanProjectId;
	}
	public void setBizLoanProjectId(Long bizLoanProjectId) {
		this.bizLoanProjectId = bizLoanProjectId;
	}
	public String getLoanProjectNo() {
		return loanProjectNo;
	}
	public void setLoanProjectNo(String loanProjectNo) {
		this.loanProjectNo = loanProjectNo;
	}
	public String getLoanProjectName() {
		return loanProjectName;
	}
	public void setLoanProjectName(String loanProjectName) {
		this.loanProjectName = loanProjectName;
	}
	public String getProjectType() {
		return projectType;
	}
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	public String getDepartmentFlag() {
		return departmentFlag;
	}
	public void setDepartmentFlag(String departmentFlag) {
		this.departmentFlag = departmentFlag;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getProjectTypeName() {
		return projectTypeName;
	}
	public void setProjectTypeName(String projectTypeName) {
		this.projectTypeName = projectTypeName;
	}
	public String getBizLoanNo() {
		return bizLoanNo;
	}
	public void setBizLoanNo(String bizLoanNo) {
		this.bizLoanNo = bizLoanNo;
	}
	public Long getProjectLoanId() {
		return projectLoanId;
	}
	public void setProjectLoanId(Long projectLoanId) {
		this.projectLoanId = projectLoanId;
	}

	public String getEkStr() {
		return ekStr;
	}
	public void setEkStr(String ekStr) {
		this.ekStr = ekStr;
	}
	public String getEsStr() {
		return esStr;
	}
	public void setEsStr(String esStr) {
		this.esStr = esStr;
	}
	public String getBudgetSourceName() {
		return budgetSourceName;
	}
	public void setBudgetSourceName(String budgetSourceName) {
		this.budgetSourceName = budgetSourceName;
	}
	/**
	 * Prints all thirty-four data fields, but not in declaration order: ekStr comes before esStr,
	 * and budgetSourceName is last rather than next to budgetSource, so anything reading this text
	 * by position must follow this method. Unset fields print as null.
	 */
	@Override
	public String toString() {
		return "LoanCostCenterItem [bizLoanId=" + bizLoanId + ", basItemId=" + basItemId + ", basItemNo=" + basItemNo
				+ ", basItemName=" + basItemName + ", fwDepartmentId=" + fwDepartmentId + ", departmentName="
				+ departmentName + ", basCostCenterId=" + basCostCenterId + ", costCenterName=" + costCenterName
				+ ", basCompanyId=" + basCompanyId + ", companyName=" + companyName + ", checkCompanyId="
				+ checkCompanyId + ", checkCompanyName=" + checkCompanyName + ", shareAmount=" + shareAmount
				+ ", shareMoney=" + shareMoney + ", shareRate=" + shareRate + ", approveAmount=" + approveAmount
				+ ", approveMoney=" + approveMoney + ", approveRate=" + approveRate + ", checkAmount=" + checkAmount
				+ ", checkMoney=" + checkMoney + ", checkRate=" + checkRate + ", budgetSource=" + budgetSource
				+ ", bizLoanProjectId=" + bizLoanProjectId + ", loanProjectNo=" + loanProjectNo + ", loanProjectName="
				+ loanProjectName + ", projectType=" + projectType + ", departmentFlag=" + departmentFlag
				+ ", description=" + description + ", projectTypeName=" + projectTypeName + ", bizLoanNo=" + bizLoanNo
				+ ", projectLoanId=" + projectLoanId + ", ekStr=" + ekStr + ", esStr=" + esStr + ", budgetSourceName="
				+ budgetSourceName + "]";
	}
	
	
	
}
