/*
 * Carries a friend request and converts it to and from its fixed-size packet body. Building places
 * the six strings into set slots of a 325-byte body and passes it with the head to
 * ParseTxtFromFile.pack. Parsing reads the same slots back as UTF-8, so both directions must keep
 * the same offsets and lengths.
 */
package com.pelrolio.palmtop.utils.socket;

/**
 * 添加好友请求（命令 259）
 * 包体布局（偏移:长度）：szTeamName 0:100，szMyName 100:20，szPic 120:100，szNo 220:25，szMail 245:50，szEnglishName 295:30
 */
public class AddFriendPojo {

    /**
     * Sum of the slot lengths: 100 + 20 + 100 + 25 + 50 + 30 = 325.
     */
    public static final int LENGTH = 325;

    private String szTeamName;
    private String szMyName;
    private String szPic;
    private String szNo;
    private String szMail;
    private String szEnglishName;

    public static byte[] getAddFriendPojo(HeadPojo head, AddFriendPojo pojo) {
        byte[] body = new byte[LENGTH];
        // Each offset is the previous offset plus that slot's length; for example, szNo starts at
        // 100 + 20 + 100 = 220. Changing one slot moves every offset after it.
        ParseTxtFromFile.putString(body, 0, 100, pojo.szTeamName);
        ParseTxtFromFile.putString(body, 100, 20, pojo.szMyName);
        ParseTxtFromFile.putString(body, 120, 100, pojo.szPic);
        ParseTxtFromFile.putString(body, 220, 25, pojo.szNo);
        ParseTxtFromFile.putString(body, 245, 50, pojo.szMail);
        ParseTxtFromFile.putString(body, 295, 30, pojo.szEnglishName);
        return ParseTxtFromFile.pack(head, body);
    }

    /** 解析不含包头的包体（长度至少 LENGTH） */
    public static AddFriendPojo parseToObject(byte[] body) {
        AddFriendPojo pojo = new AddFriendPojo();
        // These offsets and lengths must stay equal to those in getAddFriendPojo, or fields would
        // be read from their neighbours' bytes.
        pojo.szTeamName = ParseTxtFromFile.lBytesToString(body, 0, 100, "UTF-8");
        pojo.szMyName = ParseTxtFromFile.lBytesToString(body, 100, 20, "UTF-8");
        pojo.szPic = ParseTxtFromFile.lBytesToString(body, 120, 100, "UTF-8");
        pojo.szNo = ParseTxtFromFile.lBytesToString(body, 220, 25, "UTF-8");
        pojo.szMail = ParseTxtFromFile.lBytesToString(body, 245, 50, "UTF-8");
        pojo.szEnglishName = ParseTxtFromFile.lBytesToString(body, 295, 30, "UTF-8");
        return pojo;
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

    @Override
    public String toString() {
        return "AddFriendPojo{" + "szTeamName=" + szTeamName + ", " + "szMyName=" + szMyName + ", " + "szPic=" + szPic + ", " + "szNo=" + szNo + ", " + "szMail=" + szMail + ", " + "szEnglishName=" + szEnglishName + "}";
    }
}
