/*
 * Holds one entry of the chat keyboard's extra panel: a drawable id for the icon and the label
 * shown under it, both fixed at construction.
 */
package com.pelrolio.palmtop.emoji.commom.data;

/**
 * 聊天键盘“+”面板中的一项：图标资源与名称。
 */
public class AppBean {
    private int icon;
    private String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
