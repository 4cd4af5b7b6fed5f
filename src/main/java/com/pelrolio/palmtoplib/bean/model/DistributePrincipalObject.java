/*
 * Holds a user ID and user name pair with plain accessors. With no JSON annotations, any JSON
 * mapping uses the default getter-derived names.
 */
package com.pelrolio.palmtoplib.bean.model;

public class DistributePrincipalObject {

	private String UserID;
	private String UserName;

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
