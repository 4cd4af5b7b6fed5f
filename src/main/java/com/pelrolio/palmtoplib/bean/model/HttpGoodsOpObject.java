/*
 * Holds a product order operation parameter of any type in a Serializable wrapper; serializing the
 * wrapper requires that object to be serializable too.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

public class HttpGoodsOpObject  implements Serializable{
	
	private static final long serialVersionUID = 4395813790329181234L;
	/**
	 * 物品列表
	 */
	private Object productOrderOpParam;
	public Object getProductOrderOpParam() {
		return productOrderOpParam;
	}
	public void setProductOrderOpParam(Object productOrderOpParam) {
		this.productOrderOpParam = productOrderOpParam;
	}
	
	
	
	
}
