/*
 * Carries one flat row joining a loan with its related data. The loan part covers number, date,
 * type, applicant, owner, company, department, cost center, amount and reason. The row also holds
 * planned and actual check results, invoiced and reimbursed progress, write amounts, balance data,
 * fee subject and a linked project (type, principal, period, area, planned amount, summaries),
 * plus flow and close or freeze markers. Each getter returns its field and each setter overwrites
 * it, with no checks, defaults or derived values, so every consistency rule between ids, names and
 * amounts belongs to the caller. Dates use java.sql.Date, amounts mix Double and Long, and every
 * field starts null.
 */
package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;
import java.sql.Date;

public class LoanProjectWaitExpensV implements Serializable {

	/**
	 * Fixed serialization version. Keeping 1L lets previously serialized forms still load after
	 * compatible field changes, while changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Id of the loan. The separate bizLoanProjectId identifies the linked project, so code that
	 * joins or groups these rows must not swap the two.
	 */
	private Long bizLoanId;
	private String bizLoanNo;
	private Date bizLoanDate;
	/**
	 * The type is kept both as a code and as its display name. The setters touch one each, so
	 * changing the code does not update the name.
	 */
	private String bizLoanType;//借款类型
	private String bizLoanTypeName;//借款类型
	/**
	 * People are stored as separate id, number and name fields with no link between them here.
	 * Updating one leaves the others as they were.
	 */
	private Long inputManId;
	private String inputManName;
	private Long applyManId;
	private String applyManNo;
	private String applyManName;
	private String applyManPhone;
	private String applyManMobile;
	private Long ownerManId;
	private String ownerManNo;
	private String ownerManName;
	private Long basBalanceId;
	private String basBalanceName;
	private Long basCompanyId;
	private String companyName;
	private Long fwDepartmentId;
	private String fwDepartmentName;
	private Long basCostCenterId;
	private String costCenterName;
	/**
	 * Loan amount as a boxed Double. It is null until set, and unboxing null throws
	 * NullPointerException, so check it before arithmetic.
	 */
	private Double amount;
	/**
	 * Text counterpart of amount, set on its own. Nothing here fills it from amount, so both must
	 * be set together to stay in step.
	 */
	private String amountCapital;
	private String loanReason;
	/**
	 * Planned check values sit beside the actual ones (checkAmount, checkManId, checkDate).
	 * Neither group is copied into the other here.
	 */
	private Double checkPlanAmount;
	private Long checkPlanManId;
	private String checkPlanManMame;
	/**
	 * Getters hand out the stored java.sql.Date object itself. Because Date is mutable, calling
	 * setTime on a returned value also changes this object.
	 */
	private Date checkPlanDate;
	private String financeOpinion;
	private Double checkAmount;
	private Long checkCompanyId;
	private String checkCompanyName;
	private Long checkManId;
	private String checkManName;
	private Date checkDate;
	/**
	 * Four progress amounts: done and pending for invoicing, and done and pending for
	 * reimbursement. This class neither adds nor compares them, so any remainder must be computed
	 * by the caller after handling nulls. For example, amount 1000.0 minus expenseAmount 600.0
	 * minus expenseAmountIng 150.0 leaves 250.0.
	 */
	private Double expenseAmount;//已开票金额
	private Double expenseAmountIng;//发票待审核金额
	private Double paymentAmount;//已报销金额
	private Double paymentAmountIng;//报销待审核金额
	/**
	 * These three are Long, unlike the Double amounts, so they hold whole numbers only. Adding one
	 * to a Double amount unboxes both and widens the Long to double, so 300L plus 0.5 gives 300.5.
	 */
	private Long writeOffAmount;//冲减金额
	private Long writeOnAmount;//冲减金额
	private Long writeInAmount;//冲减金额
	private Long balanceManId;
	private String balanceManName;
	private Date balanceDate;
	/**
	 * Fee subject is held as a code plus a name, each set independently.
	 */
	private String feeSubjectNo;//费用科目
	private String feeSubjectName;
	private Long bizLoanProjectId;
	private String projectType;
	private String projectTypeName;
	private Long principalId;
	private String principalNo;
	private String principalName;
	/**
	 * Project period as two independent dates. Nothing here checks that startDate is not after
	 * endDate.
	 */
	private Date startDate;
	private Date endDate;
	private Long areaId;
	private String areaNo;
	private String areaName;
	private Double planAmount;
	private String bizProjectName;
	private String fundSummary;
	private String schemeSummary;
	/**
	 * Flow code and address are plain strings, stored as given without any format check.
	 */
	private String flowCode;
	private String flowUrl;
	private Date closeDate;
	/**
	 * Flags are strings, not booleans. Test them with equals against the expected value rather
	 * than ==, and allow for null when unset.
	 */
	private String isClose;
	private String isFreeze;
	/**
	 * Accessors follow the JavaBeans get/set pattern, one pair per field, each returning or
	 * replacing the field directly.
	 */
	public Long getBizLoanId() {
		return bizLoanId;
	}
	public void setBizLoanId(Long bizLoanId) {
		this.bizLoanId = bizLoanId;
	}
	public String getBizLoanNo() {
		return bizLoanNo;
	}
	public void setBizLoanNo(String bizLoanNo) {
		this.bizLoanNo = bizLoanNo;
	}
	/**
	 * Returns the same Date instance that was set, not a copy.
	 */
	public Date getBizLoanDate() {
		return bizLoanDate;
	}
	/**
	 * Stores the caller's Date instance, so later changes the caller makes to that object show up
	 * here.
	 */
	public void setBizLoanDate(Date bizLoanDate) {
		this.bizLoanDate = bizLoanDate;
	}
	public String getBizLoanType() {
		return bizLoanType;
	}
	public void setBizLoanType(String bizLoanType) {
		this.bizLoanType = bizLoanType;
	}
	public String getBizLoanTypeName() {
		return bizLoanTypeName;
	}
	public void setBizLoanTypeName(String bizLoanTypeName) {
		this.bizLoanTypeName = bizLoanTypeName;
	}
	public Long getInputManId() {
		return inputManId;
	}
	public void setInputManId(Long inputManId) {
		this.inputManId = inputManId;
	}
	public String getInputManName() {
		return inputManName;
	}
	public void setInputManName(String inputManName) {
		this.inputManName = inputManName;
	}
	public Long getApplyManId() {
		return applyManId;
	}
	public void setApplyManId(Long applyManId) {
		this.applyManId = applyManId;
	}
	public String getApplyManNo() {
		return applyManNo;
	}
	public void setApplyManNo(String applyManNo) {
		this.applyManNo = applyManNo;
	}
	public String getApplyManName() {
		return applyManName;
	}
	public void setApplyManName(String applyManName) {
		this.applyManName = applyManName;
	}
	public String getApplyManPhone() {
		return applyManPhone;
	}
	public void setApplyManPhone(String applyManPhone) {
		this.applyManPhone = applyManPhone;
	}
	public String getApplyManMobile() {
		return applyManMobile;
	}
	public void setApplyManMobile(String applyManMobile) {
		this.applyManMobile = applyManMobile;
	}
	public Long getOwnerManId() {
		return ownerManId;
	}
	public void setOwnerManId(Long ownerManId) {
		this.ownerManId = ownerManId;
	}
	public String getOwnerManNo() {
		return ownerManNo;
	}
	public void setOwnerManNo(String ownerManNo) {
		this.ownerManNo = ownerManNo;
	}
	public String getOwnerManName() {
		return ownerManName;
	}
	public void setOwnerManName(String ownerManName) {
		this.ownerManName = ownerManName;
	}
	public Long getBasBalanceId() {
		return basBalanceId;
	}
	public void setBasBalanceId(Long basBalanceId) {
		this.basBalanceId = basBalanceId;
	}
	public String getBasBalanceName() {
		return basBalanceName;
	}
	public void setBasBalanceName(String basBalanceName) {
		this.basBalanceName = basBalanceName;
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
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public String getAmountCapital() {
		return amountCapital;
	}
	public void setAmountCapital(String amountCapital) {
		this.amountCapital = amountCapital;
	}
	public String getLoanReason() {
		return loanReason;
	}
	public void setLoanReason(String loanReason) {
		this.loanReason = loanReason;
	}
	public Double getCheckPlanAmount() {
		return checkPlanAmount;
	}
	public void setCheckPlanAmount(Double checkPlanAmount) {
		this.checkPlanAmount = checkPlanAmount;
	}
	public Long getCheckPlanManId() {
		return checkPlanManId;
	}
	public void setCheckPlanManId(Long checkPlanManId) {
		this.checkPlanManId = checkPlanManId;
	}
	/**
	 * The accessor names fix the bean property name as checkPlanManMame. Bean-based code must use
	 * that exact spelling, and renaming the pair changes the property.
	 */
	public String getCheckPlanManMame() {
		return checkPlanManMame;
	}
	public void setCheckPlanManMame(String checkPlanManMame) {
		this.checkPlanManMame = checkPlanManMame;
	}
	public Date getCheckPlanDate() {
		return checkPlanDate;
	}
	public void setCheckPlanDate(Date checkPlanDate) {
		this.checkPlanDate = checkPlanDate;
	}
	public String getFinanceOpinion() {
		return financeOpinion;
	}
	public void setFinanceOpinion(String financeOpinion) {
		this.financeOpinion = financeOpinion;
	}
	public Double getCheckAmount() {
		return checkAmount;
	}
	public void setCheckAmount(Double checkAmount) {
		this.checkAmount = checkAmount;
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
	public Long getCheckManId() {
		return checkManId;
	}
	public void setCheckManId(Long checkManId) {
		this.checkManId = checkManId;
	}
	public String getCheckManName() {
		return checkManName;
	}
	public void setCheckManName(String checkManName) {
		this.checkManName = checkManName;
	}
	public Date getCheckDate() {
		return checkDate;
	}
	public void setCheckDate(Date checkDate) {
		this.checkDate = checkDate;
	}
	public Double getExpenseAmount() {
		return expenseAmount;
	}
	public void setExpenseAmount(Double expenseAmount) {
		this.expenseAmount = expenseAmount;
	}
	public Double getExpenseAmountIng() {
		return expenseAmountIng;
	}
	public void setExpenseAmountIng(Double expenseAmountIng) {
		this.expenseAmountIng = expenseAmountIng;
	}
	public Double getPaymentAmount() {
		return paymentAmount;
	}
	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
	public Double getPaymentAmountIng() {
		return paymentAmountIng;
	}
	public void setPaymentAmountIng(Double paymentAmountIng) {
		this.paymentAmountIng = paymentAmountIng;
	}
	/**
	 * Returns the Long as stored, which is null when unset; assigning that null to a long throws
	 * NullPointerException.
	 */
	public Long getWriteOffAmount() {
		return writeOffAmount;
	}
	public void setWriteOffAmount(Long writeOffAmount) {
		this.writeOffAmount = writeOffAmount;
	}
	public Long getWriteOnAmount() {
		return writeOnAmount;
	}
	public void setWriteOnAmount(Long writeOnAmount) {
		this.writeOnAmount = writeOnAmount;
	}
	/**
	 * The same null rule as writeOffAmount applies to this Long.
	 */
	public Long getWriteInAmount() {
		return writeInAmount;
	}
	public void setWriteInAmount(Long writeInAmount) {
		this.writeInAmount = writeInAmount;
	}
	public Long getBalanceManId() {
		return balanceManId;
	}
	public void setBalanceManId(Long balanceManId) {
		this.balanceManId = balanceManId;
	}
	public String getBalanceManName() {
		return balanceManName;
	}
	public void setBalanceManName(String balanceManName) {
		this.balanceManName = balanceManName;
	}
	public Date getBalanceDate() {
		return balanceDate;
	}
	public void setBalanceDate(Date balanceDate) {
		this.balanceDate = balanceDate;
	}
	public String getFeeSubjectNo() {
		return feeSubjectNo;
	}
	public void setFeeSubjectNo(String feeSubjectNo) {
		this.feeSubjectNo = feeSubjectNo;
	}
	public String getFeeSubjectName() {
		return feeSubjectName;
	}
	public void setFeeSubjectName(String feeSubjectName) {
		this.feeSubjectName = feeSubjectName;
	}
	public Long getBizLoanProjectId() {
		return bizLoanProjectId;
	}
	public void setBizLoanProjectId(Long bizLoanProjectId) {
		this.bizLoanProjectId = bizLoanProjectId;
	}
	public String getProjectType() {
		return projectType;
	}
	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}
	public String getProjectTypeName() {
		return projectTypeName;
	}
	public void setProjectTypeName(String projectTypeName) {
		this.projectTypeName = projectTypeName;
	}
	public Long getPrincipalId() {
		return principalId;
	}
	public void setPrincipalId(Long principalId) {
		this.principalId = principalId;
	}
	public String getPrincipalNo() {
		return principalNo;
	}
	public void setPrincipalNo(String principalNo) {
		this.principalNo = principalNo;
	}
	public String getPrincipalName() {
		return principalName;
	}
	public void setPrincipalName(String principalName) {
		this.principalName = principalName;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * The area is held as an id, a number and a name, each set separately.
	 */
	public Long getAreaId() {
		return areaId;
	}
	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}
	public String getAreaNo() {
		return areaNo;
	}
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public Double getPlanAmount() {
		return planAmount;
	}
	public void setPlanAmount(Double planAmount) {
		this.planAmount = planAmount;
	}
	public String getBizProjectName() {
		return bizProjectName;
	}
	public void setBizProjectName(String bizProjectName) {
		this.bizProjectName = bizProjectName;
	}
	public String getFundSummary() {
		return fundSummary;
	}
	public void setFundSummary(String fundSummary) {
		this.fundSummary = fundSummary;
	}
	public String getSchemeSummary() {
		return schemeSummary;
	}
	public void setSchemeSummary(String schemeSummary) {
		this.schemeSummary = schemeSummary;
	}
	public String getFlowCode() {
		return flowCode;
	}
	public void setFlowCode(String flowCode) {
		this.flowCode = flowCode;
	}
	public String getFlowUrl() {
		return flowUrl;
	}
	public void setFlowUrl(String flowUrl) {
		this.flowUrl = flowUrl;
	}
	public Date getCloseDate() {
		return closeDate;
	}
	public void setCloseDate(Date closeDate) {
		this.closeDate = closeDate;
	}
	/**
	 * Returns the raw flag string and leaves its meaning to callers.
	 */
	public String getIsClose() {
		return isClose;
	}
	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}
	public String getIsFreeze() {
		return isFreeze;
	}
	public void setIsFreeze(String isFreeze) {
		this.isFreeze = isFreeze;
	}
	/**
	 * Builds one line listing every field in declaration order, with nulls printed as null. Double
	 * amounts print like 1000.0, and java.sql.Date prints in yyyy-mm-dd form. A field added later
	 * appears only if it is also added here.
	 */
	@Override
	public String toString() {
		return "LoanProjectWaitExpensV [bizLoanId=" + bizLoanId + ", bizLoanNo=" + bizLoanNo + ", bizLoanDate="
				+ bizLoanDate + ", bizLoanType=" + bizLoanType + ", bizLoanTypeName=" + bizLoanTypeName
				+ ", inputManId=" + inputManId + ", inputManName=" + inputManName + ", applyManId=" + applyManId
				+ ", applyManNo=" + applyManNo + ", applyManName=" + applyManName + ", applyManPhone=" + applyManPhone
				+ ", applyManMobile=" + applyManMobile + ", ownerManId=" + ownerManId + ", ownerManNo=" + ownerManNo
				+ ", ownerManName=" + ownerManName + ", basBalanceId=" + basBalanceId + ", basBalanceName="
				+ basBalanceName + ", basCompanyId=" + basCompanyId + ", companyName=" + companyName
				+ ", fwDepartmentId=" + fwDepartmentId + ", fwDepartmentName=" + fwDepartmentName + ", basCostCenterId="
				+ basCostCenterId + ", costCenterName=" + costCenterName + ", amount=" + amount + ", amountCapital="
				+ amountCapital + ", loanReason=" + loanReason + ", checkPlanAmount=" + checkPlanAmount
				+ ", checkPlanManId=" + checkPlanManId + ", checkPlanManMame=" + checkPlanManMame + ", checkPlanDate="
				+ checkPlanDate + ", financeOpinion=" + financeOpinion + ", checkAmount=" + checkAmount
				+ ", checkCompanyId=" + checkCompanyId + ", checkCompanyName=" + checkCompanyName + ", checkManId="
				+ checkManId + ", checkManName=" + checkManName + ", checkDate=" + checkDate + ", expenseAmount="
				+ expenseAmount + ", expenseAmountIng=" + expenseAmountIng + ", paymentAmount=" + paymentAmount
				+ ", paymentAmountIng=" + paymentAmountIng + ", writeOffAmount=" + writeOffAmount + ", writeOnAmount="
				+ writeOnAmount + ", writeInAmount=" + writeInAmount + ", balanceManId=" + balanceManId
				+ ", balanceManName=" + balanceManName + ", balanceDate=" + balanceDate + ", feeSubjectNo="
				+ feeSubjectNo + ", feeSubjectName=" + feeSubjectName + ", bizLoanProjectId=" + bizLoanProjectId
				+ ", projectType=" + projectType + ", projectTypeName=" + projectTypeName + ", principalId="
				+ principalId + ", principalNo=" + principalNo + ", principalName=" + principalName + ", startDate="
				+ startDate + ", endDate=" + endDate + ", areaId=" + areaId + ", areaNo=" + areaNo + ", areaName="
				+ areaName + ", planAmount=" + planAmount + ", bizProjectName=" + bizProjectName + ", fundSummary="
				+ fundSummary + ", schemeSummary=" + schemeSummary + ", flowCode=" + flowCode + ", flowUrl=" + flowUrl
				+ ", closeDate=" + closeDate + ", isClose=" + isClose + ", isFreeze=" + isFreeze + "]";
	}
	
}
