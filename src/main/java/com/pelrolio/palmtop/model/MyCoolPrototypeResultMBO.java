/*
 * Carries a sample-return query result, per the class comment, in two shapes. One is a flat
 * results list of ResultsEntity rows. The other is a mainList of MainListEntity groups; each group
 * has BILLNO, REASONORDAY, TYPENAME and QUANTITY and its own list of ResultsEntity rows. The
 * status values total, rsCode, isExeception and hasTotal are all strings, so nothing here parses
 * counts or ties total to any list size. Every member is a plain accessor, and fields never set
 * stay null.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

/**
 * 个人-样品归还 进行时
 *
 */
public class MyCoolPrototypeResultMBO implements Serializable {

	/**
	 * Explicit serial version; serialized copies stay readable only while this value is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, e.g. "12" rather than 12, so callers must parse it themselves and handle null
	 * or non-numeric values.
	 */
	private String total;
	private String rsCode;
	private String isExeception;
	private List<MainListEntity> mainList;
	/**
	 * Same element type as each MainListEntity's list, so one row class serves both the flat and
	 * the grouped view.
	 */
	private List<ResultsEntity> results;
	private String hasTotal;

	public void setTotal(String total) {
		this.total = total;
	}

	public void setRsCode(String rsCode) {
		this.rsCode = rsCode;
	}

	public void setIsExeception(String isExeception) {
		this.isExeception = isExeception;
	}

	public void setMainList(List<MainListEntity> mainList) {
		this.mainList = mainList;
	}

	public void setResults(List<ResultsEntity> results) {
		this.results = results;
	}

	public void setHasTotal(String hasTotal) {
		this.hasTotal = hasTotal;
	}

	public String getTotal() {
		return total;
	}

	public String getRsCode() {
		return rsCode;
	}

	public String getIsExeception() {
		return isExeception;
	}

	public List<MainListEntity> getMainList() {
		return mainList;
	}

	public List<ResultsEntity> getResults() {
		return results;
	}

	public String getHasTotal() {
		return hasTotal;
	}

	@Override
	public String toString() {
		// Prints the nested lists through their entries' toString, so one call emits every group
		// and every row inside it.
		return "MyCoolPrototypeResultMBO{" +
				"total='" + total + '\'' +
				", rsCode='" + rsCode + '\'' +
				", isExeception='" + isExeception + '\'' +
				", mainList=" + mainList +
				", results=" + results +
				", hasTotal='" + hasTotal + '\'' +
				'}';
	}

	/**
	 * JavaBeans introspection keeps a name unchanged when its first two letters are capitals, so
	 * getBILLNO maps to property BILLNO, not bILLNO, matching the field.
	 */
	public static class MainListEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String BILLNO;
		private String REASONORDAY;
		private String TYPENAME;
		/**
		 * Rows for this group. ResultsEntity also has its own BILLNO, REASONORDAY, TYPENAME and
		 * QUANTITY, and no code here keeps those values in step with the group's.
		 */
		private List<ResultsEntity> list;
		private String QUANTITY;

		/**
		 * Returns the stored list itself, so adding to it changes this entity.
		 */
		public List<ResultsEntity> getList() {
			return list;
		}

		public void setList(List<ResultsEntity> list) {
			this.list = list;
		}

		public void setBILLNO(String BILLNO) {
			this.BILLNO = BILLNO;
		}

		public void setREASONORDAY(String REASONORDAY) {
			this.REASONORDAY = REASONORDAY;
		}

		public void setTYPENAME(String TYPENAME) {
			this.TYPENAME = TYPENAME;
		}

		public void setQUANTITY(String QUANTITY) {
			this.QUANTITY = QUANTITY;
		}

		public String getBILLNO() {
			return BILLNO;
		}

		public String getREASONORDAY() {
			return REASONORDAY;
		}

		public String getTYPENAME() {
			return TYPENAME;
		}

		public String getQUANTITY() {
			return QUANTITY;
		}

		@Override
		public String toString() {
			return "MainListEntity{" +
					"BILLNO='" + BILLNO + '\'' +
					", REASONORDAY='" + REASONORDAY + '\'' +
					", TYPENAME='" + TYPENAME + '\'' +
					", list=" + list +
					", QUANTITY='" + QUANTITY + '\'' +
					'}';
		}
	}

	/**
	 * Row type with the group's four fields plus PRODUCTMODEL, EMPNO and MATERIELCODE. Every value
	 * is a string, QUANTITY included, so any numeric check is left to the caller.
	 */
	public static class ResultsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String PRODUCTMODEL;
		private String BILLNO;
		private String REASONORDAY;
		private String TYPENAME;
		private String QUANTITY;
		private String EMPNO;
		private String MATERIELCODE;

		public void setPRODUCTMODEL(String PRODUCTMODEL) {
			this.PRODUCTMODEL = PRODUCTMODEL;
		}

		public void setBILLNO(String BILLNO) {
			this.BILLNO = BILLNO;
		}

		public void setREASONORDAY(String REASONORDAY) {
			this.REASONORDAY = REASONORDAY;
		}

		public void setTYPENAME(String TYPENAME) {
			this.TYPENAME = TYPENAME;
		}

		public void setQUANTITY(String QUANTITY) {
			this.QUANTITY = QUANTITY;
		}

		public void setEMPNO(String EMPNO) {
			this.EMPNO = EMPNO;
		}

		public void setMATERIELCODE(String MATERIELCODE) {
			this.MATERIELCODE = MATERIELCODE;
		}

		public String getPRODUCTMODEL() {
			return PRODUCTMODEL;
		}

		public String getBILLNO() {
			return BILLNO;
		}

		public String getREASONORDAY() {
			return REASONORDAY;
		}

		public String getTYPENAME() {
			return TYPENAME;
		}

		public String getQUANTITY() {
			return QUANTITY;
		}

		public String getEMPNO() {
			return EMPNO;
		}

		public String getMATERIELCODE() {
			return MATERIELCODE;
		}

		@Override
		public String toString() {
			// Quotes every field, so an unset one prints as PRODUCTMODEL='null' while an empty
			// value prints as PRODUCTMODEL=''.
			return "ResultsEntity{" +
					"PRODUCTMODEL='" + PRODUCTMODEL + '\'' +
					", BILLNO='" + BILLNO + '\'' +
					", REASONORDAY='" + REASONORDAY + '\'' +
					", TYPENAME='" + TYPENAME + '\'' +
					", QUANTITY='" + QUANTITY + '\'' +
					", EMPNO='" + EMPNO + '\'' +
					", MATERIELCODE='" + MATERIELCODE + '\'' +
					'}';
		}
	}
}
