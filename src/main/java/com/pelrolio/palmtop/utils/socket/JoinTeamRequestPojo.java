/*
 * Holds a join-group request and converts it both ways. The first static method writes the three
 * fields into a zero-filled 124-byte body and wraps it with the given header through
 * ParseTxtFromFile.pack. The second reads a body without its header back into a new object. Both
 * methods use the offsets given in the class comment.
 */
package com.pelrolio.palmtop.utils.socket;

/**
 * 申请加群（命令 513）
 * 包体布局（偏移:长度）：uiGroupID 0:4，szName 4:20，szReason 24:100
 */
public class JoinTeamRequestPojo {

    /**
     * 4 + 20 + 100 bytes, the sum of the three field widths.
     */
    public static final int LENGTH = 124;

    private Integer uiGroupID;
    private String szName;
    private String szReason;

    public static byte[] getJoinTeamRequestPojo(HeadPojo head, JoinTeamRequestPojo pojo) {
        byte[] body = new byte[LENGTH];
        // The id is unboxed here, so uiGroupID must be set before packing. A null name or reason
        // leaves its zero-filled bytes untouched.
        System.arraycopy(ParseTxtFromFile.toLH(pojo.uiGroupID), 0, body, 0, 4);
        ParseTxtFromFile.putString(body, 4, 20, pojo.szName);
        ParseTxtFromFile.putString(body, 24, 100, pojo.szReason);
        return ParseTxtFromFile.pack(head, body);
    }

    /** 解析不含包头的包体（长度至少 LENGTH） */
    public static JoinTeamRequestPojo getJoinTeamRequestPojo(byte[] body) {
        JoinTeamRequestPojo pojo = new JoinTeamRequestPojo();
        pojo.uiGroupID = ParseTxtFromFile.readInt(body, 0);
        pojo.szName = ParseTxtFromFile.lBytesToString(body, 4, 20, "UTF-8");
        pojo.szReason = ParseTxtFromFile.lBytesToString(body, 24, 100, "UTF-8");
        return pojo;
    }

    public Integer getUiGroupID() {
        return uiGroupID;
    }

    public void setUiGroupID(Integer uiGroupID) {
        this.uiGroupID = uiGroupID;
    }

    public String getSzName() {
        return szName;
    }

    public void setSzName(String szName) {
        this.szName = szName;
    }

    public String getSzReason() {
        return szReason;
    }

    public void setSzReason(String szReason) {
        this.szReason = szReason;
    }

    @Override
    public String toString() {
        return "JoinTeamRequestPojo{" + "uiGroupID=" + uiGroupID + ", " + "szName=" + szName + ", " + "szReason=" + szReason + "}";
    }
}
