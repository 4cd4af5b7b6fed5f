/*
 * Describes one room inside a house application, the element type of HouseApplyObject's room list:
 * project and building, room and business numbers, layout counts, floor, areas, price, use type,
 * state names, and contract party and date. Every value, counts and prices included, is held as a
 * String exactly as received, so no parsing, units or ranges are checked here. Fields have package
 * access, so classes in the same package can read or change them without going through the
 * accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 申请房间信息
 * 类名称 HouseApplyTempData  
 */
public class HouseApplyTempData {
	
	/**
	 * 标识：ID
	 */
	String ID;
	
	/**
	 * 标识：楼栋标识
	 */
	String Buildingid;
	
	/**
	 * 字段：ProjectName
	 * 含义：项目名称
	 */
	String ProjectName;
	
	/**
	 * 字段：Projectid
	 * 含义：项目标识
	 */
	String Projectid;
	
	/**
	 * 字段：BuildingName
	 * 含义：楼栋名称
	 */
	String BuildingName;
	
	/**
	 * 字段：Housenum
	 * 含义：房号
	 */
	String Housenum;
	
	/**
	 * 字段：IsAnonymous
	 * 含义：是否匿名
	 * 格式：0 否 1 是
	 */
	String IsAnonymous;
	
	/**
	 * 字段：InvestmenttypeName
	 * 含义：投资类型
	 */
	String InvestmenttypeName;
	
	/**
	 * 字段：HouseTypeName
	 * 含义：房屋户型
	 */
	String HouseTypeName;

	/**
	 * 字段：SealedstateName
	 * 含义：封存状态
	 */
	String SealedstateName;
	

	/**
	 * 字段：Decoratedtime
	 * 含义：装修时间
	 */
	String Decoratedtime;
	
	/**
	 * 字段：Transactiontime
	 * 含义：交易日期
	 */
	String Transactiontime;
	
	/**
	 * 字段：TotalPrices
	 * 含义：总价
	 */
	String TotalPrices;
	
	/**
	 * 字段：Area
	 * 含义：面积
	 */
	String Area;
	
	/**
	 * 字段：Isdevelopervacancy
	 * 含义：是否开发商自留
	 */
	String Isdevelopervacancy;
	
	/**
	 * 字段：BusinessNum
	 * 含义：商业房号
	 */
	String BusinessNum;
	
	/**
	 * 字段：Bedroomnumber
	 * 含义：卧室个数
	 */
	String Bedroomnumber;
	
	/**
	 * 字段：Sittingroomnumber
	 * 含义：客厅个数
	 */
	String Sittingroomnumber;
	
	/**
	 * 字段：Kitchennumber
	 * 含义：厨房个数
	 */
	String Kitchennumber;
	
	/**
	 * 字段：Toiletnumber
	 * 含义：卫生间个数
	 */
	String Toiletnumber;
	
	/**
	 * 字段：Balconynumber
	 * 含义：阳台个数
	 */
	String Balconynumber;
	
	/**
	 * 字段：Floor
	 * 含义：楼层
	 */
	String Floor;
	
	/**
	 * 字段：FloorArea
	 * 含义：楼层面积
	 */
	String FloorArea;
	
	/**
	 * 字段：UsetypeName
	 * 含义：用途名称
	 */
	String UsetypeName;
	
	/**
	 * 字段：Contractor
	 * 含义：签约人
	 */
	String Contractor;
	
	/**
	 * 字段：ContractDate
	 * 含义：签约日期
	 */
	String ContractDate;
	
	/**
	 * 字段：HouseId
	 * 含义：房屋标识
	 */
	String HouseId;
	
	/**
	 * 字段：order
	 * 含义：序号
	 */
	String order;
	

	/**
	 * The sequence number lives in a lowercase field named order, unlike the capitalized fields.
	 * Because the setter's parameter has the same name, the setter needs this. to tell the field
	 * from the parameter.
	 */
	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	/**
	 * Area and FloorArea are separate values with no link between them in this class. Neither is
	 * parsed, so a caller doing sums must convert both and handle null.
	 */
	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	/**
	 * Room-count fields such as balconies, bedrooms, kitchens, sitting rooms and toilets are
	 * strings, so a count of two comes back as text like "2" and must be parsed before arithmetic.
	 */
	public String getBalconynumber() {
		return Balconynumber;
	}

	public void setBalconynumber(String balconynumber) {
		Balconynumber = balconynumber;
	}

	public String getBedroomnumber() {
		return Bedroomnumber;
	}

	public void setBedroomnumber(String bedroomnumber) {
		Bedroomnumber = bedroomnumber;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public String getBuildingid() {
		return Buildingid;
	}

	public void setBuildingid(String buildingid) {
		Buildingid = buildingid;
	}

	public String getBusinessNum() {
		return BusinessNum;
	}

	public void setBusinessNum(String businessNum) {
		BusinessNum = businessNum;
	}

	public String getContractDate() {
		return ContractDate;
	}

	public void setContractDate(String contractDate) {
		ContractDate = contractDate;
	}

	public String getContractor() {
		return Contractor;
	}

	public void setContractor(String contractor) {
		Contractor = contractor;
	}

	public String getDecoratedtime() {
		return Decoratedtime;
	}

	public void setDecoratedtime(String decoratedtime) {
		Decoratedtime = decoratedtime;
	}

	public String getFloor() {
		return Floor;
	}

	public void setFloor(String floor) {
		Floor = floor;
	}

	public String getFloorArea() {
		return FloorArea;
	}

	public void setFloorArea(String floorArea) {
		FloorArea = floorArea;
	}

	public String getHouseId() {
		return HouseId;
	}

	public void setHouseId(String houseId) {
		HouseId = houseId;
	}

	public String getHouseTypeName() {
		return HouseTypeName;
	}

	public void setHouseTypeName(String houseTypeName) {
		HouseTypeName = houseTypeName;
	}

	/**
	 * Housenum and BusinessNum are independent fields; either may be null, and this class does not
	 * choose between them.
	 */
	public String getHousenum() {
		return Housenum;
	}

	public void setHousenum(String housenum) {
		Housenum = housenum;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getInvestmenttypeName() {
		return InvestmenttypeName;
	}

	public void setInvestmenttypeName(String investmenttypeName) {
		InvestmenttypeName = investmenttypeName;
	}

	/**
	 * Returns the raw flag text. Per the field's note, "1" means anonymous and "0" means not, so a
	 * test reads "1".equals(getIsAnonymous()), and null counts as neither.
	 */
	public String getIsAnonymous() {
		return IsAnonymous;
	}

	public void setIsAnonymous(String isAnonymous) {
		IsAnonymous = isAnonymous;
	}

	/**
	 * Returned as text with no format given on the field; this class does not turn it into a
	 * boolean.
	 */
	public String getIsdevelopervacancy() {
		return Isdevelopervacancy;
	}

	public void setIsdevelopervacancy(String isdevelopervacancy) {
		Isdevelopervacancy = isdevelopervacancy;
	}

	public String getKitchennumber() {
		return Kitchennumber;
	}

	public void setKitchennumber(String kitchennumber) {
		Kitchennumber = kitchennumber;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public String getProjectid() {
		return Projectid;
	}

	public void setProjectid(String projectid) {
		Projectid = projectid;
	}

	public String getSealedstateName() {
		return SealedstateName;
	}

	public void setSealedstateName(String sealedstateName) {
		SealedstateName = sealedstateName;
	}

	public String getSittingroomnumber() {
		return Sittingroomnumber;
	}

	public void setSittingroomnumber(String sittingroomnumber) {
		Sittingroomnumber = sittingroomnumber;
	}

	public String getToiletnumber() {
		return Toiletnumber;
	}

	public void setToiletnumber(String toiletnumber) {
		Toiletnumber = toiletnumber;
	}

	/**
	 * The total price stays text. Parsing it with new BigDecimal keeps exact decimal digits,
	 * whereas Double.parseDouble may round, and both throw NumberFormatException on non-numeric
	 * text.
	 */
	public String getTotalPrices() {
		return TotalPrices;
	}

	public void setTotalPrices(String totalPrices) {
		TotalPrices = totalPrices;
	}

	public String getTransactiontime() {
		return Transactiontime;
	}

	public void setTransactiontime(String transactiontime) {
		Transactiontime = transactiontime;
	}

	public String getUsetypeName() {
		return UsetypeName;
	}

	public void setUsetypeName(String usetypeName) {
		UsetypeName = usetypeName;
	}
	
	
}
