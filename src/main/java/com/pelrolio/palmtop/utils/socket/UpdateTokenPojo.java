/*
 * Wraps a token string and converts it to and from packets whose body is just the token's UTF-8
 * bytes.
 */
package com.pelrolio.palmtop.utils.socket;

public class UpdateTokenPojo {
	private String updateToken;

	public String getUpdateToken() {
		return updateToken;
	}

	public void setUpdateToken(String updateToken) {
		this.updateToken = updateToken;
	}

	public static byte[] getUpdateTokenPojo(HeadPojo head,UpdateTokenPojo pojo) {
		byte[] temp = null;
		try {
			temp = pojo.getUpdateToken().getBytes("UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] buff = new byte[61 + temp.length];
		// 设置包头长度
		int length = temp.length;
		// The body length is the byte count, so "abc" gives 3 and a 64-byte packet; the short cast
		// keeps only the low 16 bits.
		head.setUsLength((short) length);

		byte[] headByte = HeadPojo.getHeadInfo(head);
		System.arraycopy(headByte, 0, buff, 0, headByte.length);
		System.arraycopy(temp, 0, buff, 61, temp.length);

		return buff;
	}

	public static UpdateTokenPojo setUpdateTokenPojo(byte[] buff) {
		UpdateTokenPojo tokenPojo = null;
		// Empty input yields null rather than an object holding an empty token.
		if (buff.length > 0) {
			tokenPojo = new UpdateTokenPojo();
			tokenPojo.setUpdateToken(ParseTxtFromFile.lBytesToString(buff, 0,
					buff.length, "UTF-8"));
		}
		return tokenPojo;
	}
}
