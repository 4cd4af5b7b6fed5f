/*
 * Holds one set of string fields about a message and its status. Every value is a String, so
 * lengths, sizes and dates stay unparsed text. Only the status message and the status code can be
 * read or written through methods.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class CResponseIMInfo {
    /**
     * Apart from statusMsg and statusCode, no field from here down has an accessor in this class.
     * They can only be filled or read by reflection.
     */
    private String msgCompressLen;
    private String unityAccount;
    private String resultCode;
    private String statusCode;
    private String msgFileName;
    private String msgSender;
    private String ccsType;
    private String appIdSender;
    private String msgFileUrl;
    private String channel;
    private String sessionId;
    private String updateTime;
    private String localFileName;
    private String msgContent;
    private String msgId;
    private String dateCreated;
    private String msgType;
    private String appIdReceiver;
    private String msgLen;
    private String blackWord;
    private String expired;
    private String status;
    private String agentId;
    private String statusMsg;
    private String deviceType;
    private String msgFileSize;
    private String msgDomainFlag;
    private String deviceNo;
    private String skillGroupId;
    private String msgDomain;
    private String version;
    private String msgReceiver;
    private String eventType;

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
