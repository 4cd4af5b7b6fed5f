/*
 * Models one chat message together with its display state. It holds sender and receiver or group
 * ids, times, text, type and send status. It also holds local paths, remote urls and playback
 * flags for voice, image and video, plus news fields and fields for public-account messages.
 * Identity rests only on msgId, which both equals and hashCode use. clone and sendEmpMessage make
 * copies that keep the source's msgId, and deleteLocalFiles removes the files named by the local
 * path fields, announcing voice and video removals by local broadcast.
 */
package com.pelrolio.palmtop.model.chat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.TextUtils;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.model.BaseModel;

import java.io.File;

/**
 * 
 * @ClassName: EmpMessage
 * @Description: 聊天消息
 */

public class EmpMessage extends BaseModel implements Cloneable {

    /** 消息类型_文本 */
    public static final int MESSAGE_TYPE_TXT = 0x1;
    /** 消息类型_图片 */
    public static final int MESSAGE_TYPE_IMG = 0x2;
    /** 消息类型_语音 */
    public static final int MESSAGE_TYPE_VOICE = 0x3;
    /** 消息类型_视频 */
    public static final int MESSAGE_TYPE_VIDEO = 0x4;
    /** 消息类型_H5链接 */
    public static final int MESSAGE_TYPE_WEB = 0x5;
    /** 消息类型_Tip */
    public static final int MESSAGE_TYPE_TIP = 0x6;
    /**消息类型_撤回*/
    public static final int MESSAGE_TYPE_RECALL = 0x7;
    /** 消息类型_新闻 */
    public static final int MESSAGE_TYPE_NEWS = 0x8;

    /** 发送状态_撤回 */
    public static final int STATUS_RECALL = 0x4;
    /** 用于同步已读消息时的消息体 */
    public static final String SYNC_READ_MSG_TXT = "%#{~d%#}~";

    /**
     * Fixed serialization version. Keep it unchanged across field edits only if previously
     * serialized messages must still load.
     */
    private static final long serialVersionUID = 1L;
    /** id */
    private Long id;
    /** 发送方员工id */
    private Long sendEmpId;
    /** 接收方id/群组ID */
    private Long recvEmpId;
    /** 发送时间 */
    private Long sendTime;
    /** 接受时间 */
    private Long recvTime;
    /** 消息 */
    private String msg;
    /** 消息类型 */
    private Integer msgType = 0;
    /** 格式化后的聊天消息内容 */
    private SpannableString parseString;
    /** 发送状态 0-默认，1-发送中，2-发送成功，3-发送失败 */
    private int status = 0;
    /** 发送消息的唯一编号 */
    private String msgId;
    /** 是否为群组中其他人发送的消息 */
    private boolean isReciver;
    /** 发送或者下载进度 */
    private int process;

    /** 显示类型值，与msgType可能不同 */
    private int msgTypeView;
    /** 是否显示时间 */
    private boolean isShowTime;
    /** 是否是自己发送的消息 */
    private boolean isMe;

    /** 语音字段 本地语音 */
    private String localVoice = "";
    /** 语音字段 语音时长 */
    private String voiceTime = "";
    /** 播放语音 */
    private boolean isPlay = false;
    /** 语音是否读取 */
    private boolean isVoiceRead = false;

    // 图片
    /** 图片字段 本地图片 */
    private String localImg = "";

    // 视频
    /** 视频字段 本地视频 */
    private String localVideo = "";
    /** 视频字段 图片 */
    private String urlImg = "";
    /** 视频字段 视频 */
    private String urlVideo = "";
    /** loadProccess进度框是否显示 */
    private boolean isLoad = false;
    /** 加载进度 */
    private int loadProccess;
    /** 视频是否读取 */
    private boolean isVideoRead = false;
    /** 视频是否播放 */
    private boolean isVideoPlay = false;

    // 新闻
    /** 新闻时间 */
    private String newsTime;
    /** 新闻标题 */
    private String newsTitle;
    /** 新闻封面 */
    private String newsCover;

    /** 公众号发送消息使用发送者公众号id */
    private String publicId;
    /** 公众号消息接受方id */
    private String managerId;
    /** 公众号主人id */
    private String ownerId;
    /** 朋友类型 */
    private int friendType;

    /** 聊天session的拥有者(即委托方im用户id) */
    private int currentUserImId;

    /**发送消息的次数 默认为1，次*/
    private int sendMessageCount = 1;

    public EmpMessage() {
        setMsgIdWithTimeStamp();
    }

    /**
     * The count starts at 1 for every new instance. It is carried over unchanged by clone and
     * sendEmpMessage, and nothing in this class increments it.
     */
    public int getSendMessageCount() {
        return sendMessageCount;
    }

    public void setSendMessageCount(int sendMessageCount) {
        this.sendMessageCount = sendMessageCount;
    }

    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsCover() {
        return newsCover;
    }

    public void setNewsCover(String newsCover) {
        this.newsCover = newsCover;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSendEmpId() {
        return sendEmpId;
    }

    public void setSendEmpId(Long sendEmpId) {
        this.sendEmpId = sendEmpId;
    }

    public Long getRecvEmpId() {
        return recvEmpId;
    }

    public void setRecvEmpId(Long recvEmpId) {
        this.recvEmpId = recvEmpId;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Long getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(Long recvTime) {
        this.recvTime = recvTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns a boxed Integer that starts at 0, which matches none of the MESSAGE_TYPE constants
     * (1 to 8). A message whose type was never set therefore reads as no known type. A caller that
     * stores null gets null back and must not unbox it blindly.
     */
    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    /**
     * Starts at 0. Besides the values in the field note, STATUS_RECALL (4) is another value
     * callers may store, and no check here limits the range.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Kept apart from msgType and never derived from it here. Code that changes msgType must also
     * set this value if the displayed layout should follow.
     */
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

    /**
     * isMe and isReciver are separate flags that no method here keeps in step. Each is false until
     * a setter changes it.
     */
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

    /**
     * The SpannableString is held by reference. Copies made by clone or sendEmpMessage share this
     * same object, so adding spans through one message changes what the other shows.
     */
    public SpannableString getParseString() {
        return parseString;
    }

    public void setParseString(SpannableString parseString) {
        this.parseString = parseString;
    }

    public boolean isReciver() {
        return isReciver;
    }

    public void setReciver(boolean isReciver) {
        this.isReciver = isReciver;
    }

    public int getProcess() {
        return process;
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

    public int getCurrentUserImId() {
        return currentUserImId;
    }

    public void setCurrentUserImId(int currentUserImId) {
        this.currentUserImId = currentUserImId;
    }
    
    

    /**
     * Builds a one-line dump for logs. Strings are quoted, while numbers and flags are not, and
     * parseString prints through its own toString. The three news fields are not included in the
     * text.
     */
    @Override
    public String toString() {
        return "EmpMessage{" +
                "id=" + id +
                ", sendEmpId=" + sendEmpId +
                ", recvEmpId=" + recvEmpId +
                ", sendTime=" + sendTime +
                ", recvTime=" + recvTime +
                ", msg='" + msg + '\'' +
                ", msgType=" + msgType +
                ", parseString=" + parseString +
                ", status=" + status +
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
                ", publicId='" + publicId + '\'' +
                ", managerId='" + managerId + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", friendType=" + friendType +
                ", currentUserImId=" + currentUserImId +
                ", sendMessageCount=" + sendMessageCount +
                '}';
    }

    public void setProcess(int process) {
        this.process = process;
    }

    /**
     * Hashes msgId alone so that it agrees with equals. The result is 31 * 1 + msgId.hashCode(),
     * and a null msgId gives 31, so all messages without a msgId share one hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((msgId == null) ? 0 : msgId.hashCode());
        return result;
    }

    /**
     * Two messages are equal when they have the same class and the same msgId, whatever their
     * other fields hold. Two messages with null msgId are equal too. List contains, indexOf and
     * remove therefore match on msgId, and a copy from sendEmpMessage equals its source.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // EmpMessage. This keeps equals symmetric in both directions.
        if (getClass() != obj.getClass())
            return false;
        EmpMessage other = (EmpMessage) obj;
        if (msgId == null) {
            if (other.msgId != null)
                return false;
        } else if (!msgId.equals(other.msgId))
            return false;
        return true;
    }

    private void setMsgIdWithTimeStamp() {
    }

    /**
     * 
     * @Title: deleteLocalFiles
     * @Description: 删除本地的语音，图片视频
     * @param mApp
     *            QEApp
     */
    public void deleteLocalFiles(QEApp mApp) {

        // A null or empty path skips that media kind entirely, since TextUtils.isEmpty is true for
        // both. The boolean returned by delete is ignored, so a file that could not be removed is
        // passed over silently. The path fields keep their values after this method runs.
        if (!TextUtils.isEmpty(localVoice)) {
            File oggFile = new File(localVoice);
            if (oggFile.exists()) {
                oggFile.delete();
            }
            // 删除后发送广播
            Intent voiceDeletedIntent = new Intent("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
            // 删除Local Voice文件路径
            voiceDeletedIntent.putExtra("path", localVoice);
            // The voice broadcast is sent whenever localVoice is non-empty, even if the file was
            // already gone. LocalBroadcastManager delivers it only to receivers registered inside
            // this app process, with the path under the extra named path.
            LocalBroadcastManager.getInstance(mApp).sendBroadcast(voiceDeletedIntent);

        }
        // Removing the image sends no broadcast, unlike voice and video.
        if (!TextUtils.isEmpty(localImg)) {
            File imgFile = new File(localImg);
            if (imgFile.exists()) {
                imgFile.delete();
            }
        }
        if (!TextUtils.isEmpty(localVideo)) {
            File videoFile = new File(localVideo);
            if (videoFile.exists()) {
                videoFile.delete();
            }
            // 删除后发送广播
            Intent videoDeletedIntent = new Intent("com.pelrolio.palmtop.RECALL_MESSAGE_ACTION");
            // 删除Local Video文件路径
            videoDeletedIntent.putExtra("path", localVideo);
            // Video uses the same action and extra name as voice. A receiver can tell the two
            // apart only by the path value it gets.
            LocalBroadcastManager.getInstance(mApp).sendBroadcast(videoDeletedIntent);
        }
    }

    /**
     * Returns the object produced by super.clone, cast to EmpMessage. On
     * CloneNotSupportedException the stack trace is printed and null is returned, so callers must
     * allow for a null result.
     */
    @Override
    public EmpMessage clone() {
        EmpMessage empMessage = null;
        try {
            empMessage = (EmpMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return empMessage;
    }

    /**
     * 
     * @Title: sendEmpMessage
     * @Description: 复制当前传入的EmpMessage对象 而不把EmpMessage对象的强引用传出
     * @param sendMessage
     * @return EmpMessage 返回类型
     */
    public static EmpMessage sendEmpMessage(EmpMessage sendMessage) {
        // Builds a fresh instance through the constructor, then overwrites every field declared in
        // this class from the source. The copy keeps the same msgId and so equals the source, and
        // reference fields such as parseString point to the same objects. A null argument throws
        // NullPointerException at the first field read. A field added to this class later must be
        // added here too, or the copy keeps its default.
        EmpMessage message = new EmpMessage();
        message.id = sendMessage.id;
        // sendEmpId is read through its getter while the other fields are read directly. Both give
        // the same value, since the getter only returns the field.
        message.sendEmpId = sendMessage.getSendEmpId();
        message.recvEmpId = sendMessage.recvEmpId;
        message.sendTime = sendMessage.sendTime;
        message.recvTime = sendMessage.recvTime;
        message.msg = sendMessage.msg;
        message.msgType = sendMessage.msgType;
        message.parseString = sendMessage.parseString;
        message.status = sendMessage.status;
        message.msgId = sendMessage.msgId;
        message.isReciver = sendMessage.isReciver;
        message.process = sendMessage.process;
        message.msgTypeView = sendMessage.msgTypeView;
        message.isShowTime = sendMessage.isShowTime;
        message.isMe = sendMessage.isMe;
        message.localVoice = sendMessage.localVoice;
        message.voiceTime = sendMessage.voiceTime;
        message.isPlay = sendMessage.isPlay;
        message.isVoiceRead = sendMessage.isVoiceRead;
        message.localImg = sendMessage.localImg;
        message.localVideo = sendMessage.localVideo;
        message.urlImg = sendMessage.urlImg;
        message.urlVideo = sendMessage.urlVideo;
        message.isLoad = sendMessage.isLoad;
        message.loadProccess = sendMessage.loadProccess;
        message.isVideoRead = sendMessage.isVideoRead;
        message.isVideoPlay = sendMessage.isVideoPlay;
        message.publicId = sendMessage.publicId;
        message.managerId = sendMessage.managerId;
        message.ownerId = sendMessage.ownerId;
        message.friendType = sendMessage.friendType;
        message.currentUserImId = sendMessage.currentUserImId;
        message.newsTime = sendMessage.newsTime;
        message.newsTitle = sendMessage.newsTitle;
        message.newsCover = sendMessage.newsCover;
        message.sendMessageCount = sendMessage.sendMessageCount;
        return message;

    }

}
