/*
 * Serializable, so it can be put into an Intent or Bundle. selected is not a constructor argument
 * and starts as false.
 */
package com.caltavel.worknote.data.bean;

import java.io.Serializable;

/**
 * 白名单中的一名员工；selected 只在增删页面本地勾选时使用。
 */
public class WhitePersonInfo implements Serializable {
    private String employerId;
    private String name;
    private String headUrl;
    /**
     * Stored by the constructor but exposed by no getter in this class.
     */
    private String whiteId;
    private boolean selected;

    public WhitePersonInfo(String employerId, String name, String headUrl, String whiteId) {
        this.employerId = employerId;
        this.name = name;
        this.headUrl = headUrl;
        this.whiteId = whiteId;
    }

    public String getEmployerId() {
        return employerId;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
