/*
 * Converts group records to and from the byte layouts exchanged with the server for creating,
 * deleting and quitting a group. Each encoder sets the body length on the HeadPojo, writes the
 * 61-byte header from getHeadInfo, then packs fields at fixed offsets. Each decoder reads a body
 * without a header and fills a new TeamPojo. The create layout is 190 bytes in both directions,
 * and the encoder's offsets are the decoder's plus 61. Delete and quit replies carry a group ID, a
 * name of variable length and one trailing byte stored in szType.
 */
package com.pelrolio.palmtop.utils.socket;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class TeamPojo {
	//4	1=创建群，2=加入群
	private Integer uiType ;
	private Integer uiUserID ;//4	创建人ID
	private Integer usGroupID ;//4	群ID
	private String szName="";//20	群名称
	private String szPic="" ;//30	群组头像文件名称
	private Integer uiMasterId ;//4	群主ID
	private String szMasterName="" ;//20	群主姓名
	/**
	 * This is written as the 100-byte name field of the create and delete packets, separate from
	 * the 20-byte szName.
	 */
	private String szTeamName = "";
	private Short nMembers =0;//2	群成员数量（包含群主）
	/**
	 * When the caller leaves these unset, the create packet carries 0 members and a maximum of
	 * 500.
	 */
	private Short nMax = 500;//2	群最大成员数量
	/**
	 * This is carried only by the quit packets in either direction; it has no default, so an unset
	 * name encodes as no bytes.
	 */
	private String szMemberName;
	
	/**
	 * 190 is the create layout (4+4+4+20+30+4+20+100+2+2), and quitTeamLength is the 4-byte ID
	 * plus the 31-byte name cap used in getTeamQuit.
	 */
	public static final int add_length = 190;
	public static final int delete_length = 105;
	public static final int quitTeamLength = 35;
	
	/**
	 * This is the trailing byte of delete and quit replies, set here only by those two decoders.
	 */
	private byte szType;
	//创建群 发给服务器
	public static byte[] getTeamPojo(HeadPojo head,TeamPojo team){
		
		// The create packet is 251 bytes, and the body length must be set on the head before
		// getHeadInfo so that the serialised header carries 190.
		byte[] buff = new byte[61+ add_length];
		
		head.setUsLength((short)190);
		byte[] headByte = HeadPojo.getHeadInfo(head);
		System.arraycopy(headByte, 0, buff, 0, headByte.length);
		
		byte[] temp = ParseTxtFromFile.toLH(team.getUiType());
		System.arraycopy(temp, 0, buff, 61, temp.length);

		temp = ParseTxtFromFile.toLH(team.getUiUserID());
		System.arraycopy(temp, 0, buff, 65, temp.length);

		temp = ParseTxtFromFile.toLH(team.getUiGroupID());
		System.arraycopy(temp, 0, buff, 69, temp.length);

		temp = new byte[0];
		try {
			// A null or empty name leaves temp empty, so the 20-byte slot stays zero; longer names
			// are cut at 20 bytes by the Math.min below.
			if(team.getSzName()!=null &&!TextUtils.isEmpty(team.getSzName()))
			temp = team.getSzName().trim().getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("", "getTeamPojo: null指針");
		}
		System.arraycopy(temp, 0, buff, 73, Math.min(temp.length, 20));
		
		try {
			temp = new byte[0];
			// Empty values and the literal text "null" are written as no bytes, leaving their slot
			// zeroed.
			if(!TextUtils.isEmpty(team.getSzPic())&&!"null".equals(team.getSzPic()))
			temp = team.getSzPic().trim().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.arraycopy(temp, 0, buff, 93, temp.length);

		temp = ParseTxtFromFile.toLH(team.getUiMasterId());
		System.arraycopy(temp, 0, buff, 123, temp.length);

		try {
			temp = new byte[0];
			if(!TextUtils.isEmpty(team.getSzMasterName())&&!"null".equals(team.getSzMasterName()))
			temp = team.getSzMasterName().trim().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.arraycopy(temp, 0, buff, 127, temp.length);

		try {
			temp = new byte[0];
			if(!TextUtils.isEmpty(team.getSzTeamName())&&!"null".equals(team.getSzTeamName()))
			temp = team.getSzTeamName().trim().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The team name fills offsets 147 to 246 at most, which leaves 247 and 249 free for the
		// two 2-byte counts.
		System.arraycopy(temp, 0, buff, 147, Math.min(temp.length, 100));
		
		temp = ParseTxtFromFile.toLH(team.getnMembers());
		System.arraycopy(temp, 0, buff, 61+186, temp.length);

		temp = ParseTxtFromFile.toLH(team.getnMax());
		System.arraycopy(temp, 0, buff, 61+188, temp.length);
		
		return buff;
	}
	
	public static TeamPojo getTeamPojo(byte[] buff){
		int start = 0;
		TeamPojo teamPojo =new TeamPojo();
		// A truncated body is zero-padded to 190 bytes so every fixed read stays in range, and any
		// missing fields decode from zero bytes.
		if (buff.length < add_length) {
			buff = Arrays.copyOf(buff, add_length);
		}
		byte[] temp = new byte[4];
		// start walks the encoder's layout minus the header: type 0, user 4, group 8, name 12, pic
		// 32, master ID 62, master name 66, team name 86, and the counts at 186 and 188.
		System.arraycopy(buff, start, temp, 0, temp.length);

		teamPojo.setUiType(ParseTxtFromFile.lBytesToInt(temp));
		start+=4;
		 temp = new byte[4];
		System.arraycopy(buff, start, temp, 0, temp.length);
		teamPojo.setUiUserID(ParseTxtFromFile.lBytesToInt(temp));
		start+=4;
		
		temp = new byte[4];
		System.arraycopy(buff, start, temp, 0, temp.length);
		teamPojo.setUiGroupID(ParseTxtFromFile.lBytesToInt(temp));
		start+=4;
		
		teamPojo.setSzName(ParseTxtFromFile.lBytesToString(buff, start, 20, "UTF-8"));
		start+=20;
		
		teamPojo.setSzPic(ParseTxtFromFile.lBytesToString(buff, start, 30, "UTF-8"));
		start+=30;

		temp = new byte[4];
		System.arraycopy(buff, start, temp, 0, temp.length);
		teamPojo.setUiMasterId(ParseTxtFromFile.lBytesToInt(temp));
		start+=4;
		
		teamPojo.setSzMasterName(ParseTxtFromFile.lBytesToString(buff, start, 20, "UTF-8"));
		start+=20;
		
		teamPojo.setSzTeamName(ParseTxtFromFile.lBytesToString(buff, start, 100, "UTF-8"));
		start+=100;
		
		temp = new byte[2];
		System.arraycopy(buff, start, temp, 0, temp.length);
		teamPojo.setnMembers(ParseTxtFromFile.lBytesToShort(temp));
		start+=2;
		
		temp = new byte[2];
		System.arraycopy(buff, start, temp, 0, temp.length);
		teamPojo.setnMax(ParseTxtFromFile.lBytesToShort(temp));
		start+=2;
		
		return teamPojo;
	}
	
	public String getSzMemberName() {
		return szMemberName;
	}

	public void setSzMemberName(String szMemberName) {
		this.szMemberName = szMemberName;
	}

	//删除群
	public static byte[] getTeamDelete(HeadPojo head,TeamPojo team){
		// The delete packet is the 4-byte group ID followed by the team name capped at 100 bytes,
		// so the body is 104 bytes after the 61-byte header.
		byte[] buff = new byte[61+104];
		
		head.setUsLength((short)104);
		byte[] headByste = HeadPojo.getHeadInfo(head);
		System.arraycopy(headByste, 0, buff, 0, headByste.length);
		
		byte[] temp = ParseTxtFromFile.toLH(team.getUiGroupID());
		System.arraycopy(temp, 0, buff, 61, temp.length);
		
		
		try {
			temp = team.getSzTeamName().trim().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		System.arraycopy(temp, 0, buff, 61+4, Math.min(temp.length, 100));
		
		return buff;
	}
	
	//退群
	public static byte[] getTeamQuit(HeadPojo head,TeamPojo team){
		// The quit packet is the group ID followed by up to 31 bytes of member name, 35 bytes in
		// all; an empty name leaves those bytes zero.
		byte[] buff = new byte[61+35];
		head.setUsLength((short)35);
		byte[] headByte = HeadPojo.getHeadInfo(head);
		System.arraycopy(headByte, 0, buff, 0, headByte.length);
		
		byte[] temp = ParseTxtFromFile.toLH(team.getUiGroupID());
		System.arraycopy(temp, 0, buff, 61, temp.length);
		
		try {
			temp = new byte[0];
			if(!TextUtils.isEmpty(team.getSzMemberName())){
				temp = team.getSzMemberName().trim().getBytes("UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		System.arraycopy(temp, 0, buff, 61+4, Math.min(temp.length, 31));
		
		return buff;
	}
	
	//删除群 服务器发回来
	public static TeamPojo getTeamDelete(byte[] buff){
		TeamPojo irPojo =new TeamPojo();
		// Padding to 5 bytes ensures room for the 4-byte ID and the trailing type byte, which
		// leaves a zero-length name.
		if (buff.length < 5) {
			buff = Arrays.copyOf(buff, 5);
		}
		byte[] i = new byte[4];
		System.arraycopy(buff, 0, i, 0, i.length);
		irPojo.setUiGroupID(ParseTxtFromFile.lBytesToInt(i));
		
		// The name spans everything between the ID and the last byte; for example, a 105-byte
		// reply gives the ID from bytes 0-3, a 100-byte name from bytes 4-103 and szType from byte
		// 104.
		byte[] temp = new byte[buff.length-5];
		System.arraycopy(buff, 4, temp, 0, temp.length);
		
		
		irPojo.setSzTeamName(ParseTxtFromFile.lBytesToString(temp, 0, temp.length, "UTF-8"));

		irPojo.setSzType(buff[buff.length - 1]);
		
		return irPojo;
	}
	
	//退群
	public static TeamPojo getTeamQuit(byte[] buff){
		TeamPojo teamPojo =new TeamPojo();
		if (buff.length < 5) {
			buff = Arrays.copyOf(buff, 5);
		}
		byte[] i = new byte[4];
		for(int k=0;k<i.length;k++){
			i[k] = buff[k];
		}
		teamPojo.setUiGroupID(ParseTxtFromFile.lBytesToInt(i));
		
		// This has the same layout as the delete reply, but the middle bytes become szMemberName;
		// a 36-byte reply yields a 31-byte name.
		byte[] temp = new byte[(buff.length-4-1)];
		for(int k=0;k<temp.length;k++){
			temp[k] = buff[k+4];
		}

		teamPojo.setSzMemberName(ParseTxtFromFile.lBytesToString(temp, 0, temp.length, "UTF-8"));

		teamPojo.setSzType(buff[buff.length-1]);
		return teamPojo;
	}

	public Integer getUiType() {
		return uiType;
	}

	public void setUiType(Integer uiType) {
		this.uiType = uiType;
	}

	public Integer getUiUserID() {
		return uiUserID;
	}

	public void setUiUserID(Integer uiUserID) {
		this.uiUserID = uiUserID;
	}

	public Integer getUiGroupID() {
		return usGroupID;
	}

	public void setUiGroupID(Integer usGroupID) {
		this.usGroupID = usGroupID;
	}

	public String getSzName() {
		return szName;
	}

	public void setSzName(String szName) {
		this.szName = szName;
	}

	public String getSzPic() {
		return szPic;
	}

	public void setSzPic(String szPic) {
		this.szPic = szPic;
	}

	public Integer getUiMasterId() {
		return uiMasterId;
	}

	public void setUiMasterId(Integer uiMasterId) {
		this.uiMasterId = uiMasterId;
	}

	public String getSzMasterName() {
		return szMasterName;
	}

	public void setSzMasterName(String szMasterName) {
		this.szMasterName = szMasterName;
	}

	public String getSzTeamName() {
		return szTeamName;
	}

	public void setSzTeamName(String szTeamName) {
		this.szTeamName = szTeamName;
	}

	public Short getnMembers() {
		return nMembers;
	}

	public void setnMembers(Short nMembers) {
		this.nMembers = nMembers;
	}

	public Short getnMax() {
		return nMax;
	}

	public void setnMax(Short nMax) {
		this.nMax = nMax;
	}

	public byte getSzType() {
		return szType;
	}

	public void setSzType(byte szType) {
		this.szType = szType;
	}

	@Override
	public String toString() {
		return "TeamPojo{" +
				"uiType=" + uiType +
				", uiUserID=" + uiUserID +
				", usGroupID=" + usGroupID +
				", szName='" + szName + '\'' +
				", szPic='" + szPic + '\'' +
				", uiMasterId=" + uiMasterId +
				", szMasterName='" + szMasterName + '\'' +
				", szTeamName='" + szTeamName + '\'' +
				", nMembers=" + nMembers +
				", nMax=" + nMax +
				", szMemberName='" + szMemberName + '\'' +
				'}';
	}
}
