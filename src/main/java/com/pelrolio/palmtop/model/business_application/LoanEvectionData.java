/*
 * Bundles what one application view needs into a single serializable object: the main LoanData,
 * schedule rows, cost-bearing rows, and lookup lists for cost centers, fee subjects, bank card
 * numbers, province and city cascades and pending-expense projects. It only stores references, and
 * each getter returns the very list or map that was set, so edits made through a returned
 * collection show up here too.
 */
package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LoanEvectionData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * May be null until set, so callers reading its fields must check it first.
	 */
	private LoanData loanData; //业务接待申请主要数据
	private List<LoanEvectionWorkData> loanEvectionWorks; //接待日程数据
	private List<LoanCostCenterItem> loanCostCenterItems; //费用承担表格数据
	private List<CostCenterData> costCenterDatas;  //费用承担弹框成本中心数据
	private List<FeeSubjectData>  feeSubjectDatas; //费用科目列表
	private List<String>  bankNumber;  //招行卡号列表
	/**
	 * How the keys are chosen is up to whoever builds the map, and nothing here requires every key
	 * to have a non-empty list.
	 */
	private Map<String, List<AreaV>> areaVMap; //省市级联数据
	private List<LoanProjectWaitExpensV>  loanProjectWaitExpensVs; //费用承担项目辅助表
	
	public LoanData getLoanData() {
		return loanData;
	}
	public void setLoanData(LoanData loanData) {
		this.loanData = loanData;
	}
	public List<LoanEvectionWorkData> getLoanEvectionWorks() {
		return loanEvectionWorks;
	}
	public void setLoanEvectionWorks(List<LoanEvectionWorkData> loanEvectionWorks) {
		this.loanEvectionWorks = loanEvectionWorks;
	}
	public List<LoanCostCenterItem> getLoanCostCenterItems() {
		return loanCostCenterItems;
	}
	public void setLoanCostCenterItems(List<LoanCostCenterItem> loanCostCenterItems) {
		this.loanCostCenterItems = loanCostCenterItems;
	}
	public List<CostCenterData> getCostCenterDatas() {
		return costCenterDatas;
	}
	public void setCostCenterDatas(List<CostCenterData> costCenterDatas) {
		this.costCenterDatas = costCenterDatas;
	}
	public List<String> getBankNumber() {
		return bankNumber;
	}
	public void setBankNumber(List<String> bankNumber) {
		this.bankNumber = bankNumber;
	}
	
	public List<LoanProjectWaitExpensV> getLoanProjectWaitExpensVs() {
		return loanProjectWaitExpensVs;
	}
	public void setLoanProjectWaitExpensVs(List<LoanProjectWaitExpensV> loanProjectWaitExpensVs) {
		this.loanProjectWaitExpensVs = loanProjectWaitExpensVs;
	}
	public Map<String, List<AreaV>> getAreaVMap() {
		return areaVMap;
	}
	public void setAreaVMap(Map<String, List<AreaV>> areaVMap) {
		this.areaVMap = areaVMap;
	}
	public List<FeeSubjectData> getFeeSubjectDatas() {
		return feeSubjectDatas;
	}
	public void setFeeSubjectDatas(List<FeeSubjectData> feeSubjectDatas) {
		this.feeSubjectDatas = feeSubjectDatas;
	}
	/**
	 * Nests the toString output of every held object and collection, so a fully loaded payload
	 * yields a very long string; unset members print as null.
	 */
	@Override
	public String toString() {
		return "LoanEvectionData [loanData=" + loanData + ", loanEvectionWorks=" + loanEvectionWorks
				+ ", loanCostCenterItems=" + loanCostCenterItems + ", costCenterDatas=" + costCenterDatas
				+ ", feeSubjectDatas=" + feeSubjectDatas + ", bankNumber=" + bankNumber + ", areaVMap=" + areaVMap
				+ ", loanProjectWaitExpensVs=" + loanProjectWaitExpensVs + "]";
	}
	
	
	
}
