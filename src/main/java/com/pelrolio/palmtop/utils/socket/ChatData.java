/*
 * Converts one chat message to and from a body made of a 9-byte fixed part followed by UTF-8 text:
 * type byte, team id, text length, then the text. Building sizes the body to the encoded text and
 * passes it with the head to ParseTxtFromFile.pack. Parsing takes a body without its head.
 */
package com.pelrolio.palmtop.utils.socket;

import java.io.UnsupportedEncodingException;

/**
 * 聊天消息包体（私聊 257 / 群聊 518）：数据类型 0:1，群 id 1:4（私聊为 0），
 * 内容长度 5:4，内容 9:uiDataLen（UTF-8）
 */
public class ChatData {

    /**
     * Bytes before the text: 1 for the type, 4 for the team id, 4 for the length.
     */
    private static final int FIXED = 9;

    private byte dataType;
    private int uiTeamId;
    private int uiDataLen;
    private String chData;

    public static byte[] getChatData(HeadPojo head, ChatData data) {
        // Null text is sent as empty text with a length of 0.
        byte[] content = new byte[0];
        try {
            if (data.chData != null) {
                content = data.chData.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] body = new byte[FIXED + content.length];
        body[0] = data.dataType;
        System.arraycopy(ParseTxtFromFile.toLH(data.uiTeamId), 0, body, 1, 4);
        // The length written is the encoded byte count, not uiDataLen, so a Chinese character
        // counts as three bytes.
        System.arraycopy(ParseTxtFromFile.toLH(content.length), 0, body, 5, 4);
        System.arraycopy(content, 0, body, FIXED, content.length);
        return ParseTxtFromFile.pack(head, body);
    }

    /** 解析不含包头的包体；不足 9 字节返回 null */
    public static ChatData getChatData(byte[] body) {
        if (body == null || body.length < FIXED) {
            return null;
        }
        ChatData data = new ChatData();
        data.dataType = body[0];
        data.uiTeamId = ParseTxtFromFile.readInt(body, 1);
        // The stated length is clamped to what the body actually holds. With a 20-byte body and a
        // stated length of 50, 11 bytes are read; a negative stated length reads nothing.
        int len = Math.max(0, Math.min(ParseTxtFromFile.readInt(body, 5), body.length - FIXED));
        data.uiDataLen = len;
        try {
            data.chData = new String(body, FIXED, len, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            data.chData = new String(body, FIXED, len);
        }
        return data;
    }

    public byte getDataType() {
        return dataType;
    }

    public void setDataType(byte dataType) {
        this.dataType = dataType;
    }

    public int getUiTeamId() {
        return uiTeamId;
    }

    public void setUiTeamId(int uiTeamId) {
        this.uiTeamId = uiTeamId;
    }

    public int getUiDataLen() {
        return uiDataLen;
    }

    public void setUiDataLen(int uiDataLen) {
        this.uiDataLen = uiDataLen;
    }

    public String getChData() {
        return chData;
    }

    public void setChData(String chData) {
        this.chData = chData;
    }

    @Override
    public String toString() {
        return "ChatData{dataType=" + dataType + ", uiTeamId=" + uiTeamId + ", uiDataLen=" + uiDataLen + ", chData=" + chData + "}";
    }
}
