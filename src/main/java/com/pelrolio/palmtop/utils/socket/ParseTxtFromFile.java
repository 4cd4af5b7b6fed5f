/*
 * Static helpers that convert between Java values and the socket protocol's bytes. Numbers are
 * little-endian, strings are fixed-width zero-padded UTF-8 fields, and a packet is a header
 * followed by a body. The packet classes write with toLH and putString, read with readInt and
 * lBytesToString, and finish with pack.
 */
package com.pelrolio.palmtop.utils.socket;

import java.io.UnsupportedEncodingException;

/**
 * 套接字报文的字节转换，数值按低位在前（little-endian）
 */
public class ParseTxtFromFile {

    public static byte[] toLH(int n) {
        byte[] b = new byte[4];
        // Low byte first: 513 (0x201) becomes 01 02 00 00.
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    public static byte[] toLH(short n) {
        byte[] b = new byte[2];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        return b;
    }

    public static int lBytesToInt(byte[] b) {
        int s = 0;
        for (int i = 3; i >= 0; i--) {
            // Starts from b[3] so that it ends up as the highest byte; the 0xff mask stops
            // negative bytes from sign-extending. 01 02 00 00 gives 513 again.
            s = (s << 8) | (b[i] & 0xff);
        }
        return s;
    }

    public static short lBytesToShort(byte[] b) {
        return (short) ((b[0] & 0xff) | ((b[1] & 0xff) << 8));
    }

    /**
     * 读取定长字符串字段，遇到第一个 0 字节结束
     */
    public static String lBytesToString(byte[] b, int start, int length, String charset) {
        // Clamped to the array length so a short buffer is read only to its end; a field that
        // fills its whole width has no zero and ends at the width.
        int end = Math.min(b.length, start + length);
        int n = start;
        while (n < end && b[n] != 0) {
            n++;
        }
        try {
            return new String(b, start, n - start, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(b, start, n - start);
        }
    }

    /**
     * 写入定长字符串字段（UTF-8，超长截断，不足补 0）
     */
    public static void putString(byte[] buff, int offset, int width, String value) {
        if (value == null) {
            return;
        }
        try {
            byte[] b = value.getBytes("UTF-8");
            // Bytes after the value are not written, so the padding depends on the buffer already
            // being zero.
            System.arraycopy(b, 0, buff, offset, Math.min(b.length, width));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** 组包：包头（usLength 取包体长度）+ 包体 */
    public static byte[] pack(HeadPojo head, byte[] body) {
        // Set before the header is serialized so the length goes into it; the short cast keeps
        // only the low 16 bits.
        head.setUsLength((short) body.length);
        byte[] buff = new byte[HeadPojo.HEAD_LENGTH + body.length];
        System.arraycopy(HeadPojo.getHeadInfo(head), 0, buff, 0, HeadPojo.HEAD_LENGTH);
        System.arraycopy(body, 0, buff, HeadPojo.HEAD_LENGTH, body.length);
        return buff;
    }

    public static int readInt(byte[] buff, int offset) {
        byte[] b = new byte[4];
        // Needs four bytes from offset, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(buff, offset, b, 0, 4);
        return lBytesToInt(b);
    }
}
