/*
 * Bundles the payload for handling a repair order: the attachments, the order details and the
 * requesting user's info, with plain accessors and no logic.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class DistributeDealParam {
	/**
	 * 附件
	 */
	private ArrayList<AttachFile> attachFiles;

	/**
	 * 修理单信息
	 */
	private DistributeOrderInfo distributeorderInfo;
	/**
	 * 用户信息
	 */
	private UserIdObject requestInfo;

	public UserIdObject getRequestInfo() {
		return requestInfo;
	}

	public void setRequestInfo(UserIdObject requestInfo) {
		this.requestInfo = requestInfo;
	}

	public DistributeOrderInfo getDistributeorderInfo() {
		return distributeorderInfo;
	}

	public void setDistributeorderInfo(DistributeOrderInfo distributeorderInfo) {
		this.distributeorderInfo = distributeorderInfo;
	}

	/**
	 * Returns the stored list reference itself, so changes the caller makes to it also change this
	 * object.
	 */
	public ArrayList<AttachFile> getAttachFiles() {
		return attachFiles;
	}

	public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
		this.attachFiles = attachFiles;
	}

}
