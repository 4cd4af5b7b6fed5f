/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk.im.group;

public class ECDismissGroupMsg extends ECGroupNoticeMessage {
    private String admin;

    public ECDismissGroupMsg() {
        super(ECGroupMessageType.DISMISS);
    }

    public String getAdmin() { return admin; }
    public void setAdmin(String admin) { this.admin = admin; }
}
