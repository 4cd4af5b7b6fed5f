/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

public class ECMcmCmdMessage {
    private int event;
    private String data;
    private String osUnityAccount;
    private int queueType;
    private String userAccount;

    public int getEvent() { return event; }
    public String getData() { return data; }
    public String getOsUnityAccount() { return osUnityAccount; }
    public int getQueueType() { return queueType; }
    public String getUserAccount() { return userAccount; }
}
