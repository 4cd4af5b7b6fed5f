/* Head of the IM server's replies: status code ("000000" is success) and message. */
package com.yuntongxun.plugin.rxcontacts.net.model.base;

public class ResponseHead {
    public static final String SUCCESS_CODE = "000000";
    private String statusCode;
    private String statusMsg;

    public String getStatusCode() { return statusCode; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
    public String getStatusMsg() { return statusMsg; }
    public void setStatusMsg(String statusMsg) { this.statusMsg = statusMsg; }
}
