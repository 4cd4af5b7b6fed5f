/*
 * Holds one record made of a business id, an ID and an int status; status reads as 0 until set,
 * while both strings start as null.
 */
package com.pelrolio.palmtoplib.bean.model;

public class ORcodeObject {
	private String BusinessId;
	private String ID;
	private int status;


	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String businessId) {
		BusinessId = businessId;
	}
	
	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
