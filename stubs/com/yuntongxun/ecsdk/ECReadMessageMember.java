/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

public class ECReadMessageMember {
    private final String account;

    public ECReadMessageMember(String account) {
        this.account = account;
    }

    public String getAccount() { return account; }
}
