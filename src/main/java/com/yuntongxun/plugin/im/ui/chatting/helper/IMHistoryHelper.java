/*
 * Loads one conversation's message history from the server, turns each JSON record into a chat SDK
 * ECMessage and stores the ones worth showing in the local message database. getHistoryMessage
 * sends the request. Its callback runs each record through parseSingleIMessage, which first calls
 * createMessage and then a type-specific handler, and then through checkMessage before inserting
 * the batch and notifying the listener. Voice and file bodies missing on disk are downloaded
 * through the chat manager with this object as callback, and onDownloadMessageComplete finishes
 * them. Images are fetched with Glide on an IO thread and inserted one by one. The sender and flag
 * fields carry per-request and per-record state from getHistoryMessage through parsing into
 * createMessage.
 */
package com.yuntongxun.plugin.im.ui.chatting.helper;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECPreviewMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.Base64;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.login.dao.DBRXClientInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.model.CRequestIMInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IMHistoryHelper implements
        ECChatManager.OnDownloadMessageListener {

    /**
     * Chat SDK manager used for media downloads; it is captured in the constructor and refetched
     * by initManager.
     */
    private ECChatManager mChatManager;
    private static IMHistoryHelper sInstance;
    /**
     * Session id of the current request. parseSingleIMessage uses it to work out direction and
     * createMessage uses it as every message's session id.
     */
    private String sender;
    /**
     * Direction chosen by parseSingleIMessage for the current record and read right after by
     * createMessage: true gives SEND, false gives RECEIVE.
     */
    private boolean flag = true;


    /**
     * Location values are kept in fields, so a record missing a key reuses the value from the
     * previous location record.
     */
    private double lat;
    private double lon;
    private String address;
    private String mapShot;
    /**
     * Single receiver of finished voice and file downloads; setting a new one replaces the old.
     */
    private OnDownloadMessageListener onDownloadMessageListener;

    /**
     * Callbacks for one history request. onLoadComplete gets the stored batch and a msgId for the
     * next page, onLoadAgain gets that msgId when nothing was stored, and onLoadFinish fires on
     * the end-of-history status.
     */
    public interface OnLoadHistoryMessageListener {
        void onLoadFinish();

        void onLoadComplete(List<ECMessage> ecMessages, String fromId);

        void onLoadAgain(String fromId);
    }

    public void setOnDownloadMessageListener(OnDownloadMessageListener onDownloadMessageListener) {
        this.onDownloadMessageListener = onDownloadMessageListener;
    }

    /**
     * Lazily creates the one shared instance on first call, so later callers share its sender,
     * flag and listener fields.
     */
    public static IMHistoryHelper getInstance() {
        if (null == sInstance) {
            sInstance = new IMHistoryHelper();
        }
        return sInstance;
    }

    private IMHistoryHelper() {
        initManager();
    }

    /**
     * Public so the chat manager can be fetched again if the SDK instance changes after
     * construction.
     */
    public void initManager() {
        mChatManager = ECDevice.getECChatManager();
    }


    /**
     * Convenience form that passes 0 as the refresh field.
     */
    public void getHistoryMessage(String cs, String svcSessionId, final OnLoadHistoryMessageListener listener) {
        getHistoryMessage(cs, svcSessionId, 0, listener);
    }

    public void getHistoryMessage(String cs, String svcSessionId, final int refreshField, final OnLoadHistoryMessageListener listener) {

        // Stored before the request so parsing knows the session. It is set again inside the
        // callback because another request may have overwritten the shared field meanwhile.
        sender = cs;
        final String sessionId = cs;
        // The newest stored message time for this session is sent along, together with
        // refreshField, to tell the server which page to return.
        String lastMsgTime = DBECMessageTools.getInstance().getLastTimeBySessionId(sender);
        CRequestIMInfo info = new CRequestIMInfo(cs, svcSessionId, "", lastMsgTime, 18, refreshField);
        RequestUtils.getAgentHistoryMessage(info, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body makes body.string() throw inside the try, so that case is only
                // logged.
                ResponseBody body = response.body();
                sender = sessionId;
                try {
                    String result = body.string();
                    if (null == result) {
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    String totalSize = object.getString("totalSize");
                    String statusCode = object.getString("statusCode");
                    // An empty result returns before the status check, so no listener method runs
                    // for it.
                    if (totalSize.equals("0")) {
                        return;
                    }
                    String _refreshField = "";
                    // "000000" is the status this code treats as success; any other value except
                    // "560105" is shown raw in a toast.
                    if ("000000".equals(statusCode)) {
                        JSONArray messageArray = object.getJSONArray("result");
                        List<ECMessage> list = new ArrayList<>();
                        for (int i = 0; i < messageArray.length(); i++) {
                            // Reuses object for each record, so after the loop it no longer holds
                            // the response envelope.
                            object = messageArray.getJSONObject(i);
                            // parse IMessage return parseSingleIMessage
                            ECMessage message = parseSingleIMessage(object);
                            // Image records and unknown types come back null. They neither join
                            // the list nor advance _refreshField, so _refreshField ends up as the
                            // msgId of the last non-null record in array order.
                            if (message != null) {
                                _refreshField = object.getString("msgId");
                                // Only messages that pass the filter and that isHistoryMessage
                                // accepts are kept. Adding at index 0 reverses server order, so
                                // records A, B, C become [C, B, A].
                                if (checkMessage(message)) {
                                    boolean isHistory = DBECMessageTools.getInstance().isHistoryMessage(message);
                                    if (isHistory)
                                        list.add(0, message);
                                }

                            }
                        }
                        if (list.size() > 0) {
                            // The history flag is raised around the bulk insert and lowered after
                            // it, so the insert is treated as history rather than live traffic.
                            HistoryMessageManger.getInstance().setHtoryMessage("-1", true);
                            DBECMessageTools.getInstance().insertMessage(list, true);
                            HistoryMessageManger.getInstance().setHtoryMessage(false);
                            if (listener != null) {
                                listener.onLoadComplete(list, _refreshField);
                            }
                        } else {
                            // Nothing usable in this page; the caller gets the last msgId so it
                            // can request the next page.
                            if (listener != null) {
                                listener.onLoadAgain(_refreshField);
                            }
                        }
                    } else if ("560105".equals(statusCode)) {
                        // The toast is shown only when a listener is present.
                        if (listener != null) {
                            listener.onLoadFinish();

                            ToastUtil.showMessage("没有消息了");
                        }
                    } else {
                        ToastUtil.showMessage(statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("IMHistoryHelper", e.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("IMHistoryHelper", e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("IMHistoryHelper", t.toString());
            }
        });
    }

    /**
     * Filters out messages that must not appear in history: text whose first character is 0x07,
     * and messages whose user data contains either of the two marker strings below.
     */
    private boolean checkMessage(ECMessage message) {
        if (message == null) return false;
        if (message.getType() == ECMessage.Type.TXT) {
            String msgText = ((ECTextMessageBody) message.getBody()).getMessage();
            if (!TextUtils.isEmpty(msgText) && msgText.charAt(0) == 0x07) {
                //客户端控制消息
                return false;
            }
        }
        if (!TextUtils.isEmpty(message.getUserData())) {
            if (message.getUserData().indexOf("vidyoMsgType") != -1) {
                return false;
            }
            if (message.getUserData().indexOf("friendPBSIM") != -1) {
                //好友实时客服
                return false;
            }
        }
        return true;
    }

    /**
     * Maps one server record to an ECMessage. Direction comes from comparing the record's sender
     * and receiver with the session id. With session A and user U, sender A and receiver U fail
     * the first test (A is not U), giving RECEIVE from A to U. Sender U and receiver A pass the
     * first test and fail the second, giving SEND from U to A.
     */
    private ECMessage parseSingleIMessage(JSONObject iMessage) throws Exception {
        String id = iMessage.getString("msgId");
        String _receiver = iMessage.getString("msgReceiver");
        String _sender = iMessage.getString("msgSender");
        String receiver;
        String sender;
        if (!this.sender.equals(_receiver)) {
            flag = false;
            receiver = AppMgr.getUserId();
            sender = this.sender;
        } else if (!this.sender.equals(_sender)) {
            flag = true;
            receiver = this.sender;
            sender = AppMgr.getUserId();
        } else {//会话id==接收对象&&会话id=发送者  内部会话
            if (AppMgr.getUserId().equals(_receiver) && AppMgr.getUserId().equals(_sender)) {
                receiver = this.sender;
                sender = AppMgr.getUserId();
            } else {
                receiver = AppMgr.getUserId();
                sender = this.sender;
            }
        }
        // Content, domain and file name arrive Base64-encoded and are decoded with the platform
        // default charset; date and file URL are plain.
        String content = new String(Base64.decode(iMessage.getString("msgContent")));
        String domain = new String(Base64.decode(iMessage.getString("msgDomain")));
        String fileName = new String(Base64.decode(iMessage.getString("msgFileName")));
        String dateCreated = new String(iMessage.getString("msgDateCreated"));
        String fileUrl = new String(iMessage.getString("msgFileUrl"));
        iMessage.getString("msgFileSize");
        // getInt throws if msgType is missing or not numeric, which aborts the page.
        Integer msgType = iMessage.getInt("msgType");

        // createMessage returns null for types outside 1-6 and 8. No case below matches those, so
        // null is returned.
        ECMessage ecMessage = createMessage(msgType, id, sender, receiver, dateCreated);
        switch (msgType) {
            case 1:
                ECTextMessageBody ecTextBody = new ECTextMessageBody(content);
                ecMessage.setUserData(domain);
                ecMessage.setBody(ecTextBody);
                break;
            case 2:
                handleVoiceMessage(ecMessage, fileUrl, domain, fileName);
                break;
            case 3:
                // Type 3 creates a video message but drops it here, so such records are skipped.
                ecMessage = null;
                break;
            case 4:
                handleImageMessage(ecMessage, fileUrl, domain);
                // Images are stored asynchronously by handleImageMessage, so null keeps them out
                // of the synchronous batch.
                ecMessage = null;
                break;
            case 5:
                handleLocalMessage(ecMessage, content);
                break;
            case 6:
                handleFileMessage(ecMessage, fileUrl, domain, fileName);
                break;
            case 8:
                handleRichTextMessage(ecMessage, fileUrl, domain);
                break;
        }
        return ecMessage;
    }


    /**
     * Builds a preview body from the domain JSON's title, desc and url keys. With an empty domain
     * the message keeps no body.
     */
    private void handleRichTextMessage(ECMessage ecMessage, String fileUrl, String domain) throws JSONException {
        if (!TextUtils.isEmpty(domain)) {
            ECPreviewMessageBody ecPreviewMessageBody = new ECPreviewMessageBody();
            JSONObject dom = new JSONObject(domain);
            if (dom.has("title")) {
                ecPreviewMessageBody.setTitle(dom.getString("title"));
            }
            if (dom.has("desc")) {
                ecPreviewMessageBody.setDescContent(dom.getString("desc"));
            }
            if (dom.has("url")) {
                ecPreviewMessageBody.setUrl(dom.getString("url"));
            }
            ecMessage.setBody(ecPreviewMessageBody);
        }
    }

    private void handleVoiceMessage(ECMessage ecMessage, String fileUrl, String domain, String fileName) {
        RXClientInfo clientInfo = DBRXClientInfoTools.getInstance().queryClientInfo(AppMgr.getUserId());
        clientInfo.getLvsStrs();
        String lvsServer = "http://" + AppMgr.getClientUser().getLvsServer();
        if (TextUtils.isEmpty(fileName)) {
            fileName = DemoUtils.md5(String.valueOf(System.currentTimeMillis()));
        }
        String localUrl = new File(FileAccessor.getVoicePathName(), localFileName(fileName)).getAbsolutePath();
        ECVoiceMessageBody ecBody = new ECVoiceMessageBody(new File(localUrl), 0);
        ecBody.setLocalUrl(localUrl);
        ecBody.setRemoteUrl(lvsServer + fileUrl);
        ecMessage.setUserData(domain);

        // Set after createMessage's SUCCESS, so history voice messages end up READ.
        ecMessage.setMsgStatus(ECMessage.MessageStatus.READ);
        // A missing local file is downloaded, and onDownloadMessageComplete fills in the duration.
        // An existing file has its duration measured now.
        if (!new File(localUrl).exists()) {
            ecMessage.setBody(ecBody);
            mChatManager.downloadMediaMessage(ecMessage, this);
        } else {
            int time = DemoUtils.calculateVoiceTime(ecBody.getLocalUrl());
            ecBody.setDuration(time);
            ecMessage.setBody(ecBody);
        }
    }

    /**
     * Unlike voice and image, the remote URL is used as received, without the server prefix.
     */
    private void handleFileMessage(ECMessage ecMessage, String fileUrl, String domain, String fileName) throws Exception {
        ECFileMessageBody ecBody = new ECFileMessageBody();
        String fileExt = DemoUtils.getExtensionName(fileUrl);
        if (TextUtils.isEmpty(fileName)) {
            fileName = DemoUtils.md5(String.valueOf(System.currentTimeMillis()));
        }
        String localUrl = new File(FileAccessor.getFilePathName(), localFileName(fileName)).getAbsolutePath();
        ecBody.setRemoteUrl(fileUrl);
        ecBody.setFileExt(fileExt);
        ecBody.setLocalUrl(localUrl);
        ecBody.setFileName(fileName);
        ecMessage.setBody(ecBody);
        // Domain is the user data only until the file exists. After that it is replaced by
        // "fileName=<name>", here or in onDownloadMessageComplete.
        ecMessage.setUserData(domain);
        if (!new File(localUrl).exists()) {
            mChatManager.downloadMediaMessage(ecMessage, this);
        } else {
            ecMessage.setUserData("fileName=" + ((TextUtils.isEmpty(fileName)) ? "文件" : fileName));
        }
    }

    /**
     * Keeps only the last path component, so "a/b/c.txt" gives "c.txt". An empty name, "." or ".."
     * is replaced by an md5 of the current time, as is done for a blank fileName.
     */
    private static String localFileName(String fileName) {
        String name = new File(fileName).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return DemoUtils.md5(String.valueOf(System.currentTimeMillis()));
        }
        return name;
    }

    private void handleVideoMessage(ECMessage ecMessage, String fileUrl, String domain) {
        ECVideoMessageBody ecBody = new ECVideoMessageBody();
        String fileExt = DemoUtils.getExtensionName(fileUrl);
        int index = fileUrl.lastIndexOf("/");
        String localUrl = new File(FileAccessor.getVideoPathName(), fileUrl.substring(index)).getAbsolutePath();
        ecBody.setRemoteUrl(fileUrl);
        ecBody.setFileExt(fileExt);
        ecBody.setLocalUrl(localUrl);
        ecMessage.setBody(ecBody);
        ecMessage.setUserData(domain);

        if (!new File(localUrl).exists()) {
            mChatManager.downloadMediaMessage(ecMessage, this);
        }
    }

    /**
     * Location content is JSON with lat, lon and title. A parse error leaves the message without a
     * body.
     */
    private void handleLocalMessage(ECMessage ecMessage, String content) {
        try {
            JSONObject object = new JSONObject(content);
            if (object.has("lat"))
                lat = object.getDouble("lat");
            if (object.has("lon"))
                lon = object.getDouble("lon");
            if (object.has("title"))
                address = object.getString("title");
            ECLocationMessageBody body = new ECLocationMessageBody(lat, lon);
            body.setTitle(address);
            ecMessage.setBody(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an image message asynchronously. It downloads the full image, records its size in the
     * user data, and inserts the message on the main thread if isHistoryMessage accepts it.
     */
    private void handleImageMessage(final ECMessage ecMessage, String fileUrl, final String domain) {
        final ECImageMessageBody ecBody = new ECImageMessageBody();
        String lvsServer = "http://" + AppMgr.getClientUser().getLvsServer();
        final String thumFileUrl = fileUrl;
        // 缩略图文件地址
        if (fileUrl.endsWith("_thum")) {
            // Strips the 5-character "_thum" suffix to get the full image path: "/img/p.jpg_thum"
            // becomes "/img/p.jpg". The thumbnail URL keeps the suffix and gets no server prefix.
            fileUrl = fileUrl.substring(0, fileUrl.length() - 5);
        }
        String fileExt = DemoUtils.getExtensionName(fileUrl);
        // 原始图地址
        ecBody.setThumbnailFileUrl(thumFileUrl);
        ecBody.setRemoteUrl(lvsServer + fileUrl);
        ecBody.setFileExt(fileExt);

        Single.just(ecMessage)
                .map(new Func1<ECMessage, ECMessage>() {
                    @Override
                    public ECMessage call(ECMessage ecMessage) {
                        // 下载缩略图, 一定要执行get
                        FutureTarget<File> future = Glide.with(RongXinApplicationContext.getContext())
                                .load(ecBody.getRemoteUrl())
                                .downloadOnly(230, 230);
                        try {
                            // future.get() blocks until Glide has the file, which is why this map
                            // runs on the IO scheduler.
                            File imageFile = future.get();
                            ecBody.setLocalUrl(imageFile.getAbsolutePath());
                            String oldUserData = domain;
                            BitmapFactory.Options options = DemoUtils.getBitmapOptions(imageFile.getAbsolutePath());
                            String imageInfo = "outWidth://" + options.outWidth + ",outHeight://" + options.outHeight + ",THUMBNAIL://" + ecMessage.getMsgId();
                            UserData userData = UserData.getInstance();
                            // UserData is a shared builder, so it is cleared before the old domain
                            // data is copied back and imageInfo is appended.
                            userData.clear();
                            if (!TextUtils.isEmpty(oldUserData)) {
                                userData.setUserData(oldUserData);
                            }
                            userData.appendUserData("imageInfo", imageInfo);
                            ecMessage.setUserData(userData.create());
                            ecMessage.setBody(ecBody);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        return ecMessage;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ECMessage>() {
                    @Override
                    public void call(ECMessage ecMessage) {
                        boolean isHistory = DBECMessageTools.getInstance().isHistoryMessage(ecMessage);
                        if (isHistory)
                            DBECMessageTools.getInstance().insertMessage(ecMessage, true, false);
                    }
                });
    }

    /**
     * Translates the numeric type into an SDK type and fills the fields common to all messages. It
     * must run after parseSingleIMessage has set flag for this record.
     */
    private ECMessage createMessage(Integer type, String id, String sender, String receiver, String dateCreated) throws ParseException {
        ECMessage ecMessage = null;
        switch (type) {
            case 1:
                ecMessage = ECMessage.createECMessage(ECMessage.Type.TXT);
                break;
            case 2:
                ecMessage = ECMessage.createECMessage(ECMessage.Type.VOICE);
                break;
            case 3:
                ecMessage = ECMessage.createECMessage(ECMessage.Type.VIDEO);
                break;
            case 4:
                ecMessage = ECMessage.createECMessage(ECMessage.Type.IMAGE);
                break;
            case 5:
                ecMessage = ECMessage.createECMessage(ECMessage.Type.LOCATION);
                break;
            case 6:
                ecMessage = ECMessage.createECMessage(ECMessage.Type.FILE);
                break;
            case 8:
                ecMessage = ECMessage.createECMessage(ECMessage.Type.RICH_TEXT);
                break;
            default:
                return null;
        }

        ecMessage.setMsgId(id);
        ecMessage.setFrom(sender);
        ecMessage.setTo(receiver);
        ecMessage.setSessionId(this.sender);
        // The server time is parsed in the device's default time zone. A string not matching this
        // pattern throws ParseException, which aborts the page.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createdDate = dateFormat.parse(dateCreated);
        long msgTime = createdDate.getTime();

        ecMessage.setMsgTime(msgTime);
        ecMessage.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
        ecMessage.setDirection(flag ? ECMessage.Direction.SEND : ECMessage.Direction.RECEIVE);
        return ecMessage;
    }

    @Override
    public void onDownloadMessageComplete(ECError error, ECMessage msg) {
        if (msg.getType() != ECMessage.Type.IMAGE) {
            if (msg.getType() == ECMessage.Type.FILE) {
                ECFileMessageBody fileBody = (ECFileMessageBody) msg.getBody();
                String fileName = fileBody.getFileName();
                msg.setUserData("fileName=" + ((TextUtils.isEmpty(fileName)) ? "文件" : fileName));
            } else if (msg.getType() == ECMessage.Type.VOICE) {
                ECVoiceMessageBody voiceBody = (ECVoiceMessageBody) msg.getBody();
                int time = DemoUtils.calculateVoiceTime(voiceBody.getLocalUrl());
                voiceBody.setDuration(time);
            }
            if (onDownloadMessageListener != null) {
                onDownloadMessageListener.onDownloadComplete(msg);
            }
        } else {
            if (onDownloadMessageListener != null) {
                onDownloadMessageListener.onDownloadComplete(msg);
            }
        }
    }

    @Override
    public void onProgress(String msgId, int progress, int fileLength) {

    }

    public interface OnDownloadMessageListener {
        void onDownloadComplete(ECMessage msg);
    }
}
