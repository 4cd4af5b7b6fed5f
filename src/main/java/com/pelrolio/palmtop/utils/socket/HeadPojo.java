/*
 * Converts the fixed 61-byte packet head to and from its fields. getHeadInfo writes numbers low
 * byte first through toLH and writes the message id as UTF-8 into the last 39 bytes. getHeadPojo
 * reads them back in either byte order. setHead copies a received head so a reply can change
 * fields without touching the original, and getHeartBeta builds a heartbeat that is only a head.
 */
package com.pelrolio.palmtop.utils.socket;

import java.io.UnsupportedEncodingException;

/**
 * 61 字节的消息包头。布局（低位在前）：版本 0(1)、命令 1(2)、包体长度 3(2)、发送者 5(4)、
 * 接收者 9(4)、时间戳(秒) 13(4)、格式 17(1)、保留 18(4)、消息 id 22(39, UTF-8)。
 */
public class HeadPojo {

    public static final int HEAD_LENGTH = 61;
    private static final int MSG_ID_LENGTH = 39;

    private byte ucVer;
    private short ucCmdID;
    private short usLength;
    private int uiSenderID;
    private int uiRecverID;
    private int uiTimeStamp;
    private byte ucFormat;
    private int uiReserved;
    /**
     * Starts non-null, so a new head copies no id bytes and its id slot stays zero unless an id is
     * set.
     */
    private String uiMsgID = "";

    /** 包头转字节 */
    public static byte[] getHeadInfo(HeadPojo head) {
        byte[] buff = new byte[HEAD_LENGTH];
        buff[0] = head.ucVer;
        // The 22 bytes of numbers go in layout order. Each toLH array is copied at its offset with
        // its width: 2 for the short fields and 4 for the int fields.
        System.arraycopy(ParseTxtFromFile.toLH(head.ucCmdID), 0, buff, 1, 2);
        System.arraycopy(ParseTxtFromFile.toLH(head.usLength), 0, buff, 3, 2);
        System.arraycopy(ParseTxtFromFile.toLH(head.uiSenderID), 0, buff, 5, 4);
        System.arraycopy(ParseTxtFromFile.toLH(head.uiRecverID), 0, buff, 9, 4);
        System.arraycopy(ParseTxtFromFile.toLH(head.uiTimeStamp), 0, buff, 13, 4);
        buff[17] = head.ucFormat;
        System.arraycopy(ParseTxtFromFile.toLH(head.uiReserved), 0, buff, 18, 4);
        if (head.uiMsgID != null) {
            try {
                byte[] id = head.uiMsgID.getBytes("UTF-8");
                // Ids longer than 39 bytes are cut to 39, and shorter ids leave the rest of the
                // slot zero. For example, the 23-character id from TimeUtils fills 23 bytes.
                System.arraycopy(id, 0, buff, 22, Math.min(id.length, MSG_ID_LENGTH));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return buff;
    }

    /**
     * 解析包头；不足 61 字节返回 null。bigEndian 为 true 时数值按高位在前读取。
     */
    public static HeadPojo getHeadPojo(byte[] buff, boolean bigEndian) {
        // Anything shorter than a full head returns null before any index is read.
        if (buff == null || buff.length < HEAD_LENGTH) {
            return null;
        }
        HeadPojo head = new HeadPojo();
        head.ucVer = buff[0];
        // Two-byte fields are cast to short, so values from 0x8000 up come out negative; for
        // example, a body length of 40000 reads as -25536.
        head.ucCmdID = (short) readInt(buff, 1, 2, bigEndian);
        head.usLength = (short) readInt(buff, 3, 2, bigEndian);
        head.uiSenderID = readInt(buff, 5, 4, bigEndian);
        head.uiRecverID = readInt(buff, 9, 4, bigEndian);
        head.uiTimeStamp = readInt(buff, 13, 4, bigEndian);
        head.ucFormat = buff[17];
        head.uiReserved = readInt(buff, 18, 4, bigEndian);
        head.uiMsgID = ParseTxtFromFile.lBytesToString(buff, 22, MSG_ID_LENGTH, "UTF-8");
        return head;
    }

    private static int readInt(byte[] b, int start, int len, boolean bigEndian) {
        int v = 0;
        for (int i = 0; i < len; i++) {
            // Builds the value from the most significant byte to the least, taking bytes in order
            // for big-endian and from the end for little-endian. Bytes 03 01 at offset 1 read as
            // 0x0103 = 259 little-endian and as 0x0301 = 769 big-endian.
            int idx = bigEndian ? start + i : start + len - 1 - i;
            v = (v << 8) | (b[idx] & 0xff);
        }
        return v;
    }

    /** 复制一个包头（用于回复 ACK） */
    public static HeadPojo setHead(HeadPojo src) {
        // All nine fields are copied. Strings are immutable, so sharing uiMsgID still leaves the
        // copy independent of the source.
        HeadPojo head = new HeadPojo();
        head.ucVer = src.ucVer;
        head.ucCmdID = src.ucCmdID;
        head.usLength = src.usLength;
        head.uiSenderID = src.uiSenderID;
        head.uiRecverID = src.uiRecverID;
        head.uiTimeStamp = src.uiTimeStamp;
        head.ucFormat = src.ucFormat;
        head.uiReserved = src.uiReserved;
        head.uiMsgID = src.uiMsgID;
        return head;
    }

    /** 心跳包（命令 21，只有包头） */
    public static byte[] getHeartBeta(int userId) {
        HeadPojo head = new HeadPojo();
        // Only version, command, sender and time are set. Length, receiver, format, reserved and
        // id stay zero or empty, since a heartbeat has no body.
        head.ucVer = 13;
        head.ucCmdID = 21;
        head.uiSenderID = userId;
        // Seconds since the epoch, cast to int.
        head.uiTimeStamp = (int) (System.currentTimeMillis() / 1000);
        return getHeadInfo(head);
    }

    public byte getUcVer() {
        return ucVer;
    }

    public void setUcVer(byte ucVer) {
        this.ucVer = ucVer;
    }

    public short getUcCmdID() {
        return ucCmdID;
    }

    public void setUcCmdID(short ucCmdID) {
        this.ucCmdID = ucCmdID;
    }

    public short getUsLength() {
        return usLength;
    }

    public void setUsLength(short usLength) {
        this.usLength = usLength;
    }

    public int getUiSenderID() {
        return uiSenderID;
    }

    public void setUiSenderID(int uiSenderID) {
        this.uiSenderID = uiSenderID;
    }

    public int getUiRecverID() {
        return uiRecverID;
    }

    public void setUiRecverID(int uiRecverID) {
        this.uiRecverID = uiRecverID;
    }

    public int getUiTimeStamp() {
        return uiTimeStamp;
    }

    public void setUiTimeStamp(int uiTimeStamp) {
        this.uiTimeStamp = uiTimeStamp;
    }

    public byte getUcFormat() {
        return ucFormat;
    }

    public void setUcFormat(byte ucFormat) {
        this.ucFormat = ucFormat;
    }

    public int getUiReserved() {
        return uiReserved;
    }

    public void setUiReserved(int uiReserved) {
        this.uiReserved = uiReserved;
    }

    public String getUiMsgID() {
        return uiMsgID;
    }

    public void setUiMsgID(String uiMsgID) {
        this.uiMsgID = uiMsgID;
    }

    @Override
    public String toString() {
        return "HeadPojo{ucVer=" + ucVer + ", ucCmdID=" + ucCmdID + ", usLength=" + usLength
                + ", uiSenderID=" + uiSenderID + ", uiRecverID=" + uiRecverID + ", uiTimeStamp=" + uiTimeStamp
                + ", ucFormat=" + ucFormat + ", uiReserved=" + uiReserved + ", uiMsgID=" + uiMsgID + "}";
    }
}
