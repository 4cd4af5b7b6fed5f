/*
 * Holds one discussion-group chat message: the server-side fields (sender, group, time, text,
 * type, status, id) plus client-only state for showing it and for its local voice, image and video
 * files. Equality and hashing depend on msgId alone. deleteLocalFiles removes every local file
 * tied to the message, including images referenced inside the text, and announces each removed
 * path through a local broadcast. clone gives a shallow copy.
 */
package com.pelrolio.palmtop.model.chat;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.TextUtils;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.model.BaseModel;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组消息实体
 */
public class TeamMessage extends BaseModel implements Cloneable {
	private static final long serialVersionUID = 1L;

	/** 状态：已撤回 */
	public static final int STATUS_RECALL = 4;

	private Long id;
	private Long sendEmpId;// 发送人员工id
	private Long teamId;// 讨论组id
	private Long sendTime;// 发送时间
	private String msg;// 消息
	private String msgRemark;// 消息内容标注
	private SpannableString parseString;// 解析后的语句
	/**
	 * Plain int, so it reads 0 until set; STATUS_RECALL (4) marks a message that has been
	 * recalled.
	 */
	private int status;// 状态（提醒，撤回）
	/**
	 * Boxed Integer that may be null, unlike msgTypeView, which defaults to 0. Comparing
	 * getMsgType() with an int constant unboxes it and throws NullPointerException when it is
	 * null.
	 */
	private Integer msgType;// 消息类型
	private String msgId;// 消息Id
	private boolean isReciver;
	private int process;

	private int msgTypeView;// 消息显隐样式
	private boolean isShowTime;// 是否显示时间
	private boolean isMe;// 是否是发送方（如果是就显示右边，如果不是就显示左边）
	// 语音消息的个人变量
	private String localVoice;// 语音本地路径
	private String voiceTime;// 语音的时间
	private boolean isPlay = false;// true正在播放，false正在停止
	private boolean isVoiceRead = false;// 语音是否已读
	// 图片消息的本地变量
	private String localImg;// 本地图片路径
	// 视频消息的本地变量
	private String localVideo;// 本地视频路径
	// 图片消息,视频消息接收的时候的变量
	private String urlImg;// 远程图片路径
	private String urlVideo;// 远程视频路径
	private boolean isLoad = false;
	private int loadProccess;
	private boolean isVideoRead = false;
	private boolean isVideoPlay = false;
	/**
	 * Starts at 1 for a new message; the setter accepts any value without checks.
	 */
	private int sendMessageCount = 1;// 发送次数
	private String currentUserImId;// 本地用户id

	// 消息类型（发送消息于显隐）
	/** 文本 */
	public static final int MESSAGE_TYPE_TXT = 1;
	/** 图片 */
	public static final int MESSAGE_TYPE_IMG = 2;
	/** 语音 */
	public static final int MESSAGE_TYPE_VOICE = 3;
	/** 视频 */
	public static final int MESSAGE_TYPE_VIDEO = 4;
	/** 提醒 ,其实只是一个通用文字提醒样式 */
	public static final int MESSAGE_TYPE_TIP = 6;
	/** 自定义撤回消息样式 */
	public static final int MESSAGE_TYPE_RECALL = 7;

	public String getCurrentUserImId() {
		return currentUserImId;
	}

	public void setCurrentUserImId(String currentUserImId) {
		this.currentUserImId = currentUserImId;
	}

	public int getSendMessageCount() {
		return sendMessageCount;
	}

	public void setSendMessageCount(int sendMessageCount) {
		this.sendMessageCount = sendMessageCount;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the sendEmpId
	 */
	public Long getSendEmpId() {
		return sendEmpId;
	}

	/**
	 * @param sendEmpId
	 *            the sendEmpId to set
	 */
	public void setSendEmpId(Long sendEmpId) {
		this.sendEmpId = sendEmpId;
	}

	/**
	 * @return the teamId
	 */
	public Long getTeamId() {
		return teamId;
	}

	/**
	 * @param teamId
	 *            the teamId to set
	 */
	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}

	/**
	 * @return the sendTime
	 */
	public Long getSendTime() {
		return sendTime;
	}

	/**
	 * @param sendTime
	 *            the sendTime to set
	 */
	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg
	 *            the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the msgRemark
	 */
	public String getMsgRemark() {
		return msgRemark;
	}

	/**
	 * @param msgRemark
	 *            the msgRemark to set
	 */
	public void setMsgRemark(String msgRemark) {
		this.msgRemark = msgRemark;
	}

	/**
	 * @return the parseString
	 */
	public SpannableString getParseString() {
		return parseString;
	}

	/**
	 * @param parseString
	 *            the parseString to set
	 */
	public void setParseString(SpannableString parseString) {
		this.parseString = parseString;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the msgId
	 */
	public String getMsgId() {
		return msgId;
	}

	/**
	 * @param msgId
	 *            the msgId to set
	 */
	public void setMsgId(String msgId) {
		// msgId is the only input to equals and hashCode. Changing it on an instance already
		// stored in a hash-based collection leaves that instance under its old hash bucket.
		this.msgId = msgId;
	}

	/**
	 * @return the msgType
	 */
	public Integer getMsgType() {
		return msgType;
	}

	/**
	 * @param msgType
	 *            the msgType to set
	 */
	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}

	public int getMsgTypeView() {
		return msgTypeView;
	}

	public void setMsgTypeView(int msgTypeView) {
		this.msgTypeView = msgTypeView;
	}

	public boolean isShowTime() {
		return isShowTime;
	}

	public void setShowTime(boolean isShowTime) {
		this.isShowTime = isShowTime;
	}

	public boolean isMe() {
		return isMe;
	}

	public void setMe(boolean isMe) {
		this.isMe = isMe;
	}

	public String getLocalVoice() {
		return localVoice;
	}

	public void setLocalVoice(String localVoice) {
		this.localVoice = localVoice;
	}

	public String getVoiceTime() {
		return voiceTime;
	}

	public void setVoiceTime(String voiceTime) {
		this.voiceTime = voiceTime;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public boolean isVoiceRead() {
		return isVoiceRead;
	}

	public void setVoiceRead(boolean isVoiceRead) {
		this.isVoiceRead = isVoiceRead;
	}

	public String getLocalImg() {
		return localImg;
	}

	public void setLocalImg(String localImg) {
		this.localImg = localImg;
	}

	public String getLocalVideo() {
		return localVideo;
	}

	public void setLocalVideo(String localVideo) {
		this.localVideo = localVideo;
	}

	public boolean isVideoRead() {
		return isVideoRead;
	}

	public void setVideoRead(boolean isVideoRead) {
		this.isVideoRead = isVideoRead;
	}

	public boolean isLoad() {
		return isLoad;
	}

	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	public int getLoadProccess() {
		return loadProccess;
	}

	public void setLoadProccess(int loadProccess) {
		this.loadProccess = loadProccess;
	}

	public boolean isVideoPlay() {
		return isVideoPlay;
	}

	public void setVideoPlay(boolean isVideoPlay) {
		this.isVideoPlay = isVideoPlay;
	}

	public String getUrlImg() {
		return urlImg;
	}

	public void setUrlImg(String urlImg) {
		this.urlImg = urlImg;
	}

	public String getUrlVideo() {
		return urlVideo;
	}

	public void setUrlVideo(String urlVideo) {
		this.urlVideo = urlVideo;
	}

	@Override
	public String toString() {
		// Debug dump of the fields. parseString is printed through its own toString, which gives
		// its text without the spans.
		return "TeamMessage{" +
				"id=" + id +
				", sendEmpId=" + sendEmpId +
				", teamId=" + teamId +
				", sendTime=" + sendTime +
				", msg='" + msg + '\'' +
				", msgRemark='" + msgRemark + '\'' +
				", parseString=" + parseString +
				", status=" + status +
				", msgType=" + msgType +
				", msgId='" + msgId + '\'' +
				", isReciver=" + isReciver +
				", process=" + process +
				", msgTypeView=" + msgTypeView +
				", isShowTime=" + isShowTime +
				", isMe=" + isMe +
				", localVoice='" + localVoice + '\'' +
				", voiceTime='" + voiceTime + '\'' +
				", isPlay=" + isPlay +
				", isVoiceRead=" + isVoiceRead +
				", localImg='" + localImg + '\'' +
				", localVideo='" + localVideo + '\'' +
				", urlImg='" + urlImg + '\'' +
				", urlVideo='" + urlVideo + '\'' +
				", isLoad=" + isLoad +
				", loadProccess=" + loadProccess +
				", isVideoRead=" + isVideoRead +
				", isVideoPlay=" + isVideoPlay +
				", currentUserImId='" + currentUserImId + '\'' +
				'}';
	}

	@Override
	public int hashCode() {
		// With a null msgId the result is 31 * 1 + 0 = 31, so every message without an id shares
		// that hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((msgId == null) ? 0 : msgId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of a subclass never equals a TeamMessage, even when
		// both have the same msgId.
		if (getClass() != obj.getClass())
			return false;
		TeamMessage other = (TeamMessage) obj;
		// Two messages whose msgId is null count as equal, whatever their other fields hold.
		if (msgId == null) {
			if (other.msgId != null)
				return false;
		} else if (!msgId.equals(other.msgId))
			return false;
		return true;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public boolean isReciver() {
		return isReciver;
	}

	public void setReciver(boolean isReciver) {
		this.isReciver = isReciver;
	}

	public TeamMessage() {
		super();
		setMsgIdWithTimeStamp();
	}

	private void setMsgIdWithTimeStamp() {
		long currentTimestamp = System.currentTimeMillis();
	}

	/**
	 * 删除本地的文件
	 */
	public void deleteLocalFiles(QEApp mApp) {
		// Each local path is handled on its own. A path is skipped when it is null or empty, and
		// deletion is attempted only when the file exists. The boolean returned by File.delete is
		// ignored.
		if (!TextUtils.isEmpty(localVoice)) {
			File file = new File(localVoice);
			if (file.exists()) {
				file.delete();
			}
			// Voice and video deletions each send one broadcast carrying the single path under the
			// "path" extra; the localImg branch sends none.
			Intent intent = new Intent("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
			intent.putExtra("path", localVoice);
			LocalBroadcastManager.getInstance(mApp).sendBroadcast(intent);

		}
		if (!TextUtils.isEmpty(localImg)) {
			File file = new File(localImg);
			if (file.exists()) {
				file.delete();
			}
		}
		if (!TextUtils.isEmpty(localVideo)) {
			File file = new File(localVideo);
			if (file.exists()) {
				file.delete();
			}
			Intent intent = new Intent("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
			intent.putExtra("path", localVideo);
			LocalBroadcastManager.getInstance(mApp).sendBroadcast(intent);
		}
		// Image references found in the message text map to files under a per-sender folder, and
		// those files are removed as well.
		List<FindResult> imageUrl = ExpressionUtil.getImageUrl(msg);
		//paths一定要是ArrayList这个对象
		ArrayList<String> paths = new ArrayList<>();
		if (imageUrl.size() > 0) {
			// This local variable hides the field of the same name, so the field keeps its value.
			// The folder is built as external storage + "/com.pelrolio.palmtop/chat/images/" +
			// sendEmpId + "/".
			String localImg = Environment.getExternalStorageDirectory().getPath()
					+ "/com.pelrolio.palmtop/chat/images/" + getSendEmpId() + "/";
			File imageDir = new File(localImg);
			for (FindResult result : imageUrl) {
				//添加文件地址
				String viewUrl = localImg + result.name;
				File file = new File(viewUrl);
				// A name such as "../x.png" resolves outside imageDir, so it is neither deleted
				// nor reported.
				if (!isInsideDirectory(imageDir, file)) {
					continue;
				}
				// The path is reported even when no file exists at it, so listeners receive every
				// candidate inside the folder.
				paths.add(viewUrl);
				if (file.exists()) {
					file.delete();
				}
			}
			// Sent once whenever the text had image references, even when the guard rejected all
			// of them and paths is empty.
			Intent intent = new Intent("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
			intent.putStringArrayListExtra("paths", paths);
			LocalBroadcastManager.getInstance(mApp).sendBroadcast(intent);
		}
	}

	/**
	 * Both paths are canonicalized, which resolves ".." segments and symbolic links before the
	 * prefix test.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			// The trailing separator keeps sibling folders from matching by prefix. For example,
			// with dir "/s/images/5" the base becomes "/s/images/5/", which "/s/images/55/a.png"
			// does not start with.
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// If canonicalization fails, the file is treated as outside the folder, and the caller
			// skips it.
			return false;
		}
	}

	@Override
	public TeamMessage clone() {
		try {
			// Object.clone copies field values one by one. The copy shares the same
			// SpannableString, so a span changed through the clone also appears in the original.
			TeamMessage clone = (TeamMessage) super.clone();
			return clone;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			// On failure the trace is printed and null is returned, so callers need to handle a
			// null copy.
			return null;
		}
	}
}
