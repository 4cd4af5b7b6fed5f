package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 
 * 描述：收款记录查询传递对象
 *
 */
public class HttpPrineroRecord implements Serializable{
	
	/**
	 * Fixed so that serialized forms stay readable after edits to the class.
	 */
	private static final long serialVersionUID = 1144813790300181235L;
	/**
	 * 收款员
	 */
	private String Cashier;
	/**
	 * 机构ID
	 */
	private String OrganizationId;
	/**
	 * 页码
	 */
	private String PageIndex;
	/**
	 * 每页数量
	 */
	private String PageSize ;

	/**
	 * 订单编号
	 */
	private String ReceiptCode ;
	 
	/**
	 * @return the cashier
	 */
	public String getCashier() {
		return Cashier;
	}

	/**
	 * @param cashier the cashier to set
	 */
	public void setCashier(String cashier) {
		Cashier = cashier;
	}

	/**
	 * @return the organizationId
	 */
	public String getOrganizationId() {
		return OrganizationId;
	}

	/**
	 * @param organizationId the organizationId to set
	 */
	public void setOrganizationId(String organizationId) {
		OrganizationId = organizationId;
	}

	/**
	 * @return the receiptCode
	 */
	public String getReceiptCode() {
		return ReceiptCode;
	}

	/**
	 * @param receiptCode the receiptCode to set
	 */
	public void setReceiptCode(String receiptCode) {
		ReceiptCode = receiptCode;
	}

	/**
	 * @return the pageIndex
	 */
	public String getPageIndex() {
		// PageIndex and PageSize are Strings. This class applies no numeric parsing or range
		// check, so zero, negative or empty values pass through as given.
		return PageIndex;
	}

	/**
	 * @param pageIndex the pageIndex to set
	 */
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}

	/**
	 * @return the pageSize
	 */
	public String getPageSize() {
		return PageSize;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}

	
}
