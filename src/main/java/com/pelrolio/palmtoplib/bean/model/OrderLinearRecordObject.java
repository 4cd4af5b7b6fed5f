package com.pelrolio.palmtoplib.bean.model;

/**
 *	工单流转记录实体类
 */
public class OrderLinearRecordObject {
	/**
	 * Fields have package access, so code in this package can read and change them without going
	 * through the accessors.
	 */
	String ActionTypeText;
	String EmpFrom;
	String EmpTo;
	String Exer;
	/**
	 * The three time fields are Strings, and no format is enforced on them here.
	 */
	String NDFromT;
	String NDToT;
	String RDT;
	/**
	 * @return the 流转动作
	 */
	public String getActionTypeText() {
		return ActionTypeText;
	}
	/**
	 * @param 流转动作
	 */
	public void setActionTypeText(String actionTypeText) {
		ActionTypeText = actionTypeText;
	}
	/**
	 * @return the 流转人
	 */
	public String getEmpFrom() {
		return EmpFrom;
	}
	/**
	 * @param 流转人
	 */
	public void setEmpFrom(String empFrom) {
		EmpFrom = empFrom;
	}
	/**
	 * @return the 被流转人
	 */
	public String getEmpTo() {
		return EmpTo;
	}
	/**
	 * @param 被流转人
	 */
	public void setEmpTo(String empTo) {
		EmpTo = empTo;
	}
	/**
	 * @return the 流转描述
	 */
	public String getExer() {
		return Exer;
	}
	/**
	 * @param 流转描述
	 */
	public void setExer(String exer) {
		Exer = exer;
	}
	/**
	 * @return the 接受时间
	 */
	public String getNDFromT() {
		return NDFromT;
	}
	/**
	 * @param 接受时间
	 */
	public void setNDFromT(String nDFromT) {
		NDFromT = nDFromT;
	}
	/**
	* @return the 更新时间
	 */
	public String getNDToT() {
		return NDToT;
	}
	/**
	 * @param 更新时间
	 */
	public void setNDToT(String nDToT) {
		NDToT = nDToT;
	}
	/**
	 * @return the 流转时间
	 */
	public String getRDT() {
		return RDT;
	}
	/**
	 * @param 流转时间
	 */
	public void setRDT(String rDT) {
		RDT = rDT;
	}
	
	
}
