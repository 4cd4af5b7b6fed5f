/* Body asking the agent server for a page of chat history before lastMsgTime. */
package com.yuntongxun.plugin.login.retrofit.model;

/**
 * Set once through the constructor and sent as is by getAgentHistoryMessage. Gson writes all six
 * fields under their names, with the two ints as JSON numbers.
 */
public class CRequestIMInfo {
    private String customerService;
    private String svcSessionId;
    private String msgId;
    private String lastMsgTime;
    private int pageSize;
    private int refreshField;

    public CRequestIMInfo(String customerService, String svcSessionId, String msgId, String lastMsgTime, int pageSize, int refreshField) {
        this.customerService = customerService;
        this.svcSessionId = svcSessionId;
        this.msgId = msgId;
        this.lastMsgTime = lastMsgTime;
        this.pageSize = pageSize;
        this.refreshField = refreshField;
    }

}
