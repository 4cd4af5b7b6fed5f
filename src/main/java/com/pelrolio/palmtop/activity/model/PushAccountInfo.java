/*
 * Holds the six strings of one push registration with plain getters and setters and no checks; any
 * field not set stays null.
 */
package com.pelrolio.palmtop.activity.model;

/** The push channel this device registered (Baidu push bind result). */
public class PushAccountInfo {
	/**
	 * userId and channelId are the push service's own ids for this device, separate from the app's
	 * login user id.
	 */
	private String model, deviceType, os, requestId, userId, channelId;

	public String getModel() { return model; }
	public void setModel(String model) { this.model = model; }
	public String getDeviceType() { return deviceType; }
	public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
	public String getOs() { return os; }
	public void setOs(String os) { this.os = os; }
	public String getRequestId() { return requestId; }
	public void setRequestId(String requestId) { this.requestId = requestId; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getChannelId() { return channelId; }
	public void setChannelId(String channelId) { this.channelId = channelId; }
}
