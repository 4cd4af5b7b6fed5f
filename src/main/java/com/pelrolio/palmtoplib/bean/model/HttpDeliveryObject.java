/*
 * Wraps one delivery parameter of any type. Java serialization of the wrapper fails with
 * NotSerializableException unless that object is itself serializable.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class HttpDeliveryObject implements Serializable{
	
	private static final long serialVersionUID = 4111233790329181234L;
	/**
	 * 配送参数
	 */
	private Object deliveryParam;
	public Object getDeliveryParam() {
		return deliveryParam;
	}
	public void setDeliveryParam(Object deliveryParam) {
		this.deliveryParam = deliveryParam;
	}
	
	
	
	
}
