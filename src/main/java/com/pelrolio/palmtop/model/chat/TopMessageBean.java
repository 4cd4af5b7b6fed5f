package com.pelrolio.palmtop.model.chat;

/** A message shown at the top of the message list: source name, short text and status type. */
public class TopMessageBean {
	private String informationName;
	private String describe;
	private String statusType;

	public String getInformationName() {
		return informationName;
	}

	public String getDescribe() {
		return describe;
	}

	public String getStatusType() {
		return statusType;
	}
}
