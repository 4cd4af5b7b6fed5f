/*
 * Builds the body of a delete-friend request: one 20-byte name slot at offset 0, passed with the
 * head to ParseTxtFromFile.pack.
 */
package com.pelrolio.palmtop.utils.socket;

/**
 * 删除好友（命令 263）
 * 包体布局（偏移:长度）：szMyName 0:20
 */
public class DelFriendPojo {

    /**
     * Equal to the single name slot's length.
     */
    public static final int LENGTH = 20;

    private String szMyName;

    public static byte[] parseToByte(HeadPojo head, DelFriendPojo pojo) {
        byte[] body = new byte[LENGTH];
        ParseTxtFromFile.putString(body, 0, 20, pojo.szMyName);
        return ParseTxtFromFile.pack(head, body);
    }

    public String getSzMyName() {
        return szMyName;
    }

    public void setSzMyName(String szMyName) {
        this.szMyName = szMyName;
    }

    @Override
    public String toString() {
        return "DelFriendPojo{" + "szMyName=" + szMyName + "}";
    }
}
