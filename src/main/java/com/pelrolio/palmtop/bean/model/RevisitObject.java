/*
 * Stores a repair revisit result as a Realm model: customer comment and grade, whether service was
 * on time and polite, and the revisit time and type, all as strings read and written through plain
 * accessors.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;

public class RevisitObject extends RealmObject{
	
	/**
	 * No field is marked as primary key, so Realm does not merge or reject duplicate revisits.
	 */
	String CustomerComment;
	String CustomerGrade;
	String IsOnTime;
	String IsPolite;
	String RevisitTime;
	String RevisitType;
	public String getCustomerComment() {
		return CustomerComment;
	}
	public void setCustomerComment(String customerComment) {
		CustomerComment = customerComment;
	}
	public String getCustomerGrade() {
		return CustomerGrade;
	}
	public void setCustomerGrade(String customerGrade) {
		CustomerGrade = customerGrade;
	}
	public String getIsOnTime() {
		return IsOnTime;
	}
	public void setIsOnTime(String isOnTime) {
		IsOnTime = isOnTime;
	}
	public String getIsPolite() {
		return IsPolite;
	}
	public void setIsPolite(String isPolite) {
		IsPolite = isPolite;
	}
	public String getRevisitTime() {
		return RevisitTime;
	}
	public void setRevisitTime(String revisitTime) {
		RevisitTime = revisitTime;
	}
	public String getRevisitType() {
		return RevisitType;
	}
	public void setRevisitType(String revisitType) {
		RevisitType = revisitType;
	}
}
