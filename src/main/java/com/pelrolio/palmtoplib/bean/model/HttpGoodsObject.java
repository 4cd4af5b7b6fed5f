/*
 * Holds a product order parameter of any type in a BaseObject subclass that declares its own
 * serialVersionUID; the parameter is stored and returned as given.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.prinero.life.lib.base.BaseObject;

public class HttpGoodsObject  extends BaseObject{
	
	private static final long serialVersionUID = 4295813790329181234L;
	/**
	 * 物品列表
	 */
	private Object productOrderParam;
	public Object getProductOrderParam() {
		return productOrderParam;
	}
	public void setProductOrderParam(Object productOrderParam) {
		this.productOrderParam = productOrderParam;
	}
	
	
	
	
}
