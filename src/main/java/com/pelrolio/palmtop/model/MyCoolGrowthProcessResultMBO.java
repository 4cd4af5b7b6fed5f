/*
 * Wraps a growth-history response: a MESSAGE string, a TYPE string and a DATA list of DATAEntity
 * rows. Each row holds one employee's position, employee number, remark, department, name,
 * category and transaction date as strings. The getter returns the stored list object itself, and
 * DATA stays null until setDATA is called. toString prints the wrapper and, through the list, each
 * row.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的酷成长历程解析实体	
 */
public class MyCoolGrowthProcessResultMBO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Upper-case field names are used as they stand; each getter and setter pairs with its field
	 * one to one.
	 */
	private String MESSAGE;
	
	private List<DATAEntity> DATA;
	
	private String TYPE;

	public void setMESSAGE(String MESSAGE) {
		this.MESSAGE = MESSAGE;
	}

	public void setDATA(List<DATAEntity> DATA) {
		this.DATA = DATA;
	}

	public void setTYPE(String TYPE) {
		this.TYPE = TYPE;
	}

	public String getMESSAGE() {
		return MESSAGE;
	}

	public List<DATAEntity> getDATA() {
		return DATA;
	}

	public String getTYPE() {
		return TYPE;
	}	
	
	/**
	 * Static nested and Serializable, so the DATA list can be serialized with its wrapper.
	 * transactionDate is kept as a raw string, with no date parsing here.
	 */
	public static class DATAEntity implements Serializable {
		
		private String position;//職務
		
		private String empno;//工號
		
		private String remark;//备注
		
		private String department;//部门
		
		private String name;//名字
		
		private String type;//类别
		
		private String transactionDate;//日期

		public void setPosition(String position) {
			this.position = position;
		}

		public void setEmpno(String empno) {
			this.empno = empno;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setDepartment(String department) {
			this.department = department;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setTransactionDate(String transactionDate) {
			this.transactionDate = transactionDate;
		}

		public String getPosition() {
			return position;
		}

		public String getEmpno() {
			return empno;
		}

		public String getRemark() {
			return remark;
		}

		public String getDepartment() {
			return department;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getTransactionDate() {
			return transactionDate;
		}

		@Override
		public String toString() {
			// Prints all seven row fields in declaration order; nulls appear as 'null' inside the
			// quotes.
			return "DATAEntity{" +
					"position='" + position + '\'' +
					", empno='" + empno + '\'' +
					", remark='" + remark + '\'' +
					", department='" + department + '\'' +
					", name='" + name + '\'' +
					", type='" + type + '\'' +
					", transactionDate='" + transactionDate + '\'' +
					'}';
		}
	}

	@Override
	public String toString() {
		// DATA prints through List.toString and DATAEntity.toString, and prints as "null" if never
		// set.
		return "MyCoolGrowthProcessResultMBO{" +
				"MESSAGE='" + MESSAGE + '\'' +
				", DATA=" + DATA +
				", TYPE='" + TYPE + '\'' +
				'}';
	}
}
