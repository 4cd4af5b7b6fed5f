/*
 * Carries the group owner's answer to a join request and converts it between object and wire form.
 * The builder fills a zeroed 133-byte body at the documented offsets, and ParseTxtFromFile.pack
 * puts the header in front of it. The parser reads a body without its header back into a new
 * object. Integers are stored little-endian, and strings are fixed-width UTF-8 fields that end at
 * the first zero byte.
 */
package com.pelrolio.palmtop.utils.socket;

/**
 * 群主对加群申请的答复（命令 517），chRsp 1 为拒绝；末尾 4 字节保留
 * 包体布局（偏移:长度）：uiGroupID 0:4，uiMasterId 4:4，szMasterName 8:20，szTeamName 28:100，chRsp 128:1
 */
public class JoinTeamResponsePojo {

    /**
     * 4+4+20+100+1 makes 129; the last 4 bytes, offsets 129 to 132, are never written and stay
     * zero.
     */
    public static final int LENGTH = 133;

    private int uiGroupID;
    private int uiMasterId;
    private String szMasterName;
    private String szTeamName;
    private byte chRsp;

    public static byte[] getJoinTeamResponsePojo(HeadPojo head, JoinTeamResponsePojo pojo) {
        byte[] body = new byte[LENGTH];
        System.arraycopy(ParseTxtFromFile.toLH(pojo.uiGroupID), 0, body, 0, 4);
        System.arraycopy(ParseTxtFromFile.toLH(pojo.uiMasterId), 0, body, 4, 4);
        ParseTxtFromFile.putString(body, 8, 20, pojo.szMasterName);
        ParseTxtFromFile.putString(body, 28, 100, pojo.szTeamName);
        // chRsp is copied as a raw byte at offset 128, right after the 100-byte team name that
        // starts at 28.
        body[128] = pojo.chRsp;
        return ParseTxtFromFile.pack(head, body);
    }

    /** 解析不含包头的包体（长度至少 LENGTH） */
    public static JoinTeamResponsePojo getJoinTeamResponsePojo(byte[] body) {
        JoinTeamResponsePojo pojo = new JoinTeamResponsePojo();
        // The parser reads nothing past offset 128, so the reserved tail is ignored on input.
        pojo.uiGroupID = ParseTxtFromFile.readInt(body, 0);
        pojo.uiMasterId = ParseTxtFromFile.readInt(body, 4);
        pojo.szMasterName = ParseTxtFromFile.lBytesToString(body, 8, 20, "UTF-8");
        pojo.szTeamName = ParseTxtFromFile.lBytesToString(body, 28, 100, "UTF-8");
        pojo.chRsp = body[128];
        return pojo;
    }

    public int getUiGroupID() {
        return uiGroupID;
    }

    public void setUiGroupID(int uiGroupID) {
        this.uiGroupID = uiGroupID;
    }

    public int getUiMasterId() {
        return uiMasterId;
    }

    public void setUiMasterId(int uiMasterId) {
        this.uiMasterId = uiMasterId;
    }

    public String getSzMasterName() {
        return szMasterName;
    }

    public void setSzMasterName(String szMasterName) {
        this.szMasterName = szMasterName;
    }

    public String getSzTeamName() {
        return szTeamName;
    }

    public void setSzTeamName(String szTeamName) {
        this.szTeamName = szTeamName;
    }

    public byte getChRsp() {
        return chRsp;
    }

    public void setChRsp(byte chRsp) {
        this.chRsp = chRsp;
    }

    @Override
    public String toString() {
        return "JoinTeamResponsePojo{" + "uiGroupID=" + uiGroupID + ", " + "uiMasterId=" + uiMasterId + ", " + "szMasterName=" + szMasterName + ", " + "szTeamName=" + szTeamName + ", " + "chRsp=" + chRsp + "}";
    }
}
