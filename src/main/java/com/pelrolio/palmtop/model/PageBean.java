/*
 * Pairs a message string with a long sendId, with plain accessors and a toString that prints, for
 * example, PageBean [msg=hi, sendId=5].
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class PageBean implements Serializable {

	private static final long serialVersionUID = -4546238650258902145L;

	private String msg;

	private long sendId;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public long getSendId() {
		return sendId;
	}

	public void setSendId(long sendId) {
		this.sendId = sendId;
	}

	@Override
	public String toString() {
		return "PageBean [msg=" + msg + ", sendId=" + sendId + "]";
	}

	/**
	 * Static, so it returns the class constant without needing an instance and is not an instance
	 * property.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
