/*
 * Wraps an arbitrary search object with an int type tag, so readers must check objType before
 * casting searchObj; sign and isHaveMoveItem are int flags that both default to 0.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**搜索条件抽象数据类
 *
 */
public class Search implements Serializable{
	
	private static final long serialVersionUID = -4546238650258902145L;
	private Object searchObj;//  具体搜索类对象
	private int objType;// 搜索对象类型
	private int sign=0;// 查询前 查询后标识  0 普通查询  1 查询前标识  2 查询后
	private int isHaveMoveItem = 0; // 是否有颜色变化字段 1 为有 0为没有

	public int getIsHaveMoveItem() {
		return isHaveMoveItem;
	}
	public void setIsHaveMoveItem(int isHaveMoveItem) {
		this.isHaveMoveItem = isHaveMoveItem;
	}

	public Object getSearchObj() {
		return searchObj;
	}
	public void setSearchObj(Object searchObj) {
		this.searchObj = searchObj;
	}
	public int getObjType() {
		return objType;
	}
	public void setObjType(int objType) {
		this.objType = objType;
	}
	public int getSign() {
		return sign;
	}
	/**
	 * Accepts any int; nothing limits sign to the three values listed on the field.
	 */
	public void setSign(int sign) {
		this.sign = sign;
	}
}
