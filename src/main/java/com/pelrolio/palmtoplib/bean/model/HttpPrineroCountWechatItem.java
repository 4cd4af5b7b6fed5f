/*
 * Carries a payment request: payment method code, calling terminal, organization, session key,
 * user ID and a WeChat payload of any type, all in a Serializable bean.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 
 * 描述：Ehome的微信支付传递对象
 *
 */
public class HttpPrineroCountWechatItem implements Serializable{
	
	private static final long serialVersionUID = 3214813690329181235L;
	/*
	 * 支付方式0,微信支付1，现金支付，2,刷卡支付 ,3支付宝支付
	 */
	private String codeType ;
	
	/**
	 * 调用终端
	 */
	private String callSource;
	
	/**
	 * 机构标识
	 */
	private String orgId  ;
	
	/**
	 * SessionKey
	 */
	private String sessionKey ;
	
	/**
	 * UserId
	 */
	private String userId;
	/**
	 * Untyped payload; serializing this bean fails unless the object stored here is serializable.
	 */
	private Object wechat;
	
	/**
	 * The method code is text, so values such as "0" for WeChat and "3" for Alipay must be
	 * compared with equals; other values are not rejected.
	 */
	public String getCodeType() {
		return codeType;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public String getCallSource() {
		return callSource;
	}
	public void setCallSource(String callSource) {
		this.callSource = callSource;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getSessionKey() {
		return sessionKey;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public Object getWechat() {
		return wechat;
	}
	public void setWechat(Object wechat) {
		this.wechat = wechat;
	}
	
	
	
	
}
