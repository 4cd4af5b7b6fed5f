/*
 * Holds one community as an id and a display name. It has plain getters and setters with no
 * checks, and both fields stay null until set.
 */
package com.caltavel.worknote.data.bean;

/**
 * 小区（项目）信息，由主模块登录后填入 GlobalInit.communityList。
 */
public class CommunityBean {
    private String communityId;
    private String communitynaName;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunitynaName() {
        return communitynaName;
    }

    public void setCommunitynaName(String communitynaName) {
        this.communitynaName = communitynaName;
    }
}
