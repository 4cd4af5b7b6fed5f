/*
 * Carries the answer to a friend request and converts it to and from a 426-byte body. The agree
 * flag takes byte 0, which moves the six request fields of AddFriendPojo one byte later, and a
 * second team name follows at offset 326. Building writes the body and passes it with the head to
 * ParseTxtFromFile.pack; getAddFriendResponsePojo reads the same slots from a body without its
 * head.
 */
package com.pelrolio.palmtop.utils.socket;

/**
 * 添加好友的答复（命令 261），szIsAgree 为是否同意
 * 包体布局（偏移:长度）：szIsAgree 0:1，szTeamName 1:100，szMyName 101:20，szPic 121:100，szNo 221:25，szMail 246:50，szEnglishName 296:30，szOtherTeamName 326:100
 */
public class AddFriendResponsePojo {

    /**
     * 1 + 100 + 20 + 100 + 25 + 50 + 30 + 100 = 426.
     */
    public static final int LENGTH = 426;

    /**
     * A raw flag byte, written and read unchanged; its value is not checked here.
     */
    private byte szIsAgree;
    private String szTeamName;
    private String szMyName;
    private String szPic;
    private String szNo;
    private String szMail;
    private String szEnglishName;
    private String szOtherTeamName;

    public static byte[] getAddFriendPojoByte(HeadPojo head, AddFriendResponsePojo pojo) {
        byte[] body = new byte[LENGTH];
        // Byte 0 is written directly, before the strings, so every string offset here is one more
        // than in AddFriendPojo; for example, szNo is at 221 instead of 220.
        body[0] = pojo.szIsAgree;
        ParseTxtFromFile.putString(body, 1, 100, pojo.szTeamName);
        ParseTxtFromFile.putString(body, 101, 20, pojo.szMyName);
        ParseTxtFromFile.putString(body, 121, 100, pojo.szPic);
        ParseTxtFromFile.putString(body, 221, 25, pojo.szNo);
        ParseTxtFromFile.putString(body, 246, 50, pojo.szMail);
        ParseTxtFromFile.putString(body, 296, 30, pojo.szEnglishName);
        // The extra team name ends at 326 + 100 = 426, the last byte of the body.
        ParseTxtFromFile.putString(body, 326, 100, pojo.szOtherTeamName);
        return ParseTxtFromFile.pack(head, body);
    }

    /** 解析不含包头的包体（长度至少 LENGTH） */
    public static AddFriendResponsePojo getAddFriendResponsePojo(byte[] body) {
        AddFriendResponsePojo pojo = new AddFriendResponsePojo();
        // Reading must use the same offsets as building, and the flag comes back as the raw byte.
        pojo.szIsAgree = body[0];
        pojo.szTeamName = ParseTxtFromFile.lBytesToString(body, 1, 100, "UTF-8");
        pojo.szMyName = ParseTxtFromFile.lBytesToString(body, 101, 20, "UTF-8");
        pojo.szPic = ParseTxtFromFile.lBytesToString(body, 121, 100, "UTF-8");
        pojo.szNo = ParseTxtFromFile.lBytesToString(body, 221, 25, "UTF-8");
        pojo.szMail = ParseTxtFromFile.lBytesToString(body, 246, 50, "UTF-8");
        pojo.szEnglishName = ParseTxtFromFile.lBytesToString(body, 296, 30, "UTF-8");
        pojo.szOtherTeamName = ParseTxtFromFile.lBytesToString(body, 326, 100, "UTF-8");
        return pojo;
    }

    public byte getSzIsAgree() {
        return szIsAgree;
    }

    public void setSzIsAgree(byte szIsAgree) {
        this.szIsAgree = szIsAgree;
    }

    public String getSzTeamName() {
        return szTeamName;
    }

    public void setSzTeamName(String szTeamName) {
        this.szTeamName = szTeamName;
    }

    public String getSzMyName() {
        return szMyName;
    }

    public void setSzMyName(String szMyName) {
        this.szMyName = szMyName;
    }

    public String getSzPic() {
        return szPic;
    }

    public void setSzPic(String szPic) {
        this.szPic = szPic;
    }

    public String getSzNo() {
        return szNo;
    }

    public void setSzNo(String szNo) {
        this.szNo = szNo;
    }

    public String getSzMail() {
        return szMail;
    }

    public void setSzMail(String szMail) {
        this.szMail = szMail;
    }

    public String getSzEnglishName() {
        return szEnglishName;
    }

    public void setSzEnglishName(String szEnglishName) {
        this.szEnglishName = szEnglishName;
    }

    public String getSzOtherTeamName() {
        return szOtherTeamName;
    }

    public void setSzOtherTeamName(String szOtherTeamName) {
        this.szOtherTeamName = szOtherTeamName;
    }

    @Override
    public String toString() {
        return "AddFriendResponsePojo{" + "szIsAgree=" + szIsAgree + ", " + "szTeamName=" + szTeamName + ", " + "szMyName=" + szMyName + ", " + "szPic=" + szPic + ", " + "szNo=" + szNo + ", " + "szMail=" + szMail + ", " + "szEnglishName=" + szEnglishName + ", " + "szOtherTeamName=" + szOtherTeamName + "}";
    }
}
