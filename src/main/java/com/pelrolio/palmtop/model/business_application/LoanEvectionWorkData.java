/*
 * Holds one travel work-location entry of an employee's travel advance: its dates, start and
 * destination places, lodging, vehicle and a set of cost amounts, each read and written through a
 * getter and setter pair. Nothing here validates, converts or sums the values. Dates and the text
 * total are kept as strings and money as boxed Double, so callers choose the formats and compute
 * totals themselves. The empty constructor plus setters let code build the object field by field,
 * and Serializable lets it be stored or sent whole.
 */
package com.pelrolio.palmtop.model.business_application;

import java.io.Serializable;

/**  
 * 员工出差预借款工作地点实体
 *
 */
public class LoanEvectionWorkData implements Serializable{

	/**
	 * Fixed serialization version. Keeping it at 1L lets older serialized forms still load after
	 * compatible field changes, while changing it makes them fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so a fresh object holds 0 rather than null. It is the only instance field
	 * here that can never be null.
	 */
	private int postion;
	/**
	 * Id of the loan this entry belongs to; it stays null until set.
	 */
	private Long bizLoanId;  
	/**
	 * Dates are free text and no format is parsed or checked here. Comparing them as strings
	 * orders them by date only if callers keep one zero-padded, year-first format.
	 */
	private String startDate;		//开始日期
	private String endDate; 		//结束日期
	private String workInfo;		//工作出差信息
	private String bedAddr;			//住宿地址
	
	private String description;		//描述
	private Long seqNo;				//序号
	/**
	 * Stored apart from startDate and endDate. Nothing here derives it from them, so it can
	 * disagree with the dates if only one side is updated.
	 */
	private Long evectionDays;			//出差天数

	/**
	 * Each place is kept as an id plus a display name, and the setters change them independently.
	 * Code that changes an id must also set the matching name.
	 */
	private Long startCountryId; // 出发国省
	private String startCountryName; // 出发国省
	private Long startAreaId; // 出发地区
	private String startAreaName; // 出发地区
	
	private Long endCountryId; // 目标国省
	private String endCountryName; // 目标国省
	private Long endAreaId; // 目标地区
	private String endAreaName; // 目标地区
	
	private String vehicleName;					//交通工具
	/**
	 * Money fields are boxed Double and start as null. Unboxing an unset one, for example adding
	 * it into a double, throws NullPointerException. They are also binary floating point: 0.1 plus
	 * 0.2 gives 0.30000000000000004, so round before display.
	 */
	private Double trafficTripAmount;			//交通费-往返
	private Double trafficCityAmount;			//交通费-市内
	private Double trafficOtherCitiesAmount;	//交通费-异地
	private Double bedAmount;					//住宿费
	private Double subsidyAmount;				//补助费
	private Double otherAmount;					//其他
	/**
	 * Total as given by the caller. No setter here recomputes it when a part amount changes.
	 */
	private Double amount;						//合计
	
	private Double vehicleFuelAmount; // 交通工具加油费用
	private Double vehicleTollAmount; // 交通工具过路费用
	private Double vehicleParkingAmount; // 交通工具停车费用
	
	/**
	 * Text form of the total, set separately; this class does not keep it in step with amount.
	 */
	private String amountStr;	//出差合计

	/**
	 * Leaves every reference field null and postion at 0.
	 */
	public LoanEvectionWorkData() {
		
	}
	
	
	public int getPostion() {
		return postion;
	}


	public void setPostion(int postion) {
		this.postion = postion;
	}


	public Long getBizLoanId() {
		return bizLoanId;
	}


	public void setBizLoanId(Long bizLoanId) {
		this.bizLoanId = bizLoanId;
	}


	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getWorkInfo() {
		return workInfo;
	}

	public void setWorkInfo(String workInfo) {
		this.workInfo = workInfo;
	}

	public String getBedAddr() {
		return bedAddr;
	}

	public void setBedAddr(String bedAddr) {
		this.bedAddr = bedAddr;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(Long seqNo) {
		this.seqNo = seqNo;
	}

	public Long getEvectionDays() {
		return evectionDays;
	}


	public void setEvectionDays(Long evectionDays) {
		this.evectionDays = evectionDays;
	}

	public Long getStartCountryId() {
		return startCountryId;
	}

	public void setStartCountryId(Long startCountryId) {
		this.startCountryId = startCountryId;
	}

	public String getStartCountryName() {
		return startCountryName;
	}

	public void setStartCountryName(String startCountryName) {
		this.startCountryName = startCountryName;
	}

	
	public Long getStartAreaId() {
		return startAreaId;
	}

	public void setStartAreaId(Long startAreaId) {
		this.startAreaId = startAreaId;
	}
 
	public String getStartAreaName() {
		return startAreaName;
	}

	public void setStartAreaName(String startAreaName) {
		this.startAreaName = startAreaName;
	}

	public Long getEndCountryId() {
		return endCountryId;
	}

	public void setEndCountryId(Long endCountryId) {
		this.endCountryId = endCountryId;
	}

	public String getEndCountryName() {
		return endCountryName;
	}

	public void setEndCountryName(String endCountryName) {
		this.endCountryName = endCountryName;
	}

	public Long getEndAreaId() {
		return endAreaId;
	}

	public void setEndAreaId(Long endAreaId) {
		this.endAreaId = endAreaId;
	}
 
	public String getEndAreaName() {
		return endAreaName;
	}

	public void setEndAreaName(String endAreaName) {
		this.endAreaName = endAreaName;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public Double getTrafficTripAmount() {
		return trafficTripAmount;
	}

	public void setTrafficTripAmount(Double trafficTripAmount) {
		this.trafficTripAmount = trafficTripAmount;
	}

	public Double getTrafficCityAmount() {
		return trafficCityAmount;
	}

	public void setTrafficCityAmount(Double trafficCityAmount) {
		this.trafficCityAmount = trafficCityAmount;
	}

	public Double getTrafficOtherCitiesAmount() {
		return trafficOtherCitiesAmount;
	}

	public void setTrafficOtherCitiesAmount(Double trafficOtherCitiesAmount) {
		this.trafficOtherCitiesAmount = trafficOtherCitiesAmount;
	}

	public Double getBedAmount() {
		return bedAmount;
	}

	public void setBedAmount(Double bedAmount) {
		this.bedAmount = bedAmount;
	}

	public Double getSubsidyAmount() {
		return subsidyAmount;
	}

	public void setSubsidyAmount(Double subsidyAmount) {
		this.subsidyAmount = subsidyAmount;
	}

	public Double getOtherAmount() {
		return otherAmount;
	}

	public void setOtherAmount(Double otherAmount) {
		this.otherAmount = otherAmount;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * Fuel, toll and parking costs are fields separate from the traffic amounts. Nothing here adds
	 * any of them into amount.
	 */
	public Double getVehicleFuelAmount() {
		return vehicleFuelAmount;
	}

	public void setVehicleFuelAmount(Double vehicleFuelAmount) {
		this.vehicleFuelAmount = vehicleFuelAmount;
	}

	
	public Double getVehicleTollAmount() {
		return vehicleTollAmount;
	}

	public void setVehicleTollAmount(Double vehicleTollAmount) {
		this.vehicleTollAmount = vehicleTollAmount;
	}

	
	public Double getVehicleParkingAmount() {
		return vehicleParkingAmount;
	}

	public void setVehicleParkingAmount(Double vehicleParkingAmount) {
		this.vehicleParkingAmount = vehicleParkingAmount;
	}

	public String getAmountStr() {
		return amountStr;
	}

	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}
	
	/**
	 * Prints every field in declaration order, with unset ones shown as the word null. A field
	 * added later appears only if it is also added to this string.
	 */
	@Override
	public String toString() {
		return "LoanEvectionWorkData [postion=" + postion + ", bizLoanId=" + bizLoanId + ", startDate=" + startDate
				+ ", endDate=" + endDate + ", workInfo=" + workInfo + ", bedAddr=" + bedAddr + ", description="
				+ description + ", seqNo=" + seqNo + ", evectionDays=" + evectionDays + ", startCountryId="
				+ startCountryId + ", startCountryName=" + startCountryName + ", startAreaId=" + startAreaId
				+ ", startAreaName=" + startAreaName + ", endCountryId=" + endCountryId + ", endCountryName="
				+ endCountryName + ", endAreaId=" + endAreaId + ", endAreaName=" + endAreaName + ", vehicleName="
				+ vehicleName + ", trafficTripAmount=" + trafficTripAmount + ", trafficCityAmount=" + trafficCityAmount
				+ ", trafficOtherCitiesAmount=" + trafficOtherCitiesAmount + ", bedAmount=" + bedAmount
				+ ", subsidyAmount=" + subsidyAmount + ", otherAmount=" + otherAmount + ", amount=" + amount
				+ ", vehicleFuelAmount=" + vehicleFuelAmount + ", vehicleTollAmount=" + vehicleTollAmount
				+ ", vehicleParkingAmount=" + vehicleParkingAmount + ", amountStr=" + amountStr + "]";
	}



	
	
}
