/* A group system notice as the plugin shows it: group, type, member concerned, text and time. */
package com.yuntongxun.plugin.im.dao.bean;

/**
 * Plain value object with no DAO mapping shown. Every field is set through its setter, and the
 * fields stay null, or 0 for type, until then.
 */
public class RXGroupNotice {
    private String groupId;
    private String groupName;
    /**
     * type is a primitive int, so an unset notice reports 0 rather than null.
     */
    private int type;
    private String member;
    private String nickName;
    private String content;
    /**
     * The creation time is kept as a String exactly as given, not parsed.
     */
    private String dateCreated;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

}
