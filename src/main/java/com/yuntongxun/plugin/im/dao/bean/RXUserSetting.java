/* Per-conversation settings (keyed by the session id in username): sticky top, notifications, burn mode, background. */
package com.yuntongxun.plugin.im.dao.bean;

/**
 * Row of RXUSER_SETTING. username holds the session id the settings belong to, and the getters and
 * setters map one to one onto the columns in RXUserSettingDao.
 */
public class RXUserSetting {
    /**
     * Long, not long, so an entity not yet inserted can have a null id.
     */
    private Long id;
    private String username;
    private boolean stickyTop;
    private boolean newMsgNotification;
    private boolean burnAutoDeleteMode;
    private boolean anonymousMode;
    private String background;
    /**
     * Kept as a String, as given by the caller.
     */
    private String updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean getStickyTop() {
        return stickyTop;
    }

    public void setStickyTop(boolean stickyTop) {
        this.stickyTop = stickyTop;
    }

    public boolean getNewMsgNotification() {
        return newMsgNotification;
    }

    public void setNewMsgNotification(boolean newMsgNotification) {
        this.newMsgNotification = newMsgNotification;
    }

    public boolean getBurnAutoDeleteMode() {
        return burnAutoDeleteMode;
    }

    public void setBurnAutoDeleteMode(boolean burnAutoDeleteMode) {
        this.burnAutoDeleteMode = burnAutoDeleteMode;
    }

    public boolean getAnonymousMode() {
        return anonymousMode;
    }

    public void setAnonymousMode(boolean anonymousMode) {
        this.anonymousMode = anonymousMode;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * New settings have notifications on. stickyTop, burnAutoDeleteMode and anonymousMode start
     * false, and background and updateTime start null.
     */
    public RXUserSetting() {
        newMsgNotification = true;
    }

}
