/*
 * Serves both as the query for a mobile fault search (phone type, fault type, network type,
 * keyword and page) and as its paged result, whose data holds one object of this same class per
 * fault. currentPage, pageTotal and totalCount describe paging; checkPosition is an int starting
 * at -1 that is carried along as state.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

public class QMSMobileError implements Serializable{
	
    /**
     * Unlike the other model classes, this one sets an explicit serialVersionUID, which stays
     * valid only while the serialized form stays compatible.
     */
    private static final long serialVersionUID = -4745021834619203334L;
    
    private String phoneType;                  //手机型号
    private String faultType;                  //故障类型
    private String faultName;                  //故障名称
    private List<QMSMobileError> data;         //问题
    /**
     * currentPage and pageTotal are boxed Integer, so they are null until set and unboxing them
     * unset throws, while totalCount is a primitive that defaults to 0.
     */
    private Integer currentPage;               //当前页数
    private String networkType;                //网络类型
    private Integer pageTotal;                 //总页数
    private String keyWord;                    //检索关键字
    private long  totalCount;                  //总条数
    /**
     * The default of -1 lies outside every list index from 0 to n-1, so it can never be mistaken
     * for a real position.
     */
    private int checkPosition = -1;

    
	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getFaultType() {
		return faultType;
	}

	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}

	public String getFaultName() {
		return faultName;
	}

	public void setFaultName(String faultName) {
		this.faultName = faultName;
	}
	public List<QMSMobileError> getData() {
		return data;
	}

	public void setData(List<QMSMobileError> data) {
		this.data = data;
	}

	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public Integer getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(Integer pageTotal) {
		this.pageTotal = pageTotal;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}

	public int getCheckPosition() {
		return checkPosition;
	}

	public void setCheckPosition(int checkPosition) {
		this.checkPosition = checkPosition;
	}
	
}
