/*
 * Holds the main body of one application: applicant, department, cost center, fee subject,
 * requested and checked amounts, reason, and equipment and VPN choices. It is serializable and
 * embedded as the loanData member of LoanEvectionData. Every accessor passes values straight in
 * and out with no checks or derived fields.
 */
package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;

public class LoanData implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Ids and amounts are boxed, so any of them may be null and must be checked before unboxing.
	 */
	private Long applyManId; //申请人id
	private String applyManName; //申请人名称
	private Long fwDepartmentId; //部门主键
	private String  fwDepartmentName; //部门名称
	/**
	 * Each id and name pair here, for department, cost center and fee subject, is set
	 * independently, and nothing ties the name to the id; only ids, not codes, are held.
	 */
	private Long basCostCenterId; //成本中心主键
	private String costCenterName; //成本中心名称
	private Long basFeeSubjectId; // 费用科目主键
	private String feeSubjectName;// 费用科目名称
	private Double amount;// 申请金额
	/**
	 * No relation to amount is enforced, so checkAmount may be larger, smaller or null regardless
	 * of the requested value.
	 */
	private Double checkAmount;// 审核金额
	private String loanReason; // 申请事由
	/**
	 * These choices are free Strings, so any text is accepted, and vpnUsername is stored
	 * independently of whatever isVpn holds.
	 */
	private String isComputer;// 是否需要台式机
	private String isVpn;// 是否需要vpn
	private String vpnUsername;// vpn用户名
	private String applyManPositionLevel;//申请人职务等级 
	
	
	public String getApplyManPositionLevel() {
		return applyManPositionLevel;
	}
	public void setApplyManPositionLevel(String applyManPositionLevel) {
		this.applyManPositionLevel = applyManPositionLevel;
	}

	
	public Long getApplyManId() {
		return applyManId;
	}
	public void setApplyManId(Long applyManId) {
		this.applyManId = applyManId;
	}
	public String getApplyManName() {
		return applyManName;
	}
	public void setApplyManName(String applyManName) {
		this.applyManName = applyManName;
	}
	public Long getFwDepartmentId() {
		return fwDepartmentId;
	}
	public void setFwDepartmentId(Long fwDepartmentId) {
		this.fwDepartmentId = fwDepartmentId;
	}
	public String getFwDepartmentName() {
		return fwDepartmentName;
	}
	public void setFwDepartmentName(String fwDepartmentName) {
		this.fwDepartmentName = fwDepartmentName;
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
	public Long getBasFeeSubjectId() {
		return basFeeSubjectId;
	}
	public void setBasFeeSubjectId(Long basFeeSubjectId) {
		this.basFeeSubjectId = basFeeSubjectId;
	}
	public String getFeeSubjectName() {
		return feeSubjectName;
	}
	public void setFeeSubjectName(String feeSubjectName) {
		this.feeSubjectName = feeSubjectName;
	}
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public Double getCheckAmount() {
		return checkAmount;
	}
	public void setCheckAmount(Double checkAmount) {
		this.checkAmount = checkAmount;
	}
	public String getLoanReason() {
		return loanReason;
	}
	public void setLoanReason(String loanReason) {
		this.loanReason = loanReason;
	}
	public String getIsComputer() {
		return isComputer;
	}
	public void setIsComputer(String isComputer) {
		this.isComputer = isComputer;
	}
	public String getIsVpn() {
		return isVpn;
	}
	public void setIsVpn(String isVpn) {
		this.isVpn = isVpn;
	}
	public String getVpnUsername() {
		return vpnUsername;
	}
	public void setVpnUsername(String vpnUsername) {
		this.vpnUsername = vpnUsername;
	}
	/**
	 * Prints all fifteen fields, with applyManPositionLevel last even though its accessors come
	 * first; unset ones show as null.
	 */
	@Override
	public String toString() {
		return "LoanData [applyManId=" + applyManId + ", applyManName=" + applyManName + ", fwDepartmentId="
				+ fwDepartmentId + ", fwDepartmentName=" + fwDepartmentName + ", basCostCenterId=" + basCostCenterId
				+ ", costCenterName=" + costCenterName + ", basFeeSubjectId=" + basFeeSubjectId + ", feeSubjectName="
				+ feeSubjectName + ", amount=" + amount + ", checkAmount=" + checkAmount + ", loanReason=" + loanReason
				+ ", isComputer=" + isComputer + ", isVpn=" + isVpn + ", vpnUsername=" + vpnUsername
				+ ", applyManPositionLevel=" + applyManPositionLevel + "]";
	}
	
	
	
	
}
