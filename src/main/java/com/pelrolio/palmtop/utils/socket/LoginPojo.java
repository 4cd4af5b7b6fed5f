/*
 * Builds the login request packet from values given through its setters. Five fixed-width fields
 * fill the first 143 bytes, and the SSO token's UTF-8 bytes follow to the end, so the body length
 * varies with the token. ParseTxtFromFile.pack then wraps the body and writes that length into the
 * header.
 */
package com.pelrolio.palmtop.utils.socket;

import java.io.UnsupportedEncodingException;

/**
 * 登录请求（命令 1）包体：设备/推送类型 0:4，用户 id 4:32，应用类型 36:10，IMEI 46:32，
 * 推送 token 78:65，之后是 SSO 令牌（UTF-8，变长，到包尾）
 */
public class LoginPojo {

    /**
     * Sum of the fixed field widths, 4+32+10+32+65; the token starts at this offset.
     */
    private static final int FIXED = 143;

    private int uiDeviceType;
    private String szMdUserId;
    private String szAppType;
    private String szMd5_IMEI;
    private String szPushDeviceToke;
    private String szVerfiySsoToken;

    public static byte[] getLoginHeadInfo(HeadPojo head, LoginPojo pojo) {
        // With no token the body is exactly FIXED bytes long.
        byte[] token = new byte[0];
        try {
            if (pojo.szVerfiySsoToken != null) {
                token = pojo.szVerfiySsoToken.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, a 40-byte token gives a 183-byte body.
        byte[] body = new byte[FIXED + token.length];
        System.arraycopy(ParseTxtFromFile.toLH(pojo.uiDeviceType), 0, body, 0, 4);
        ParseTxtFromFile.putString(body, 4, 32, pojo.szMdUserId);
        ParseTxtFromFile.putString(body, 36, 10, pojo.szAppType);
        ParseTxtFromFile.putString(body, 46, 32, pojo.szMd5_IMEI);
        ParseTxtFromFile.putString(body, 78, 65, pojo.szPushDeviceToke);
        System.arraycopy(token, 0, body, FIXED, token.length);
        return ParseTxtFromFile.pack(head, body);
    }

    public void setUiDeviceType(int uiDeviceType) {
        this.uiDeviceType = uiDeviceType;
    }

    public void setSzMdUserId(String szMdUserId) {
        this.szMdUserId = szMdUserId;
    }

    public void setSzAppType(String szAppType) {
        this.szAppType = szAppType;
    }

    public void setSzMd5_IMEI(String szMd5_IMEI) {
        this.szMd5_IMEI = szMd5_IMEI;
    }

    public void setSzPushDeviceToke(String szPushDeviceToke) {
        this.szPushDeviceToke = szPushDeviceToke;
    }

    public void setSzVerfiySsoToken(String szVerfiySsoToken) {
        this.szVerfiySsoToken = szVerfiySsoToken;
    }
}
