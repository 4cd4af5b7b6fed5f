/*
 * Holds three ints, iReqOrRes, iOrderId and iCmd, and converts them to and from a binary packet.
 * SetSerialize builds a 32-byte array: the header from HeadPojo.getHeadInfo goes at offset 0, and
 * the three ints, each encoded by ParseTxtFromFile.toLH, follow it. GetSerialize reads the three
 * ints back from a body whose header has already been stripped. receiveId exists only in memory,
 * because neither method nor toString uses it.
 */
package com.pelrolio.palmtop.model.mine;

import com.pelrolio.palmtop.utils.socket.HeadPojo;
import com.pelrolio.palmtop.utils.socket.ParseTxtFromFile;

import java.io.Serializable;

public class ControlSfCarCmd implements Serializable{
    static final byte protoNum = 0x38; //协议号 56
    /**
     * This is the body size in bytes, three 4-byte ints making 12. SetSerialize writes it into the
     * header, so the header's length counts the body only and not the 20 header bytes.
     */
    static final int length = 12; //包体长度

    private int iReqOrRes;
    private int iOrderId;
    private int iCmd;
    private String receiveId;

    public int getiReqOrRes() {
        return iReqOrRes;
    }

    public void setiReqOrRes(int iReqOrRes) {
        this.iReqOrRes = iReqOrRes;
    }

    public int getiOrderId() {
        return iOrderId;
    }

    public void setiOrderId(int iOrderId) {
        this.iOrderId = iOrderId;
    }

    public int getiCmd() {
        return iCmd;
    }

    public void setiCmd(int iCmd) {
        this.iCmd = iCmd;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    /**
     * The passed header is changed in place. Its length is set to 12 before it is encoded, so the
     * caller's HeadPojo keeps that value afterwards.
     */
    public static byte[] SetSerialize(HeadPojo headPojo,ControlSfCarCmd controlSfCarCmd){
        //大小 = 20字节包头 + 3个int包体 = 32
        byte[] bytes = new byte[32];
        //赋值包头
        headPojo.setUsLength((short)ControlSfCarCmd.length);
        byte[] headByte = HeadPojo.getHeadInfo(headPojo);
        System.arraycopy(headByte,0,bytes,0,headByte.length);
        System.out.println(headPojo.toString());
        //赋值包体
        byte[] ireqorres_bytes = ParseTxtFromFile.toLH(controlSfCarCmd.getiReqOrRes());
        // With a 20-byte header, iReqOrRes fills bytes 20 to 23, iOrderId fills 24 to 27 and iCmd
        // fills 28 to 31, which ends exactly at the array's last index.
        System.arraycopy(ireqorres_bytes,0,bytes,20,ireqorres_bytes.length);
        byte[] iorderid_bytes = ParseTxtFromFile.toLH(controlSfCarCmd.getiOrderId());
        System.arraycopy(iorderid_bytes ,0,bytes,24,iorderid_bytes .length);
        byte[] icmd_bytes = ParseTxtFromFile.toLH(controlSfCarCmd.getiCmd());
        System.arraycopy(icmd_bytes ,0,bytes,28,icmd_bytes .length);

        return bytes;
    }

    /**
     * 反序列化包体（不含20字节包头）
     * 需要根据实体类中数据的个数和类型来进行处理
     */
    public static ControlSfCarCmd GetSerialize(byte[] headbyte){
        // headbyte must hold at least 12 bytes, or arraycopy throws IndexOutOfBoundsException.
        // Bytes from index 12 onward are ignored, and the body offsets 0, 4 and 8 match packet
        // offsets 20, 24 and 28.
        ControlSfCarCmd controlSfCarCmd = new ControlSfCarCmd();
        int length = 4;
        byte[] iReqOrRes = new byte[length];
        System.arraycopy(headbyte,0,iReqOrRes,0,4);
        int ireqorres = ParseTxtFromFile.lBytesToInt(iReqOrRes);
        controlSfCarCmd.setiReqOrRes(ireqorres);

        byte[] iOrderId = new byte[length];
        System.arraycopy(headbyte,4,iOrderId,0,4);
        int iorderid = ParseTxtFromFile.lBytesToInt(iOrderId);
        controlSfCarCmd.setiOrderId(iorderid);

        byte[] iCmd = new byte[length];
        System.arraycopy(headbyte,8,iCmd,0,4);
        int icmd = ParseTxtFromFile.lBytesToInt(iCmd);
        controlSfCarCmd.setiCmd(icmd);

        return controlSfCarCmd;
    }

    @Override
    public String toString() {
        return "ControlSfCarCmd{" +
                "iReqOrRes=" + iReqOrRes +
                ", iOrderId=" + iOrderId +
                ", iCmd=" + iCmd +
                '}';
    }
}
