/*
 * Carries one fee subject as a boxed id plus a code and a name, serializable for the fee subject
 * list in LoanEvectionData; the accessors store and return values unchanged with no validation.
 */
package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;

public class FeeSubjectData implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long basFeeSubjectId;
	private String feeSubjectNo; //费用科目编号
	private String feeSubjectName;//费用科目名称
	public Long getBasFeeSubjectId() {
		return basFeeSubjectId;
	}
	public void setBasFeeSubjectId(Long basFeeSubjectId) {
		this.basFeeSubjectId = basFeeSubjectId;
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
	/**
	 * Prints all three fields, showing null for any unset one.
	 */
	@Override
	public String toString() {
		return "FeeSubjectData [basFeeSubjectId=" + basFeeSubjectId + ", feeSubjectNo=" + feeSubjectNo
				+ ", feeSubjectName=" + feeSubjectName + "]";
	}
	
	
	
}
