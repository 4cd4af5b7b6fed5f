/*
 * Serializable result holder for one page of asset-card rows: page and record totals, a file name,
 * a message, a sync flag and a list of ASSETSResultDate rows. It only stores values through
 * getters and setters; toString prints every field, including each row through its own toString.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

public class ASSETSResultMBO  implements Serializable{
	/**
	 * Explicit serialVersionUID keeps the stream class id fixed across edits to this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A plain int, so it reads 0 when never set.
	 */
	private int pageTotal;
	/**
	 * A Long wrapper, unlike pageTotal, so it stays null until set and toString prints null.
	 */
	private Long dataTotal;
	private String fileName;
	private String message;
	private String syncFlag;
	/**
	 * Held by reference: the setter stores the given list and the getter returns that same list,
	 * so later changes to it show up here.
	 */
	private List<ASSETSResultDate> assetCardDatas;
	
	   public int getPageTotal() {
		return pageTotal;
	}
	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getSyncFlag() {
		return syncFlag;
	}
	public void setSyncFlag(String syncFlag) {
		this.syncFlag = syncFlag;
	}
	   public List<ASSETSResultDate> getAssetCardDatas() {
		return assetCardDatas;
	}
		public void setAssetCardDatas(List<ASSETSResultDate> assetCardDatas) {
			this.assetCardDatas = assetCardDatas;
		}
	public Long getDataTotal() {
		return dataTotal;
	}
	public void setDataTotal(Long dataTotal) {
		this.dataTotal = dataTotal;
	}
	@Override
		public String toString() {
			// Concatenating the list calls its toString, which prints each row's fields, so output
			// grows with the row count; a null list prints as null.
			return "ASSETSResultMBO [dataTotal=" + dataTotal + ", pageTotal="
					+ pageTotal + ", fileName=" + fileName + ", message="
					+ message + ", syncFlag=" + syncFlag + ", assetCardDatas="
					+ assetCardDatas + "]";
		}


/**
 * This is a non-static inner class, so each instance needs an enclosing ASSETSResultMBO to be
 * created and keeps a reference to it. It implements Serializable, so Java-serializing a
 * result also serializes the elements of its list.
 */
public class ASSETSResultDate implements Serializable {
	/**
	 * All row fields are strings with no defaults, so unset ones stay null and print as null in
	 * toString.
	 */
	private String assetText;
	private String assetTypeDesc;
	private String empNo;
	private String assetDesc;
	private String assetTypeNo;
	private String assetCardNo;
	private String applyManNo;
	private String assetAddress;
	private String position;
	
	public String getAssetText() {
		return assetText;
	}
	public void setAssetText(String assetText) {
		this.assetText = assetText;
	}
	public String getAssetTypeDesc() {
		return assetTypeDesc;
	}
	public void setAssetTypeDesc(String assetTypeDesc) {
		this.assetTypeDesc = assetTypeDesc;
	}
	public String getEmpNo() {
		return empNo;
	}
	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}
	public String getAssetDesc() {
		return assetDesc;
	}
	public void setAssetDesc(String assetDesc) {
		this.assetDesc = assetDesc;
	}
	public String getAssetTypeNo() {
		return assetTypeNo;
	}
	public void setAssetTypeNo(String assetTypeNo) {
		this.assetTypeNo = assetTypeNo;
	}
	public String getAssetCardNo() {
		return assetCardNo;
	}
	public void setAssetCardNo(String assetCardNo) {
		this.assetCardNo = assetCardNo;
	}
	public String getApplyManNo() {
		return applyManNo;
	}
	public void setApplyManNo(String applyManNo) {
		this.applyManNo = applyManNo;
	}
	public String getAssetAddress() {
		return assetAddress;
	}
	public void setAssetAddress(String assetAddress) {
		this.assetAddress = assetAddress;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	
	@Override
	public String toString() {
		return "ASSETSResultDate [assetText=" + assetText + ", assetTypeDesc="
				+ assetTypeDesc + ", empNo=" + empNo + ", assetDesc="
				+ assetDesc + ", assetTypeNo=" + assetTypeNo
				+ ", assetCardNo=" + assetCardNo + ", applyManNo=" + applyManNo
				+ ", assetAddress=" + assetAddress + ", position=" + position
				+ "]";
	}
}
}
