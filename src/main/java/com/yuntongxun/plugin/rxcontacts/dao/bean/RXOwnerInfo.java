/* An owner (resident) the staff chats with: profile from the owner-info service plus chat state (ownerflag, queue, OS unity account). */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

/**
 * Plain bean stored through RXOwnerInfoDao, whose property names match these field names. The
 * setters only assign, with no checks or conversion.
 */
public class RXOwnerInfo {
    /**
     * Boxed so it can be null; RXOwnerInfoDao maps it to the _id primary-key column.
     */
    private Long id;
    private String account;
    private String mobilenum;
    private String username;
    private String sex;
    private String nation;
    private String addr;
    private String brithday;
    private String photourl;
    private String ownerflag;
    private String osUnityAccount;
    /**
     * A primitive int, so it reads 0 when never set and cannot be null, although RXOwnerInfoDao
     * declares the column as Integer.
     */
    private int queueType;
    /**
     * This string is listed as a RXOwnerInfoDao column, LABEL_ID_STRS.
     */
    private String labelIdStrs;
    /**
     * RXOwnerInfoDao has no property for this list.
     */
    private java.util.List<String> labelIds;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobilenum() {
        return mobilenum;
    }

    public void setMobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getOwnerflag() {
        return ownerflag;
    }

    public void setOwnerflag(String ownerflag) {
        this.ownerflag = ownerflag;
    }

    public String getOsUnityAccount() {
        return osUnityAccount;
    }

    public void setOsUnityAccount(String osUnityAccount) {
        this.osUnityAccount = osUnityAccount;
    }

    public int getQueueType() {
        return queueType;
    }

    public void setQueueType(int queueType) {
        this.queueType = queueType;
    }

    public String getLabelIdStrs() {
        return labelIdStrs;
    }

    /**
     * Sets only the string; labelIds is not touched.
     */
    public void setLabelIdStrs(String labelIdStrs) {
        this.labelIdStrs = labelIdStrs;
    }

    public java.util.List<String> getLabelIds() {
        return labelIds;
    }

    /**
     * Sets only the list; labelIdStrs is not rebuilt from it.
     */
    public void setLabelIds(java.util.List<String> labelIds) {
        this.labelIds = labelIds;
    }

}
