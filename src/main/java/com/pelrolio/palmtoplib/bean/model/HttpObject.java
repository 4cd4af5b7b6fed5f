/*
 * Wraps one application parameter of any type for Java serialization, which needs that object to
 * be serializable too.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class HttpObject implements Serializable{
	
	private static final long serialVersionUID = 4394813790329181234L;
	/**
	 * 服务对象
	 */
	private Object appParam;
	public Object getAppParam() {
		return appParam;
	}
	public void setAppParam(Object appParam) {
		this.appParam = appParam;
	}
	
	
	
	
}
