/* One entry of the chat footer's attachment panel: its label and icon. */
package com.yuntongxun.plugin.im.ui.chatting;

public class Capability {

    private final String capability;
    private final int resId;
    private int id;

    public Capability(String capability, int resId) {
        this.capability = capability;
        this.resId = resId;
    }

    public String getCapability() {
        return capability;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }
}
