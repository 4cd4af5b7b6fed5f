/*
 * Holds the user profile and status code returned for a login request, and builds them from a raw
 * packet. getLoginPojo takes the 4-byte status code that follows the 61-byte header. It then
 * slices a user ID and nine strings out of a fixed 569-byte body that starts at offset 69,
 * decoding each with ParseTxtFromFile.
 */
package com.pelrolio.palmtop.utils.socket;

import java.util.Arrays;

public class LoginResponsePojo {
	/**
	 * 用户 ID
	 */
	private int 		uiUserID;
	/**
	 * 用户名
	 */
	private String 		szName;
	/**
	 * 用户编号
	 */
	private String 		szNo;
	/**
	 * 性别
	 */
	private String 		szSex;
	/**
	 * 所属部门
	 */
	private String 		szDept;
	/**
	 * 邮件
	 */
	private String 		szMail;
	/**
	 * 英文名
	 */
	private String 		szEnglishName;
	/**
	 * 头像文件名称
	 */
	private String 		szPic;
	/**
	 * 所属组名称
	 */
	private String 		szGroupName;
	/**
	 * 备注
	 */
	private String 		szNote;
	/**
	 * 登录验证的 响应码
	 */
	private int responseCode = -1;
	
	public int getUiUserID() {
		return uiUserID;
	}

	public void setUiUserID(int uiUserID) {
		this.uiUserID = uiUserID;
	}

	public String getSzName() {
		return szName;
	}

	public void setSzName(String szName) {
		this.szName = szName;
	}

	public String getSzNo() {
		return szNo;
	}

	public void setSzNo(String szNo) {
		this.szNo = szNo;
	}

	public String getSzSex() {
		return szSex;
	}

	public void setSzSex(String szSex) {
		this.szSex = szSex;
	}

	public String getSzDept() {
		return szDept;
	}

	public void setSzDept(String szDept) {
		this.szDept = szDept;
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

	public String getSzPic() {
		return szPic;
	}

	public void setSzPic(String szPic) {
		this.szPic = szPic;
	}

	public String getSzGroupName() {
		return szGroupName;
	}

	public void setSzGroupName(String szGroupName) {
		this.szGroupName = szGroupName;
	}

	public String getSzNote() {
		return szNote;
	}

	public void setSzNote(String szNote) {
		this.szNote = szNote;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * These are the values responseCode is compared against, with 0 meaning success; the default
	 * of -1 matches none of them, so an object never filled by getLoginPojo reads as neither
	 * success nor a listed failure.
	 */
	public static final int LOGIN_AUTHORISE_ERROR = 1;
	public static final int LOGIN_USER_LOCKED = 2;
	public static final int LOGIN_SERV_NET_ERR = 3;
	public static final int LOGIN_BUSY =4;
	public static final int LOGIN_SUCCESS=0;

                                              public static final int LOGIN_INIT_ERR=6;

	/**
	 * This is the body size read after the response code: the 4-byte user ID plus the nine strings
	 * ends exactly at 569 (the note starts at 369 and is 200 bytes wide).
	 */
	private static final int length = 569;
	public static LoginResponsePojo getLoginPojo(byte[] buff) {
		LoginResponsePojo loginPojo = new LoginResponsePojo();
		// Short packets are zero-padded to 638 bytes (69 + 569) so every fixed-offset copy stays
		// in range; for example, a 100-byte packet keeps its first 100 bytes, and all later fields
		// decode from zeros.
		if (buff.length < 69 + length) {
			buff = Arrays.copyOf(buff, 69 + length);
		}
		byte[] code = new byte[4];
		// The response code sits right after the 61-byte header, and bytes 65 to 68 are skipped
		// before the body.
		System.arraycopy(buff, 61, code, 0, code.length);
		loginPojo.setResponseCode(ParseTxtFromFile
				.lBytesToInt(code));
		byte[] body = new byte[length];
		System.arraycopy(buff, 69, body, 0, body.length);
		byte[] ui = new byte[4];
		int start = 0;
		// The user ID is the first 4 body bytes, and each string's offset is the previous offset
		// plus its width (4+20=24, 24+50=74, 74+20=94 and so on).
		System.arraycopy(body, start, ui, 0, ui.length);
		loginPojo.setUiUserID(ParseTxtFromFile.lBytesToInt(ui));
		loginPojo.setSzName(
				ParseTxtFromFile.lBytesToString(body, 4, 20, "UTF-8"));
		loginPojo.setSzNo(
				ParseTxtFromFile.lBytesToString(body, 24, 50, "UTF-8"));
		loginPojo.setSzSex(
				ParseTxtFromFile.lBytesToString(body, 74, 20, "UTF-8"));
		loginPojo.setSzDept(
				ParseTxtFromFile.lBytesToString(body, 94, 100, "UTF-8"));
		loginPojo.setSzMail(
				ParseTxtFromFile.lBytesToString(body, 194, 100, "UTF-8"));
		loginPojo.setSzEnglishName(
				ParseTxtFromFile.lBytesToString(body, 294, 25, "UTF-8"));
		loginPojo.setSzPic(
				ParseTxtFromFile.lBytesToString(body, 319, 30, "UTF-8"));
		loginPojo.setSzGroupName(
				ParseTxtFromFile.lBytesToString(body, 349, 20, "UTF-8"));
		loginPojo.setSzNote(
				ParseTxtFromFile.lBytesToString(body, 369, 200, "UTF-8"));
		return loginPojo;
	}

	@Override
	public String toString() {
		return "LoginResponse [uiUserID="
				+ uiUserID
				+ ", szName="
				+ szName
				+ ", szNo="
				+ szNo
				+ ", szSex="
				+ szSex
				+ ", szDept="
				+ szDept
				+ ", szMail="
				+ szMail
				+ ", szEnglishName="
				+ szEnglishName
				+ ", szPic="
				+ szPic
				+ ", szGroupName="
				+ szGroupName
				+ ", szNote="
				+ szNote
				+ ", responseCode=" + responseCode + "]";
	}
	
	
	
}
