/*
 * Holds one candidate user's ID, nick name, role name and user name. The fields are
 * package-private, so code in the same package can read or set them without the accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

public class PlanShiftUserObject {
	String ID;
	String NickName;
	String RoleName;
	String UserName;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
