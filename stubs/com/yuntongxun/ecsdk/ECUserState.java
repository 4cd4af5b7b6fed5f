/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

public class ECUserState {
    private final String userId;
    private final boolean online;

    public ECUserState(String userId, boolean online) {
        this.userId = userId;
        this.online = online;
    }

    public String getUserId() { return userId; }
    public boolean isOnline() { return online; }
    public int getDeviceType() { return 1; }
    public int getNetworkType() { return 1; }
}
