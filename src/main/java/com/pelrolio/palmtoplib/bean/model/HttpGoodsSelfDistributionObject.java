/*
 * Carries self-pickup delivery details as four independent strings (date, responsible person's
 * name and phone, and time) with no format checks.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class HttpGoodsSelfDistributionObject implements Serializable{
	
	private static final long serialVersionUID = 3295813756327180234L;
	/**
	 * 配送时间 yyyy-MM-dd  上门自提日期
	 */
	private String deliveryDate;
	/**
	 * Nothing here enforces the yyyy-MM-dd form named on the field; any text or null is returned
	 * as stored.
	 */
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	/**
	 * 配送负责人
	 */
	private String deliveryPersonName;
	public String getDeliveryPersonName() {
		return deliveryPersonName;
	}
	public void setDeliveryPersonName(String deliveryPersonName) {
		this.deliveryPersonName = deliveryPersonName;
	}
	/**
	 * 配送负责人电话
	 */
	private String deliveryPersonTel  ;
	public String getDeliveryPersonTel() {
		return deliveryPersonTel;
	}
	public void setDeliveryPersonTel(String deliveryPersonTel) {
		this.deliveryPersonTel = deliveryPersonTel;
	}
	/**
	 * 配送时间
	 */
	private String deliveryTime  ;
	/**
	 * Kept apart from deliveryDate; the two are never combined here.
	 */
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	
	
}
