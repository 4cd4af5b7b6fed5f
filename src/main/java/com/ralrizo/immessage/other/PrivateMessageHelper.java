/*
 * Builds and sends a chat's outgoing messages (text, image, video, voice, web and recall) to one
 * friend, and re-sends forwarded messages. Each send method fills an EmpMessage with a JSON
 * MessageBean body, stores it through EmpMsgDB, shows it in the chat screen and hands it to
 * MessageService.sendMessage. Image, video and voice first store a placeholder with empty URLs. A
 * background upload through HttpUrlHelper then fills in the server URLs, updates the stored row
 * and sends the message. The reSend methods share messageFormat and sendPrivateMessageSocket,
 * which stores the message, refreshes the conversation list and sends it.
 */
package com.ralrizo.immessage.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.manger.FileManager;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.okhttp.response.IResponseHandler;
import com.pelrolio.palmtop.utils.BeanUtil;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.utils.images.TimeUtils;
import com.pelrolio.palmtop.utils.pool.ThreadManager;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

/**
 * @class: PrivateMessageHelper
 * @description: 私信消息拼接
 */
public class PrivateMessageHelper {

    private static final String TAG = "PrivateMessageHelper";

    /**
     * Every send method except reSend casts this to ChatNewActivity, so a context of any other
     * class fails with ClassCastException there.
     */
    private Context context;

    private EmpMsgDB empMsgDb;

    /**
     * The conversation partner. Its IM id goes into sendEmpId and the current user's id into
     * recvEmpId on every message built here.
     */
    private FriendInfo friendInfo;

    private User currentUser;

    /**
     * Only the four-argument constructor sets this. When true, sendPrivateMessageSocket also
     * broadcasts each forwarded message.
     */
    private boolean isReSendMe;

    /**
     * Used for two local broadcasts: the conversation-list refresh in updateMessageList and the
     * re-send notice in sendPrivateMessageSocket.
     */
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Status given to every forwarded message by the reSend methods. It stays 1 because nothing in
     * this class reassigns it.
     */
    private int messageStatus = 1;

    /**
     * Builds the helper used by the chat screen. It creates the EmpMsgDB that the send methods
     * store and update through.
     */
    public PrivateMessageHelper(Context context, FriendInfo friendInfo, User currentUser) {
        this.context = context;
        this.currentUser = currentUser;
        this.friendInfo = friendInfo;
        empMsgDb = new EmpMsgDB();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * This constructor leaves empMsgDb unset and records isReSendMe. The reSend methods store
     * through their own EmpMsgDB in sendPrivateMessageSocket.
     */
    public PrivateMessageHelper(Context context, User currentUser, FriendInfo friendInfo, boolean isReSendMe) {
        this.context = context;
        this.currentUser = currentUser;
        this.isReSendMe = isReSendMe;
        this.friendInfo = friendInfo;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
    }


    /**
     * Sends a text message. Steps run in a fixed order: validate, build the body, store the row,
     * update the list and UI, then send. The row therefore exists before the service sees the
     * message.
     */
    public void sendTextMessage(MessageService messageService, String sendText, List<EmpMessage> messageList) {
        // Whitespace-only input is rejected. For example "   " trims to length 0, so a toast is
        // shown and nothing is stored or sent.
        if (sendText == null || sendText.trim().length() == 0) {
            T.showLong(context, context.getString(R.string.message_cannot_null));
            return;
        }
        ChatNewActivity activity = (ChatNewActivity) context;
        EmpMessage empMessage = new EmpMessage();
        MessageBean messageBean = new MessageBean();
        messageBean.setMessageType("1");
        messageBean.setMessage(sendText);
        // Runs before msgType is set; setFriendType only touches the friend-type, manager and
        // owner fields.
        setFriendType(activity, empMessage);
        if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
            messageBean.setPublishID(activity.getPublicNumberId());
        }
        // The body is the MessageBean as JSON, with message type "1". publishID is present only
        // when the activity has a public-number id.
        empMessage.setMsg(JSON.toJSONString(messageBean));
        empMessage.setMsgType(1);
        empMessage.setSendEmpId(friendInfo.getFriendImid());
        empMessage.setRecvEmpId(currentUser.getImId());
        empMessage.setMe(true);
        empMessage.setSendTime(new Date().getTime());
        empMessage.setPublicId(activity.getPublicNumberId());
        // Every new outgoing message from the send methods starts with status 5. The upload
        // failure paths later overwrite it with 2.
        empMessage.setStatus(5);
        // This id identifies the row. Later updateMsg calls and recall messages refer to it.
        empMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        empMsgDb.createEmpMsg(empMessage);
        // Called with the list before the new message is appended. It therefore sees only the
        // earlier messages when deciding how to present this one.
        BeanUtil.messageTypeNew(empMessage, messageList, currentUser.getImId(), true);
        messageList.add(empMessage);
        activity.updateMessageList(empMessage);
        activity.notifyAdapterData();
        LogUtils.i(TAG, "onClick: 我发送的消息是1111： " + sendText + "  发送时间：" + empMessage.getSendTime());
        // A null service skips the network send. The message stays stored and shown with its
        // initial status.
        if (messageService != null)
            try {
                messageService.sendMessage(empMessage, 257);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }

    /**
     * Chooses the friend type by priority: manager, then owner, then activity.friendType 4, then
     * public number. For example, an activity flagged as both manager and public number yields
     * type 0 with managerId set. When no flag matches, the message's friend type is left as it
     * was.
     */
    private void setFriendType(ChatNewActivity activity, EmpMessage empMessage) {
        if (activity.isManager) {
            empMessage.setManagerId(friendInfo.getFriendImid()+"");
            empMessage.setFriendType(0);
        } else if (activity.isOwner) {
            empMessage.setOwnerId(friendInfo.getFriendImid()+"");
            empMessage.setFriendType(3);
        } else if (activity.friendType == 4) {
            empMessage.setFriendType(4);
        } else if (activity.isPublicNumber) {
            empMessage.setFriendType(2);
        }
    }

    /**
     * Sends a video in two phases. First a placeholder with empty URLs is stored and shown at
     * once. Then a background thread uploads the cover image and, only after that succeeds, the
     * video. Once both URLs are known, the stored row is updated and the message is sent.
     */
    public void sendVideoMessage(MessageService messageService, String videoPath, String imagePath, List<EmpMessage> messageList) {
        try {
            ChatNewActivity activity = (ChatNewActivity) context;
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // Everything from here to the thread start sits inside a catch of Throwable. Any
            // failure, checked ones included, is rethrown unchanged through sneakyThrow.
            media.setDataSource(videoPath);
            // The duration is returned as a string of milliseconds, or null when the file has
            // none. It is converted to seconds below.
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // The time is given in microseconds, so a value of 1 with OPTION_CLOSEST_SYNC takes
            // the sync frame nearest the start of the video as the cover.
            Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            media.release();
            // With no cover given, the extracted frame is saved as a jpg under
            // FileManager.privateImagePath. The file is named by the current time in milliseconds,
            // and imagePath then points at it.
            if (imagePath == null) {
                File file = new File(FileManager.privateImagePath + System.currentTimeMillis() + ".jpg");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.i(TAG, "sendDynamic: 视频图片的宽高：  " + bitmap.getWidth() + "   " + bitmap.getHeight());
                imagePath = FileUtil.saveBitmapFile(bitmap, file.getPath()).getPath();
            }
            EmpMessage msg = new EmpMessage();
            // Width and height come from the cover image file, not from the video metadata, so
            // they match the thumbnail that is uploaded.
            BitmapFactory.Options bitmapOptions = FileUtil.getBitmapOptions(imagePath);
            int videoWidth = bitmapOptions.outWidth;
            int videoHeight = bitmapOptions.outHeight;
            int Duration = 0;
            // Integer division gives whole seconds. For example "95400" becomes 95. An empty or
            // non-numeric duration leaves 0.
            if (!SystemUtil.isEmpty(duration)) {
                try {
                    Duration = Integer.parseInt(duration) / 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String time = Duration + "";
            MessageBean messageBean = new MessageBean();
            messageBean.setMessageType("4");
            // Both URLs stay empty in this first body; the upload success path later replaces the
            // body with one carrying the server URLs.
            messageBean.setVideoUrl("");
            messageBean.setVideoTime(time);
            messageBean.setImgW(videoWidth + "");
            messageBean.setImgH(videoHeight + "");
            messageBean.setImgUrl("");
            if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
                messageBean.setPublishID(activity.getPublicNumberId());
            }
            String sendObject = JSON.toJSONString(messageBean);
            msg.setMsgType(4);
            msg.setMsg(sendObject);
            msg.setSendEmpId(friendInfo.getFriendImid());
            msg.setRecvEmpId(currentUser.getImId());
            msg.setMe(true);
            msg.setSendTime(new Date().getTime());
            msg.setStatus(5);
            // Local paths let the chat screen show the cover and play the video before any upload
            // finishes.
            msg.setLocalImg(imagePath);
            msg.setLocalVideo(videoPath);
            msg.setMsgId(TimeUtils.getCurrentTimeAndRandom() + "");
            // Marks the message as loading with progress 0. Nothing in this class updates the
            // progress later.
            msg.setLoad(true);
            msg.setLoadProccess(0);
            msg.setPublicId(activity.getPublicNumberId());
            LogUtils.i(TAG, "msg:" + msg.toString());
            setFriendType(activity, msg);
            empMsgDb.createEmpMsg(msg);
            BeanUtil.messageTypeNew(msg, messageList, currentUser.getImId(), true);
            messageList.add(msg);
            activity.updateMessageList(msg);
            activity.notifyAdapterData();

            // The anonymous classes below can only capture an effectively final variable, and
            // imagePath may have been reassigned above, so a final copy is taken.
            String finalImagePath = imagePath;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Upload type 1 is the cover image. Its returned URL becomes imgUrl in the
                    // final body.
                    HttpUrlHelper.uploadFile(context, new File(finalImagePath), 1, new IResponseHandler() {
                        @Override
                        public void onSuccess(Response response) {
                            try {
                                String result = response.body().string();
                                LogUtils.i(TAG, "onSuccess: 上传视频图片成功" + result);
                                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                                // Only a parsed response with code 0 continues to the video
                                // upload. Any other code ends the chain silently, and the row
                                // keeps status 5.
                                if (responseBean != null && responseBean.getCode() == 0) {
                                    String picUrl = responseBean.getData();
                                    // Upload type 2 is the video file. This upload starts only
                                    // from inside the cover's success callback, so the two run
                                    // strictly one after the other.
                                    HttpUrlHelper.uploadFile(context, new File(videoPath), 2, new IResponseHandler() {
                                        @Override
                                        public void onSuccess(Response response) {
                                            try {
                                                String result = response.body().string();
                                                LogUtils.i(TAG, "onSuccess: 上传视频文件成功" + result);
                                                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                                                if (responseBean != null && responseBean.getCode() == 0) {
                                                    String videoUrl = responseBean.getData();
                                                    // Rebuilds the whole body rather than editing the
                                                    // stored one. Duration and size are reused from the
                                                    // placeholder; the two URLs returned by the server
                                                    // are added.
                                                    MessageBean messageBean = new MessageBean();
                                                    messageBean.setMessageType("4");
                                                    messageBean.setVideoUrl(videoUrl);
                                                    messageBean.setVideoTime(time);
                                                    messageBean.setImgW(videoWidth + "");
                                                    messageBean.setImgH(videoHeight + "");
                                                    messageBean.setImgUrl(picUrl);
                                                    if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
                                                        messageBean.setPublishID(activity.getPublicNumberId());
                                                    }
                                                    String value = JSON.toJSONString(messageBean);
                                                    msg.setMsg(value);
                                                    msg.setMsgId(msg.getMsgId());
                                                    msg.setUrlVideo(videoUrl);
                                                    msg.setUrlImg(picUrl);
                                                    // Writes the new body and URLs into the same row,
                                                    // found by the unchanged msgId. It then closes the
                                                    // shared empMsgDb.
                                                    empMsgDb.updateMsg(msg);
                                                    empMsgDb.close();
                                                    try {
                                                        if (messageService != null)
                                                            messageService.sendMessage(msg, 257);
                                                    } catch (RemoteException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Refreshes the chat screen whether or not the
                                                    // service send succeeded.
                                                    activity.notifyAdapterData();
                                                } else {
                                                    LogUtils.i(TAG, "上传视频文件失败");
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String errorMsg) {
                                            LogUtils.i(TAG, "onSuccess: 上传视频文件失败" + errorMsg);
                                            // A video-upload failure marks the row with status 2
                                            // through a fresh EmpMsgDB, the same way a cover
                                            // failure does.
                                            EmpMsgDB empMsgDB = new EmpMsgDB();
                                            msg.setStatus(2);
                                            empMsgDB.updateMsgStatus(msg);
                                            empMsgDB.close();
                                        }

                                        @Override
                                        public void onProgress(long progress, long total) {
                                            LogUtils.i(TAG, "onSuccess: 上传视频文件进度" + progress + "   " + total);
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int code, String errorMsg) {
                            // A failed cover upload writes status 2 through a fresh EmpMsgDB, and
                            // the video is not uploaded.
                            LogUtils.i(TAG, "onSuccess: 上传视频图片失败" + errorMsg);
                            EmpMsgDB empMsgDB = new EmpMsgDB();
                            msg.setStatus(2);
                            empMsgDB.updateMsgStatus(msg);
                            empMsgDB.close();
                        }

                        @Override
                        public void onProgress(long progress, long total) {
                            LogUtils.i(TAG, "onSuccess: 上传视频图片进度" + progress + "   " + total);
                        }
                    });
                }
            }).start();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends an image. It stores a placeholder with an empty imgUrl, then uploads the file on a
     * single-thread pool. On success it rewrites the body with the server URL, updates the row and
     * sends it.
     */
    public void sendImageMessage(MessageService messageService, String picPath, List<EmpMessage> list) {
        ChatNewActivity activity = (ChatNewActivity) context;
        // Width and height are read from the image file and copied into both the placeholder and
        // the final body.
        BitmapFactory.Options bitmapOptions = FileUtil.getBitmapOptions(picPath);
        int imgWidth = bitmapOptions.outWidth;
        int imgHeight = bitmapOptions.outHeight;
        EmpMessage msg = new EmpMessage();
        MessageBean messageBean = new MessageBean();
        messageBean.setMessageType("2");
        messageBean.setImgW(imgWidth + "");
        messageBean.setImgH(imgHeight + "");
        messageBean.setImgUrl("");
        if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
            messageBean.setPublishID(activity.getPublicNumberId());
        }
        String sendObject = JSON.toJSONString(messageBean);
        msg.setMsg(sendObject);
        msg.setMsgType(2);
        msg.setSendEmpId(friendInfo.getFriendImid());
        msg.setRecvEmpId(currentUser.getImId());
        msg.setMe(true);
        msg.setSendTime(new Date().getTime());
        msg.setStatus(5);
        msg.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        msg.setSendTime(new Date().getTime());
        msg.setLocalImg(picPath);
        setFriendType(activity, msg);
        // The message is not appended to list here. The handler message below carries it to the
        // activity instead.
        BeanUtil.messageTypeNew(msg, list, currentUser.getImId(), true);
        msg.setPublicId(activity.getPublicNumberId());
        Message message = new Message();
        message.what = 10;
        message.obj = msg;
        // Posts the new message to the activity's refreshHandler with what set to 10 and the
        // message as obj. It is posted before the row is created below.
        activity.refreshHandler.sendMessage(message);
        empMsgDb.createEmpMsg(msg);
        activity.updateMessageList(msg);
            ThreadManager.getInstance().createSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // Upload type 1, the same kind used for a video cover. On success the response
                    // data is taken as the image URL.
                    HttpUrlHelper.uploadFile(context, new File(picPath), 1, new IResponseHandler() {
                        @Override
                        public void onSuccess(Response response) {
                            String result = null;
                            try {
                                result = response.body().string();
                                ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                                // A response code other than 0 skips the update and the send, and
                                // nothing is logged for that case.
                                if (responseBean != null && responseBean.getCode() == 0) {
                                    String picUrl = responseBean.getData();
                                    LogUtils.i(TAG, "onSuccess: 上传图片成功：" + result);
                                    MessageBean messageBean = new MessageBean();
                                    messageBean.setMessageType("2");
                                    messageBean.setImgW(imgWidth + "");
                                    messageBean.setImgH(imgHeight + "");
                                    messageBean.setImgUrl(picUrl);
                                    if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
                                        messageBean.setPublishID(activity.getPublicNumberId());
                                    }
                                    String sendObject = JSON.toJSONString(messageBean);
                                    msg.setMsg(sendObject);
                                    msg.setUrlImg(picUrl);
                                    // Stores the new body and imgUrl through the shared empMsgDb.
                                    // The row is matched by the msgId set before the upload.
                                    empMsgDb.updateMsg(msg);

                                    try {
                                        if (messageService != null)
                                            messageService.sendMessage(msg, 257);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                    activity.notifyAdapterData();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int code, String errorMsg) {
                            LogUtils.i(TAG, "onFailure: 上传图片失败：" + errorMsg);
                            // On failure the status becomes 2 in both the object shown on screen
                            // and the stored row, and the adapter is refreshed to show it.
                            msg.setStatus(2);
                            empMsgDb.updateMsgStatus(msg);
                            activity.notifyAdapterData();
                        }

                        @Override
                        public void onProgress(long progress, long total) {
                            LogUtils.i(TAG, "onProgress: 上传图片进度： " + progress + "  " + total);
                        }
                    });
                }
            });

    }

    /**
     * Sends a web message whose body the caller has already filled. Unlike the other send methods,
     * it also refreshes the conversation list through updateMessageList. messageService must be
     * non-null because it is called directly.
     */
    public void sendWebMessage(MessageService messageService, EmpMessage msg, List<EmpMessage> list) {
        ChatNewActivity activity = (ChatNewActivity) context;
        msg.setMsgType(5);
        msg.setSendEmpId(friendInfo.getFriendImid());
        msg.setRecvEmpId(currentUser.getImId());
        msg.setMe(true);
        msg.setSendTime(new Date().getTime());
        msg.setStatus(5);
        msg.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        // The public id comes from the friend's number here, not from the activity. An empty
        // number leaves the caller's value in place.
        if (!TextUtils.isEmpty(friendInfo.getFriendNo())) {
            msg.setPublicId(friendInfo.getFriendNo());
        }
        setFriendType(activity, msg);
        LogUtils.i(TAG, "reSendWebMessage: 发送web消息：" + msg.toString());
        // Uses its own EmpMsgDB instance rather than the shared empMsgDb.
        EmpMsgDB empMsgDB = new EmpMsgDB();
        empMsgDB.createEmpMsg(msg);
        updateMessageList(msg);
        BeanUtil.messageTypeNew(msg, list, currentUser.getImId(), true);
        list.add(msg);
        activity.updateMessageList(msg);
        activity.notifyAdapterData();

        try {
            messageService.sendMessage(msg, 257);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a voice clip. A placeholder with an empty voiceUrl is stored and shown first, and a
     * background thread uploads the file. After a successful upload, the stored row gets the
     * server URL and the message is sent.
     */
    public void sendVoiceMessage(MessageService messageService, int voiceTime, String voicePath, List<EmpMessage> list) {
        ChatNewActivity activity = (ChatNewActivity) context;
        final EmpMessage msg = new EmpMessage();
        msg.setSendEmpId(friendInfo.getFriendImid());
        msg.setRecvEmpId(currentUser.getImId());
        msg.setMe(true);
        msg.setSendTime(new Date().getTime());
        msg.setStatus(5);
        // The local path and the clip length in seconds are stored on the message. The length is
        // stored as a string, so the chat screen can play and label the clip before upload.
        msg.setLocalVoice(voicePath);
        msg.setVoiceTime(voiceTime + "");
        msg.setMsgType(3);
        msg.setMsgId(TimeUtils.getCurrentTimeAndRandom() + "");
        MessageBean messageBean = new MessageBean();
        messageBean.setMessageType("3");
        messageBean.setVoiceUrl("");
        messageBean.setVoiceTime(voiceTime + "");
        if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
            messageBean.setPublishID(activity.getPublicNumberId());
        }
        String sendObject = JSON.toJSONString(messageBean);
        msg.setMsg(sendObject);
        msg.setPublicId(activity.getPublicNumberId());
        setFriendType(activity, msg);
        empMsgDb.createEmpMsg(msg);
        BeanUtil.messageTypeNew(msg, list, currentUser.getImId(), true);
        list.add(msg);
        activity.updateMessageList(msg);
        activity.notifyAdapterData();

        // Upload type 3 is used for voice. The activity is passed as the context for this upload.
        File file = new File(voicePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUrlHelper.uploadFile(activity, file, 3, new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String result = response.body().string();
                            LogUtils.i(TAG, "onSuccess: 上传语音成功" + result);
                            ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
                            // Only code 0 leads to an update and send. A failed parse or any other
                            // code leaves the placeholder stored with status 5.
                            if (responseBean != null && responseBean.getCode() == 0) {
                                MessageBean messageBean = new MessageBean();
                                messageBean.setMessageType("3");
                                messageBean.setVoiceUrl(responseBean.getData());
                                messageBean.setVoiceTime(msg.getVoiceTime() + "");
                                if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
                                    messageBean.setPublishID(activity.getPublicNumberId());
                                }
                                String content = JSON.toJSONString(messageBean);
                                msg.setMsg(content);
                                // empMessage is the same object as msg. The following setters
                                // write back the values it already holds, and updateMsg persists
                                // the row with the new body.
                                EmpMessage empMessage = msg;
                                empMessage.setMsgId(msg.getMsgId());
                                empMessage.setSendEmpId(msg.getSendEmpId());
                                empMessage.setRecvEmpId(msg.getRecvEmpId());
                                empMessage.setMsg(content);
                                empMsgDb.updateMsg(empMessage);
                                try {
                                    if (messageService != null)
                                        messageService.sendMessage(empMessage, 257);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtils.i(TAG, "onFailure: 上传语音失败" + errorMsg);
                        // Failure marks the stored row with status 2 through the shared empMsgDb.
                        // The adapter is not refreshed here.
                        EmpMessage empMessage = msg;
                        empMessage.setStatus(2);

                        empMsgDb.updateMsgStatus(empMessage);
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        LogUtils.i(TAG, "onProgress: 上传语音进度：" + progress + "    " + total);
                    }
                });
            }
        }).start();
    }

    /**
     * Recalls an earlier message by sending a new control message that refers to it. Recall is
     * allowed only within two minutes of the original send time.
     */
    public void sendRecallMessage(MessageService messageService, EmpMessage temp) {
        long currentTimeMillis = System.currentTimeMillis();
        long time = temp.getSendTime();
        // Two minutes is 120000 ms. A message sent 90 s ago gives 90000 and is recalled; one sent
        // 150 s ago gives 150000 and only the timeout dialog is shown.
        if (currentTimeMillis - time > 2 * 60 * 1000) {
            MyAlertDialog.showConfirmDialog(context, context.getString(R.string.recall_message_timeout), true);
        } else {
            ChatNewActivity activity = (ChatNewActivity) context;
            // The recall is a separate message of msgType 7 whose body has type "0". It is stored
            // but not added to any list or shown by this method.
            EmpMessage message = new EmpMessage();
            MessageBean messageBean = new MessageBean();
            messageBean.setMessageType("0");
            if (!TextUtils.isEmpty(activity.getPublicNumberId())) {
                messageBean.setPublishID(activity.getPublicNumberId());
            }
            // rmsgId carries the id of the message being recalled, which is how the recall refers
            // to its target.
            messageBean.setRmsgId(temp.getMsgId());
            message.setMsg(JSON.toJSONString(messageBean));
            message.setMsgType(7);
            message.setSendEmpId(friendInfo.getFriendImid());
            message.setRecvEmpId(currentUser.getImId());
            message.setMe(true);
            message.setSendTime(new Date().getTime());
            // Unlike the other send methods, the recall starts with status 0. messageService must
            // be non-null here since it is called directly.
            message.setStatus(0);
            message.setMsgId(TimeUtils.getCurrentTimeAndRandom());
            message.setPublicId(activity.getPublicNumberId());
            setFriendType(activity, message);
            empMsgDb.createEmpMsg(message);

            try {
                messageService.sendMessage(message, 257);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a local prompt asking the user to send a friend request first. It is stored and shown
     * but never passed to MessageService.
     */
    public void sendFriendVerify(ChatNewActivity activity, List<EmpMessage> list) {
        EmpMessage message = new EmpMessage();
        // This body is plain text, not a MessageBean JSON, unlike the other message types built
        // here.
        message.setMsg("你还不是他(她)朋友,请先发送朋友验证请求，对方通过后，才能聊天。发送朋友验证");
        message.setSendEmpId(friendInfo.getFriendImid());
        message.setRecvEmpId(currentUser.getImId());
        message.setMe(true);
        message.setSendTime(new Date().getTime());
        message.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        message.setMsgType(6);
        message.setStatus(1);
        empMsgDb.createEmpMsg(message);
        BeanUtil.messageTypeNew(message, list, currentUser.getImId(), true);
        list.add(message);
        activity.notifyAdapterData();
    }

    /**
     * Forwards a web message to the friend given as a parameter. That parameter, not the field,
     * decides the recipient id. A new msgId and send time make it a new row rather than an update
     * of the original.
     */
    public void reSendWebMessage(MessageService messageService, FriendInfo friendInfo, EmpMessage forwardMessage) {
        forwardMessage.setMsgType(5);
        forwardMessage.setSendEmpId(friendInfo.getFriendImid());
        forwardMessage.setRecvEmpId(currentUser.getImId());
        forwardMessage.setMe(true);
        forwardMessage.setSendTime(new Date().getTime());
        // Forwarded messages take messageStatus (1) instead of the 5 used by new sends.
        forwardMessage.setStatus(messageStatus);
        forwardMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        // Keeps the body's existing URLs, since the content was already uploaded. Only publishID
        // is restored where it applies.
        messageFormat(forwardMessage, "5");
        LogUtils.i(TAG, "reSendWebMessage: 转发web消息：" + forwardMessage.toString());
        sendPrivateMessageSocket(messageService, forwardMessage);
    }

    /**
     * Forwards a voice message the same way as a web message, with msgType 3. The already uploaded
     * voice URL in the body is reused.
     */
    public void reSendVoiceMessage(MessageService messageService, FriendInfo friendInfo, EmpMessage forwardMessage) {
        forwardMessage.setMsgType(3);
        forwardMessage.setSendEmpId(friendInfo.getFriendImid());
        forwardMessage.setRecvEmpId(currentUser.getImId());
        forwardMessage.setMe(true);
        forwardMessage.setSendTime(new Date().getTime());
        forwardMessage.setStatus(messageStatus);
        forwardMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        messageFormat(forwardMessage, "3");
        LogUtils.i(TAG, "reSendWebMessage: 转发语音消息：" + forwardMessage.toString());
        sendPrivateMessageSocket(messageService, forwardMessage);
    }

    private void setMessageType(String msgType, EmpMessage message) {
    }

    /**
     * Forwards a text message the same way, with msgType 1. The body text is kept as it is.
     */
    public void reSendTxtMessage(MessageService messageService, FriendInfo friendInfo, EmpMessage forwardMessage) {
        forwardMessage.setMsgType(1);
        forwardMessage.setSendEmpId(friendInfo.getFriendImid());
        forwardMessage.setRecvEmpId(currentUser.getImId());
        forwardMessage.setMe(true);
        forwardMessage.setSendTime(new Date().getTime());
        forwardMessage.setStatus(messageStatus);
        forwardMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        messageFormat(forwardMessage, "1");
        LogUtils.i("privateMessageHelper", "转发文本消息" + forwardMessage.toString());
        sendPrivateMessageSocket(messageService, forwardMessage);
    }

    /**
     * Forwards a video. msgType is not set here, so the forwarded message keeps whatever type it
     * already had. The load progress is reset to 0.
     */
    public void reSendVideoMessage(MessageService messageService, FriendInfo friendInfo, EmpMessage forwardMessage) {
        forwardMessage.setSendEmpId(friendInfo.getFriendImid());
        forwardMessage.setRecvEmpId(currentUser.getImId());
        forwardMessage.setMe(true);
        forwardMessage.setSendTime(new Date().getTime());
        forwardMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        forwardMessage.setStatus(messageStatus);
        forwardMessage.setLoadProccess(0);
        messageFormat(forwardMessage, "2");
        sendPrivateMessageSocket(messageService, forwardMessage);
        LogUtils.i("privateMessageHelper", "转发视频消息" + forwardMessage.toString());
    }

    /**
     * Forwards an image with msgType 2. It reuses the imgUrl already in the body, so nothing is
     * uploaded again.
     */
    public void reSendImageMessage(MessageService messageService, FriendInfo friendInfo, EmpMessage forwardMessage) {
        forwardMessage.setSendTime(new Date().getTime());
        forwardMessage.setStatus(messageStatus);
        forwardMessage.setSendEmpId(friendInfo.getFriendImid());
        forwardMessage.setRecvEmpId(currentUser.getImId());
        forwardMessage.setMe(true);
        forwardMessage.setMsgType(2);
        forwardMessage.setMsgId(TimeUtils.getCurrentTimeAndRandom());
        messageFormat(forwardMessage, "2");
        sendPrivateMessageSocket(messageService, forwardMessage);
    }

    /**
     * Re-serializes a forwarded message's body. The msgType argument is not read; the new body
     * depends only on the friend type and public id.
     */
    private void messageFormat(EmpMessage forwardMessage, String msgType) {
        try {
            // Any parse or serialize error is caught and logged, and the original body is left
            // unchanged. A null parse result leaves the body as it was too.
            MessageBean messageBean = JSON.parseObject(forwardMessage.getMsg(), MessageBean.class);
            if (messageBean != null) {
                //公众号和工作圈消息重新带上 publishID
                if ((forwardMessage.getFriendType() == 2
                        || forwardMessage.getFriendType() == 4)
                        && !SystemUtil.isEmpty(forwardMessage.getPublicId())) {
                    // For example, friend type 2 with public id "12" puts publishID "12" into the
                    // body. Any other friend type, or an empty public id, keeps the body's own
                    // publishID.
                    messageBean.setPublishID(forwardMessage.getPublicId());
                }
                String sendObject = JSON.toJSONString(messageBean);
                LogUtils.i(TAG, "messageFormat:  " + sendObject);
                forwardMessage.setMsg(sendObject);
            } else {
                LogUtils.i(TAG, "messageFormat  MessageBean=null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Shared final step for every forward: store the row, optionally broadcast it, refresh the
     * conversation list, then send. Every step runs before the send, so a send error still leaves
     * the row and list entry in place.
     */
    private void sendPrivateMessageSocket(MessageService messageService, EmpMessage forwardMessage) {
        EmpMsgDB empMsgDB = new EmpMsgDB();
        empMsgDB.createEmpMsg(forwardMessage);
        // The broadcast uses the action "RESEND_MESSAGE_ACTION" with the message under
        // "reMessageBean". It is sent only for helpers built with isReSendMe true.
        if (isReSendMe) {
            Intent intent = new Intent();
            intent.setAction("RESEND_MESSAGE_ACTION");
            // Passing EmpMessage as an intent extra requires it to be Parcelable or Serializable.
            intent.putExtra("reMessageBean", forwardMessage);
            mLocalBroadcastManager.sendBroadcast(intent);
        }
        updateMessageList(forwardMessage);
        try {
            // messageService must be non-null, since it is called without a check.
            messageService.sendMessage(forwardMessage, 257);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates or creates the conversation-list entry for this chat, then broadcasts
     * "com.pelrolio.palmtop.message_ACTION". The lookup key is sendEmpId, recvEmpId and public id,
     * with the list type fixed at 0.
     */
    private void updateMessageList(EmpMessage message) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setSendImId(message.getSendEmpId());
        messageInfo.setRecvImId(message.getRecvEmpId());
        messageInfo.setMsgType(0);
        // A non-empty public id must be numeric. Integer.parseInt throws NumberFormatException for
        // any other value, both here and when creating a new entry.
        if (!SystemUtil.isEmpty(message.getPublicId())) {
            messageInfo.setPublicId(Integer.parseInt(message.getPublicId()));
        }
        MessageListDB messageListDB = new MessageListDB(context);
        messageListDB.open();
        // An existing entry gets the message's preview text and time, and its unread count is
        // reset to 0.
        MessageInfo temp = messageListDB.fetchMsg(messageInfo);
        if (temp != null) {
            temp.setMsgDetail(ExpressionUtil.getNotificationContent(context, message.getMsg()));
            temp.setSendDate(message.getSendTime());
            temp.setMsgNum(0);
            temp.setMsgType(0);
            messageListDB.updateMessageInfo(temp);
        } else {
            // A new entry stores the two IM ids in the opposite order from the lookup key above.
            // It also takes the friend type from the message.
            MessageInfo value = new MessageInfo();
            value.setSendImId(message.getRecvEmpId());
            value.setRecvImId(message.getSendEmpId());
            value.setMsgDetail(ExpressionUtil.getNotificationContent(context, message.getMsg()));
            value.setSendDate(message.getSendTime());
            value.setMsgNum(0);
            value.setMsgType(0);
            value.setFriendType(message.getFriendType());
            if (!SystemUtil.isEmpty(message.getPublicId())) {
                value.setPublicId(Integer.parseInt(message.getPublicId()));
            }
            messageListDB.createMessageInfo(value);
        }
        messageListDB.close();
        // Sent after the database is closed, so receivers reading the list see the updated entry.
        Intent intent = new Intent("com.pelrolio.palmtop.message_ACTION");
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    // 不声明受检异常而重新抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Type erasure turns this cast into no check at all, so the original throwable is thrown
        // as it is. The RuntimeException return type lets callers write "throw sneakyThrow(t)" so
        // the compiler treats the call as ending the method.
        throw (E) thrown;
    }

}
