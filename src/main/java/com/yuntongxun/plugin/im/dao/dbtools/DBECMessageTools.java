/*
 * Stores, finds, classifies and deletes chat messages in a local greenDAO table, as one shared
 * instance over the DAO that initDao supplies. Message kinds come from keys in each message's
 * userData string, read through UserData or parsed as JSON with fastjson, and from a type ordinal
 * kept in the MsgTypeEx column. Inserts, updates and deletes of single messages report to
 * DaoMasterHelper.notifyChanged, and the deletes by sid or msgId also call the one registered
 * OnMessageDbChangeListener. Deleting messages also removes their local media files, and
 * deleteCacheFiles empties several media folders on a background thread.
 */
package com.yuntongxun.plugin.im.dao.dbtools;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECCmdMessageBody;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECPreviewMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.common.common.utils.BitmapUtil;
import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.dao.bean.ECMessageDao;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.CursorQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 消息数据库操作工具类
 */
public class DBECMessageTools extends DaoHelper<ECMessage> {
    public static final String TAG = "DBECMessageTools";
    /**
     * Holds a single listener; each call to setOnMessageDbChangeListener replaces the previous
     * one, and null turns the callbacks off.
     */
    private OnMessageDbChangeListener mOnMessageDbChangeListener;
    public static final String ACTION_SESSION_DEL = "com.yuntonxun.ecdemo.ACTION_SESSION_DEL";
    public static final String ACTION_SESSION_CHANGE = "com.yuntonxun.ecdemo.ACTION_SESSION_CHANGE";

    public static final String ACTION_GROUP_DEL = "com.yuntonxun.ecdemo.ACTION_GROUP_DEL";

    public void setOnMessageDbChangeListener(OnMessageDbChangeListener mOnMessageDbChangeListener) {
        this.mOnMessageDbChangeListener = mOnMessageDbChangeListener;
    }

    /**
     * Called with "del" and the session id after delMessagesBySid and delMessage; the long the
     * listener returns is not used here.
     */
    public interface OnMessageDbChangeListener {

        /**
         * 数据库变化时回调，带变化类型和相关sid
         */
        long onMessageDbChanged(String dataBaseName, long sid);
    }


    private DBECMessageTools() {
    }

    private static DBECMessageTools mInstance;

    /**
     * Builds the instance on first use; after resetDao clears it, the next call builds a fresh
     * instance, so callers should not keep an old reference across a reset.
     */
    public static DBECMessageTools getInstance() {
        if (mInstance == null) {
            synchronized (DBECMessageTools.class) {
                mInstance = new DBECMessageTools();
            }
        }
        return mInstance;
    }


    /**
     * Supplies the DAO for ECMessage rows from DaoMasterHelper; every query in this class goes
     * through the DAO it returns.
     */
    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(ECMessage.class);
    }

    /**
     * Dropping the instance makes the next getInstance call create a new helper, which asks
     * initDao for the DAO again.
     */
    @Override
    protected void resetDao() {
        mInstance = null;
    }

    /**
     * 用于从本地SharedPreferences获取现在正在聊天的会话contactId
     */
    public boolean isChattingCurrent(String contactId) {

        // A null contactId gives false without reading preferences; otherwise it is true only when
        // it equals the stored chatting contact id.
        if (contactId == null) return false;
        String current = ECPreferences.getSharedPreferences().getString(ECPreferenceSettings.SETTING_CHATTING_CONTACTID.getId(),
                (String) ECPreferenceSettings.SETTING_CHATTING_CONTACTID.getDefaultValue());

        return contactId.equals(current);
    }

    /**
     * 根据IMessage中的属性解析，并返回消息类型
     */
    public UserData.messagType getMessagType(ECMessage msg) {
        // The checks run in a fixed order and the first match wins, so a burn message is reported
        // as burn even if its userData also carries vote or red-packet keys.
        UserData.messagType messageType = null;
        if (isBurnMessage(msg)) {
            // The burn kind is sticky: only a MsgTypeEx already stored as BurnMsg_OPEN (for
            // example through updataMessageType) is kept, and any other stored value, or no row,
            // gives BurnMsg.
            messageType = DBECMessageTools.getInstance().getMessageType(msg.getMsgId());
            if (messageType == null || messageType != UserData.messagType.BurnMsg_OPEN) {
                messageType = UserData.messagType.BurnMsg;
            }
        } else if (isGroupVoteMessage(msg)) {
            messageType = UserData.messagType.GroupVoteMsg;
        } else if (isRedPacketAckMessage(msg) != null) {
            messageType = UserData.messagType.ReadPacketStateMsg;
        } else if (isRedPacketMessage(msg) != null) {
            messageType = UserData.messagType.ReadPacketInfoMsg;
        } else if (isRichTxtMessage(msg)) {
            messageType = UserData.messagType.RICH_IMAGE;
        } else {
            // Falls back to the type named in userData, which may be null when no known name is
            // given.
            messageType = getCommonMessgeType(msg);
        }
        return messageType;
    }

    /**
     * 消息是否为阅后即焚消息
     */
    public boolean isBurnMessage(ECMessage msg) {
        // True only for the burn modes BURN_ON and BURN_UNLOCK; an empty or missing mode, or any
        // other value, gives false.
        if (TextUtils.isEmpty(getBurnMode(msg))) {
            return false;
        } else {
            return "BURN_ON".equals(getBurnMode(msg)) || "BURN_UNLOCK".equals(getBurnMode(msg));
        }
    }

    public String getBurnMode(ECMessage msg) {
        return getBurnMode(msg.getUserData());
    }

    /**
     * Reads the burn_mode key from a userData string, so it also works on raw userData without an
     * ECMessage.
     */
    public String getBurnMode(String userdata) {
        return UserData.getInstance().getResultByKey(userdata, "com.yuntongxun.rongxin.burn_mode");
    }

    /**
     * 判断IMESSAGE是否是群投票
     */
    private boolean isGroupVoteMessage(ECMessage msg) {
        // A message counts as a group vote when its userData has a non-empty GroupVoting_Url
        // value; other vote fields are not checked.
        if (TextUtils.isEmpty(getGroupVoteMsgInfo(msg, "GroupVoting_Url"))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取投票中key字段对应的值
     */
    public String getGroupVoteMsgInfo(ECMessage msg, String key) {
        return UserData.getInstance().getResultByKey(msg.getUserData(), key.toString());
    }

    /**
     * 是否是红包领取回执消息
     */
    public JSONObject isRedPacketAckMessage(ECMessage message) {
        // Returns the parsed userData object for a red-packet receipt, or null for non-text
        // messages, null or unparsable userData, or when is_open_money_msg is missing or false.
        JSONObject rpJSON = null;
        if (message.getType() == ECMessage.Type.TXT) {
            String extraData = message.getUserData();
            if (extraData != null) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(extraData);
                    if (jsonObject != null) {
                        if (jsonObject.containsKey("is_open_money_msg") && jsonObject.getBoolean("is_open_money_msg")) {
                            rpJSON = jsonObject;
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, so malformed userData is treated as an
                    // ordinary message.
                    LogUtil.d(TAG, e.toString());
                }
            }
        }
        return rpJSON;
    }

    /**
     * 是否是红包类型消息
     */
    public JSONObject isRedPacketMessage(ECMessage message) {
        // Returns the parsed userData when it contains is_money_msg with any value, or
        // is_open_money_msg set to true; otherwise null, including for non-text messages and
        // malformed JSON.
        JSONObject rpJSON = null;
        if (message.getType() == ECMessage.Type.TXT) {
            String extraData = message.getUserData();
            if (extraData != null) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(extraData);
                    if (jsonObject != null) {
                        if (jsonObject.containsKey("is_money_msg")) {
                            rpJSON = jsonObject;
                        } else if (jsonObject.containsKey("is_open_money_msg")) {
                            if (jsonObject.getBoolean("is_open_money_msg")) {
                                rpJSON = jsonObject;
                            }
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.d("JSONException", e.toString());
                }
            }
        }
        return rpJSON;
    }

    /**
     * 根据IMESSAGE判断是否是富文本消息
     */
    private boolean isRichTxtMessage(ECMessage msg) {
        // Both conditions are needed: an image message with a non-empty Rich_text value in
        // userData; a text message carrying Rich_text does not count.
        String resultByKey = UserData.getInstance().getResultByKey(msg.getUserData(), "Rich_text");
        if (msg.getType() == ECMessage.Type.IMAGE && !TextUtils.isEmpty(resultByKey)) {
            return true;
        }
        return false;
    }

    /**
     * 统一获取后台各个消息类型标示
     */
    private UserData.messagType getCommonMessgeType(ECMessage msg) {
        // An empty or missing message_type key leaves the result null without trying the enum
        // lookup.
        String message_type = UserData.getInstance().getResultByKey(msg.getUserData(), "com.yuntongxun.rongxin.message_type");
        UserData.messagType type = null;
        if (!TextUtils.isEmpty(message_type)) {
            // A message_type that is not a constant name of UserData.messagType gives null, as a
            // missing key does.
            try {
                type = Enum.valueOf(UserData.messagType.class, message_type);
            } catch (IllegalArgumentException e) {
                LogUtil.d(TAG, e.toString());
            }
        }
        return type;
    }

    /**
     * 根据会话ID，返回该会话最后viewOffset条非草稿IMessage游标
     */
    public Cursor queryIMessageCursor(long sessionId, int viewOffset) {

        // Drafts are left out of the rows by their BoxType, which stores the Direction ordinal.
        WhereCondition wh = ECMessageDao.Properties.Sid.eq(sessionId);
        WhereCondition wc2 = ECMessageDao.Properties.BoxType.notEq(ECMessage.Direction.DRAFT.ordinal());

        // Ascending time plus an offset of total count minus viewOffset selects the newest rows:
        // with 50 rows and viewOffset 20 the offset is 30, so rows 31 to 50 are returned in time
        // order.
        CursorQuery cursorQuery = dao.queryBuilder()
                .where(wh, wc2).orderAsc(ECMessageDao.Properties.CreatedTime)
                .limit(viewOffset)
                .offset(getCount(sessionId) - viewOffset).buildCursor();

        // The caller owns the returned cursor and must close it.
        return cursorQuery != null ? cursorQuery.query() : null;
    }

    public Cursor getNullCursor() {
        Cursor cursor = null;
        // No real message is expected to have msgId -1, so this yields a cursor with the table's
        // columns and normally no rows.
        WhereCondition wh = ECMessageDao.Properties.MsgId.eq(-1);
        if (dao != null && dao.queryBuilder() != null) {
            CursorQuery cursorQuery = dao.queryBuilder().where(wh).buildCursor();
            if (cursorQuery != null) {
                cursor = cursorQuery.query();
            }
        } else {
            // When the DAO is not ready the user sees a toast and the method returns null.
            ToastUtil.showMessage("请进行初始化dao");
        }
        return cursor;
    }

    /**
     * 封装ECMessage对象
     */
    public void packageMessage(Cursor cursor, ECMessage msg) {
        // Fills msg from the cursor's current row with a column offset of 0, so the cursor must
        // already be positioned on a row; with any other DAO type msg is left unchanged.
        if (dao instanceof ECMessageDao) {
            ((ECMessageDao) dao).buildECMessage(cursor, msg, 0);
        }
    }

    /**
     * 获取某个会话消息总数
     */
    public int getCount(long sessionId) {
        // Counts every row of the session, drafts included, and returns 0 if the query fails; the
        // cursor is closed on both paths.
        Cursor cursor = null;
        try {
            WhereCondition wh = ECMessageDao.Properties.Sid.eq(sessionId);
            cursor = dao.queryBuilder().where(wh).buildCursor().query();
            return cursor.getCount();
        } catch (Exception e) {

            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 根据会话SID删除所有聊天记录
     */
    public void delMessagesBySid(long sid) {
        WhereCondition w2 = ECMessageDao.Properties.Sid.eq(sid);
        // The rows are loaded before deletion because their bodies hold the local file paths
        // needed for cleanup.
        List<ECMessage> allMsgs = getInstance().query(w2);
        // Goes through the list override of delete, which removes the rows and then their files.
        delete(allMsgs);

        deleteMessageFiles(allMsgs);

        if (mOnMessageDbChangeListener != null) {
            mOnMessageDbChangeListener.onMessageDbChanged("del", sid);
        }
    }

    /**
     * 根据 String msgId 删除单条消息
     */
    public void delMessage(String msgid) {
        // The session id must be read before the row is deleted; looking it up afterwards would
        // find no row and give -1.
        long sid = getThreadIdByMessageId(msgid);
        ECMessage ecMessage = getECMessage(msgid);
        if (ecMessage != null) {
            delete(ecMessage);
        }
        if (mOnMessageDbChangeListener != null) {
            mOnMessageDbChangeListener.onMessageDbChanged("del", sid);
        }
    }

    @Override
    public void delete(ECMessage ecMessage) {
        // The row is deleted and the session notified inside a try, so a database error is only
        // printed and the file cleanup below still runs.
        if (ecMessage == null) return;
        try {
            super.delete(ecMessage);
            DaoMasterHelper.getInstance().notifyChanged(ecMessage.getSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only file-bodied, non-text messages have a local file to remove.
        if (ecMessage.getType() != ECMessage.Type.TXT && ecMessage.getBody() instanceof ECFileMessageBody) {
            ECFileMessageBody body = (ECFileMessageBody) ecMessage.getBody();
            String localUrl = body.getLocalUrl();
            if (!TextUtils.isEmpty(body.getLocalUrl())) {

                Uri uri = Uri.fromFile(new File(body.getLocalUrl()));
                LogUtil.d(TAG, "uri " + uri == null ? " uri==null " : " uri=" + uri.toString());
                LogUtil.d(TAG, "localUrl " + localUrl + " , FileAccessor.IMESSAGE_IMAGE " + FileAccessor.IMESSAGE_IMAGE);
                // Only files under the IMESSAGE_IMAGE folder are deleted; a local path elsewhere,
                // such as a file the user picked, stays on disk.
                if (localUrl.startsWith(FileAccessor.IMESSAGE_IMAGE)) {
                    FileAccessor.deleteFile(body.getLocalUrl());
                }
            }
        }
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
        WhereCondition w1 = ECMessageDao.Properties.MsgType.notEq(ECMessage.Type.TXT.ordinal());
        List<ECMessage> allImageMsg = getInstance().query(w1);
        getInstance().deleteMessageFiles(allImageMsg);

        // Also clears the files inside the media and cache folders; this runs asynchronously, so
        // it may still be going after deleteAll returns.
        getInstance().deleteCacheFiles();
    }

    @Override
    public void delete(List<ECMessage> messages) {
        // Rows are deleted first, then each message's local file, whatever folder it is in.
        super.delete(messages);
        deleteMessageFiles(messages);
    }

    /**
     * 根据msgId返回会话SessionId
     */
    public long getThreadIdByMessageId(String msgid) {

        // Raw SQL reads the sid of the first row with this msgId; -1 is returned when no row
        // matches.
        String sql = "SELECT " + ECMessageDao.Properties.Sid.columnName + " FROM ECMESSAGE WHERE "
                + ECMessageDao.Properties.MsgId.columnName + " = ?";
        Cursor cursor = dao.getDatabase().rawQuery(sql, new String[]{String.valueOf(msgid)});
        long thread = -1;
        if (cursor != null && cursor.moveToFirst()) {
            thread = cursor.getLong(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return thread;
    }


    /**
     * 更新下载完成的消息的本地路径、userData，语音消息同时更新时长
     */
    public int updateIMessageDownload(ECMessage msg) {
        // Rejects a null message or an empty msgId with -1 before touching the database.
        if (msg == null || TextUtils.isEmpty(msg.getMsgId())) {
            return -1;
        }

        try {
            // A body that is not an ECFileMessageBody throws here and is caught below, so nothing
            // is updated.
            ECFileMessageBody msgBody = (ECFileMessageBody) msg.getBody();
            int voiceTime = -1;
            if (msg.getType() == ECMessage.Type.VOICE) {
                // Duration is measured from the downloaded file only for voice messages; other
                // types leave the Duration column alone.
                voiceTime = DemoUtils.calculateVoiceTime(msgBody.getLocalUrl());
            }
            // Local path, userData and msgId are bound parameters, while the voice duration is
            // written straight into the SQL as a quoted literal, for example Duration='12'.
            String sql = "UPDATE ECMESSAGE SET "
                    + ECMessageDao.Properties.LocalPath.columnName
                    + "=?,"
                    + ECMessageDao.Properties.UserData.columnName
                    + "=?"
                    + ((msg.getType() == ECMessage.Type.VOICE) ? ("," + ECMessageDao.Properties.Duration.columnName + "='" + voiceTime + "'") : "")
                    + " WHERE "
                    + ECMessageDao.Properties.MsgId.columnName + "=? ;";
            dao.getDatabase().execSQL(sql, new Object[]{msgBody.getLocalUrl(), msg.getUserData(), msg.getMsgId()});
            // Notifies with the msgId, not the session id.
            DaoMasterHelper.getInstance().notifyChanged(msg.getMsgId());
        } catch (Exception e) {
            e.getStackTrace();
        }
        // The result is -1 on every path.
        return -1;
    }

    /**
     * 查询某个会话中非草稿消息的数量
     */
    public int qureyIMCountForSession(long sessionId) {
        Cursor cursor = null;
        int count = 0;
        try {
            // Counts rows of the session whose BoxType is not 3; the session id and 3 are written
            // into the SQL text, not bound. Errors are logged and give 0.
            String sql = "SELECT COUNT(*) FROM ECMESSAGE WHERE "
                    + ECMessageDao.Properties.Sid.columnName
                    + "=" + sessionId
                    + " AND " + ECMessageDao.Properties.BoxType.columnName
                    + " != " + 3;
            cursor = dao.getDatabase().rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.e(this.getClass().getName(), " " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 状态是否是特殊状态
     */
    public static boolean checkSpecialText(ECMessage item) {
        // Static and free of database access: it looks only at the message_type key in the item's
        // userData.
        String userData = item.getUserData();
        String messageType = UserData.getInstance().getResultByKey(userData, "com.yuntongxun.rongxin.message_type");
        UserData.messagType type = null;
        if (!TextUtils.isEmpty(messageType)) {

            // The method returns true only when message_type names VIDEOTOVOICE. Other names,
            // including unknown ones, give false.
            if (messageType.equals("VIDEOTOVOICE")) {// 视频转语音
                type = UserData.messagType.VIDEOTOVOICE;
            } else {
                try {
                    type = Enum.valueOf(UserData.messagType.class, messageType);
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }
            if (type == UserData.messagType.VIDEOTOVOICE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取最后一条聊天信息
     */
    public ECMessage getLastECMessage() {
        ECMessage result = null;
        // Takes the newest row by CreatedTime over all sessions; an empty table gives null.
        List<ECMessage> list = dao.queryBuilder()
                .limit(1)
                .orderDesc(ECMessageDao.Properties.CreatedTime)
                .list();

        if (list != null && list.size() == 1) {
            result = list.get(0);
        }
        return result;
    }

    /**
     * 获取某个会话草稿信息
     */
    public ECMessage getDrafMessage(String contactid) {
        // The session is found from the contact through DBRXConversationTools, then the first row
        // in it whose BoxType is the DRAFT ordinal is returned, or null.
        long thread = DBRXConversationTools.getInstance().getThreadId(contactid);
        WhereCondition w = ECMessageDao.Properties.Sid.eq(thread);
        WhereCondition draft = ECMessageDao.Properties.BoxType.eq(ECMessage.Direction.DRAFT.ordinal());
        List<ECMessage> query = query(w, draft);
        if (query != null && query.size() > 0) {
            return query.get(0);
        }
        return null;
    }

    public Cursor getECMessageCursor(String msgId) {
        return null;
    }

    /**
     * Returns the first row with this msgId, or null when there is none.
     */
    public ECMessage getECMessage(String msgId) {
        WhereCondition w = ECMessageDao.Properties.MsgId.eq(msgId);
        List<ECMessage> query = query(w);
        if (query != null && query.size() > 0) {
            return query.get(0);
        }
        return null;
    }

    /**
     * 根据消息id返回消息发送时间
     */
    public Long getECMessageTime(String msgId) {
        // A missing message gives 0 rather than null.
        ECMessage ecMessage = getECMessage(msgId);
        if (ecMessage != null) {
            return ecMessage.getMsgTime();
        }
        return 0l;
    }

    /**
     * 保存位置消息的地图快照的uri
     */
    public void updateLocationMapShot(String msgId, Bitmap bitmap) {
        if (TextUtil.isEmpty(msgId) || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The file name is the md5 of "mapShot_" plus msgId, so one message always maps to the
        // same path, and because it lies under IMESSAGE_IMAGE, delete(ECMessage) will remove it
        // too.
        String imagePath = FileAccessor.IMESSAGE_IMAGE + "/" + DemoUtils.md5("mapShot_" + msgId);
        BitmapUtil.saveBitmapToLocalSDCard(bitmap, imagePath);
        String sql = "UPDATE ECMESSAGE SET "
                + ECMessageDao.Properties.LocalPath.columnName
                + "= ?"
                + " WHERE "
                + ECMessageDao.Properties.MsgId.columnName + " = ?";
        // Only the path column changes; no change notification is sent.
        dao.getDatabase().execSQL(sql, new Object[]{imagePath, msgId});
    }

    /**
     * 获取某个会话最后一条消息
     */
    public ECMessage getLastECMessageForSid(long sid) {

        // Newest row of one session by CreatedTime, or null when the session has no messages.
        List<ECMessage> result = dao.queryBuilder()
                .where(ECMessageDao.Properties.Sid.eq(sid))
                .limit(1)
                .orderDesc(ECMessageDao.Properties.CreatedTime)
                .list();
        if (result != null && result.size() == 1)
            return result.get(0);

        return null;
    }

    /**
     * 获得最后一条消息的详情
     */
    public ECMessage getLastMessageContent() {
        ECMessage result = null;
        List<ECMessage> list;
        // Same newest-message query as getLastECMessage, but returns null instead of failing when
        // the DAO is missing.
        if (getDao() != null) {
            list = getDao().queryBuilder()
                    .limit(1).orderDesc(ECMessageDao.Properties.CreatedTime)
                    .list();
            if (list != null && list.size() == 1) {
                result = list.get(0);
            }
        }

        return result;
    }


    public void deleteMessageFiles(List<ECMessage> iMessageList) {

        // A null or empty list does nothing; otherwise the local paths of non-text, file-bodied
        // messages are collected and removed together, and text messages or empty paths are
        // skipped.
        if (iMessageList != null && iMessageList.size() > 0) {
            ArrayList<String> array = new ArrayList<>();
            for (ECMessage detail : iMessageList) {
                if (detail.getType() != ECMessage.Type.TXT && detail.getBody() instanceof ECFileMessageBody) {
                    ECFileMessageBody mb = (ECFileMessageBody) detail.getBody();
                    if (!TextUtils.isEmpty(mb.getLocalUrl())) {
                        array.add(mb.getLocalUrl());
                    }
                }
            }
            FileAccessor.delFiles(array);

        }
    }


    public void deleteCacheFiles() {
        // Seven folders are cleared: export, download cache, taken pictures, and the voice, image,
        // file and video message folders.
        File[] files = new File[]{new File(FileAccessor.EXPORT_DIR)
                , new File(Environment.getDownloadCacheDirectory().getPath())
                , new File(FileAccessor.TACK_PIC_PATH)
                , new File(FileAccessor.IMESSAGE_VOICE)
                , new File(FileAccessor.IMESSAGE_IMAGE)
                , new File(FileAccessor.IMESSAGE_FILE)
                , new File(FileAccessor.IMESSAGE_VIDEO)
        };

        Observable.from(files)
                // 多指定文件夹下的子文件集合
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        if (file != null && file.exists()) {
                            File[] files = file.listFiles();
                            if (files != null && files.length > 0) {
                                return Observable.from(file.listFiles());
                            }
                        }
                        return Observable.empty();
                    }
                })
                // 遍历删除子文件，并返回删除文件 true/false
                .map(new Func1<File, Integer>() {
                    @Override
                    public Integer call(File file) {
                        int tag = 0;
                        if (file != null && file.exists()) {
                            // File.delete fails on a non-empty subfolder, so nested folders are
                            // not cleared; 1 or 0 records the result.
                            boolean delete = file.getAbsoluteFile().delete();
                            LogUtil.d(TAG, file.getAbsolutePath() + " file.delete() " + delete);
                            tag = delete ? 1 : 0;
                        }
                        return tag;
                    }
                })
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {

                    @Override
                    public void call(Integer integer) {
                    }
                });
    }


    /**
     * 根据消息id更新本地路径
     */
    public void updateMediaPath(String msgId, String localUrl) {

        // Sets only the local path by msgId; unlike update, no change notification is sent.
        String sql = "UPDATE ECMESSAGE SET "
                + ECMessageDao.Properties.LocalPath.columnName
                + " = ? WHERE " + ECMessageDao.Properties.MsgId.columnName + " = ?";
        dao.getDatabase().execSQL(sql, new Object[]{localUrl, msgId});

    }

    /**
     * The cursor holds the rows with this msgId; the caller must close it, and any error gives
     * null.
     */
    public Cursor queryBurnMsgsCursor(String msgId) {
        try {
            WhereCondition w3 = ECMessageDao.Properties.MsgId.eq(msgId);
            QueryBuilder<ECMessage> qb = dao.queryBuilder();
            CursorQuery cursorQuery = qb.where(w3).buildCursor();

            if (cursorQuery != null) {
                return cursorQuery.query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public Cursor queryImageMsgsCursor(String msgId) {
        try {

            // The session is taken from the message itself, so the cursor lists that session's
            // media.
            long id = getThreadIdByMessageId(msgId);

            WhereCondition w1 = ECMessageDao.Properties.MsgType.eq(ECMessage.Type.IMAGE.ordinal());
            WhereCondition w2 = ECMessageDao.Properties.MsgType.eq(ECMessage.Type.VIDEO.ordinal());
            WhereCondition w3 = ECMessageDao.Properties.Sid.eq(id);
            WhereCondition w4 = ECMessageDao.Properties.MsgTypeEx.isNull();
            WhereCondition w5 = ECMessageDao.Properties.MsgTypeEx.eq(UserData.messagType.RICH_IMAGE.ordinal());
            QueryBuilder<ECMessage> qb = dao.queryBuilder();
            // Keeps image and video rows of the session whose MsgTypeEx is null or RICH_IMAGE, in
            // ascending time order.
            CursorQuery cursorQuery = qb.where(w3, qb.or(w4, w5), qb.or(w1, w2))
                    .orderAsc(ECMessageDao.Properties.CreatedTime)
                    .buildCursor();
            if (cursorQuery != null) {
                Cursor cursor = cursorQuery.query();
                // An empty result makes the next getString throw; the catch below then returns
                // null.
                cursor.moveToFirst();
                // 将游标定位到msgId对应的消息
                while (true) {
                    String columnmsgId = cursor.getString(cursor.getColumnIndex(ECMessageDao.Properties.MsgId.columnName));
                    if (msgId.equals(columnmsgId)) {
                        break;
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }

                }
                // The returned cursor belongs to the caller, who must close it.
                return cursor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void update(ECMessage message) {
        // A message without msgId cannot be matched to a row and is skipped with a log.
        if (message == null || message.getMsgId() == null) {
            LogUtil.e(TAG, "message null or  detail.getMsgId() == null");
            return;
        }
        // A message with no database id takes the id of the stored row with the same msgId; when
        // no such row exists nothing is updated.
        if (message.getId() <= 0) {
            ECMessage ecmsg = getECMessage(message.getMsgId());
            if (ecmsg == null) {
                LogUtil.e(TAG, "getECMessage(detail.getMsgId() == null");
                return;
            }
            message.setId(ecmsg.getId());
        }
        try {
            // The stored send time replaces the one in the message, so an update never changes
            // msgTime; if no row is found the time becomes 0.
            Long ecMessageTime = DBECMessageTools.getInstance().getECMessageTime(message.getMsgId());
            if (ecMessageTime >= 0) {
                message.setMsgTime(ecMessageTime);
            }
            super.update(message);
            // The flag tells listeners whether the changed message is an image.
            DaoMasterHelper.getInstance().notifyChanged(message.getMsgId(),
                    message.getType() == ECMessage.Type.IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long updataMessageType(String msgId, int type) {
        try {
            // Writes the given int straight into MsgTypeEx; getMessageType later reads it back as
            // a UserData.messagType ordinal, so callers should pass an ordinal such as
            // BurnMsg_OPEN.ordinal(). The result is always -1.
            String sql = "UPDATE ECMESSAGE SET "
                    + ECMessageDao.Properties.MsgTypeEx.columnName + " = "
                    + type + "  WHERE "
                    + ECMessageDao.Properties.MsgId.columnName + "= ?";

            dao.getDatabase().execSQL(sql, new Object[]{msgId});
            DaoMasterHelper.getInstance().notifyChanged(msgId);

        } catch (Exception e) {
            e.getStackTrace();
        }
        return -1;
    }

    /**
     * 根据消息ID查询对应的消息类型
     */
    public UserData.messagType getMessageType(String msgid) {
        Cursor cursor = null;
        try {
            WhereCondition w1 = ECMessageDao.Properties.MsgId.eq(msgid);

            QueryBuilder<ECMessage> qb = dao.queryBuilder();
            CursorQuery cursorQuery = qb.where(w1).buildCursor();
            if (cursorQuery == null) {
                return null;
            }
            cursor = cursorQuery.query();
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            cursor.moveToFirst();
            // The stored ordinal is mapped back through values(): an ordinal equal to
            // RICH_IMAGE.ordinal() returns RICH_IMAGE, and an out-of-range value throws, is caught
            // and gives null.
            int typeOrdinal = cursor.getInt(cursor.getColumnIndex(ECMessageDao.Properties.MsgTypeEx.columnName));
            return UserData.messagType.values()[typeOrdinal];

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * 按关键字搜索群聊信息
     */
    public List<ECMessage> getGroupInfo(String keyWord, String groupID) {
        // The keyword goes into a LIKE pattern as is, so % or _ inside it act as wildcards; rows
        // must also have the group as receiver.
        WhereCondition w = ECMessageDao.Properties.Text.like("%" + keyWord + "%");
        WhereCondition w11 = ECMessageDao.Properties.Reciever.eq(groupID);

        QueryBuilder queryBuilder = dao.queryBuilder();
        return queryBuilder.where(w).where(w11).list();
    }

    /**
     * 消息 根据sessionId查询消息时间
     */
    public String getLastTimeBySessionId(String sessionId) {

        // Looks up the conversation for the session id and uses its database id as the message
        // sid; an unknown session gives the current time.
        RXConversation rXConversation = DBRXConversationTools.getInstance().queryConversionBySessionId(sessionId);
        String time;
        if (rXConversation != null) {
            time = getLastTimeByThreadId(rXConversation.getId().longValue());
        } else {
            time = DateUtil.getDateFormat(System.currentTimeMillis(), DateUtil.sequenceFormat2);
        }
        return time;
    }

    /**
     * 消息 根据会话id查询按创建时间排序的第一条消息时间
     */
    public String getLastTimeByThreadId(long sid) {
        String time;
        // Ascending order with limit 1 picks the earliest message of the session, not the latest.
        List<ECMessage> list = dao.queryBuilder().where(ECMessageDao.Properties.Sid.eq(sid)).
                limit(1).orderAsc(ECMessageDao.Properties.CreatedTime).list();

        if (list != null && list.size() == 1) {
            ECMessage ecMessage = list.get(0);
            long msgTime = ecMessage.getMsgTime();
            // A message time of 0 is replaced by the current time; a session with no messages also
            // gives the current time, both in sequenceFormat2.
            if (msgTime == 0l) {
                msgTime = System.currentTimeMillis();
            }
            time = DateUtil.getDateFormat(msgTime, DateUtil.sequenceFormat2);
        } else {
            time = DateUtil.getDateFormat(System.currentTimeMillis(), DateUtil.sequenceFormat2);
        }
        return time;

    }

    /**
     * 根据消息ID查询，本地已存在该消息时返回false
     */
    public boolean isHistoryMessage(ECMessage msg) {
        String msgid = msg.getMsgId();
        Cursor cursor = null;
        // Only an existing row with this msgId gives false; no row, a null query or cursor, or any
        // error all give true.
        try {
            WhereCondition w1 = ECMessageDao.Properties.MsgId.eq(msgid);
            QueryBuilder<ECMessage> qb = dao.queryBuilder();
            CursorQuery cursorQuery = qb.where(w1).buildCursor();
            if (cursorQuery == null) {
                return true;
            }
            cursor = cursorQuery.query();

            if (cursor == null) {
                return true;
            }
            if (cursor.getCount() > 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return true;
    }

    /**
     * 按关键字搜索两人之间的聊天信息
     */
    public List<ECMessage> getChatInfo(String keyWord, String sender, String receiver) {
        WhereCondition w = ECMessageDao.Properties.Text.like("%" + keyWord + "%");
        // Rows whose MsgType is "5" are left out.
        WhereCondition ww = ECMessageDao.Properties.MsgType.notEq("5");
        WhereCondition w1 = ECMessageDao.Properties.Reciever.eq(sender);
        WhereCondition w11 = ECMessageDao.Properties.Reciever.eq(receiver);
        WhereCondition w2 = ECMessageDao.Properties.Sender.eq(sender);
        WhereCondition w22 = ECMessageDao.Properties.Sender.eq(receiver);
        QueryBuilder queryBuilder = dao.queryBuilder();
        // Sender and receiver must both be one of the two ids, so messages in either direction
        // between the pair match the keyword.
        return queryBuilder.where(w, ww).where(queryBuilder.or(w1, w11), queryBuilder.or(w2, w22)).list();
    }

    /**
     * 获取某时间之后的非草稿聊天记录数量
     */
    public int queryIMessagMsgCount(long threadId, long id) {
        WhereCondition wh = ECMessageDao.Properties.Sid.eq(threadId);
        // Despite the name, id is compared with CreatedTime, so it must be a time value.
        WhereCondition wh1 = ECMessageDao.Properties.CreatedTime.ge(id);
        WhereCondition wc2 = ECMessageDao.Properties.BoxType.notEq(ECMessage.Direction.DRAFT.ordinal());
        // All matching rows are loaded just to be counted; a null list gives -1.
        List list = dao.queryBuilder().where(wh1).where(wh, wc2).list();
        return list != null ? list.size() : -1;
    }

    /**
     * 根据消息id查询接收到消息时本地时间
     */
    public String queryIMessageLocalTime(String msgId) {
        WhereCondition w = ECMessageDao.Properties.MsgId.eq(msgId);
        CursorQuery cursorQuery = dao.queryBuilder().where(w).buildCursor();
        Cursor cursor = null;
        String localTime = null;
        // 获取消息本地时间
        if (cursorQuery != null && (cursor = cursorQuery.query()) != null &&
                cursor.getCount() > 0 && cursor.moveToNext() && !cursor.isNull(11)) {
            localTime = cursor.getString(11);
        }
        return localTime;

    }

    /**
     * 将message保存到本地
     *
     * @param isUpdate  是否替换
     */
    public long insertMessageByLocalTiem(ECMessage ecMessage, boolean isUpdate) {
        // Stamps the message with the current time before inserting it.
        return insertMessage(ecMessage, isUpdate, true);
    }

    public long insertMessage(ECMessage ecMessage, boolean isUpdate, boolean setTime) {
        // Returns -1 without inserting when the DAO is missing; otherwise the row id from
        // greenDAO.
        if (dao == null) {
            return -1;
        }
        if (setTime && ecMessage != null) {
            ecMessage.setMsgTime(System.currentTimeMillis());
        }

        // With isUpdate the row replaces any existing row with the same key, while a plain insert
        // fails on a duplicate key.
        return isUpdate ? dao.insertOrReplace(ecMessage) : dao.insert(ecMessage);
    }

    /**
     * Inserts the whole list in one transaction; the result is 0 whether or not the DAO exists.
     */
    public int insertMessage(List list, boolean replace) {
        if (dao != null) {
            if (replace) {
                dao.insertOrReplaceInTx(list);
            } else {
                dao.insertInTx(list);
            }
        }
        return 0;
    }

    /**
     * 显示聊天界面最后一条消息内容
     */
    public String onReceiveLastMessage() {
        ECMessage entity = getLastMessageContent();
        String content = "";
        if (entity == null) {
            content = "";
        } else {
            LogUtil.d(TAG, "onReceiveLastMessage---" + entity.toString());
            // The msgId is the fallback text for types not listed below; with no messages the
            // result is an empty string.
            content = entity.getMsgId();
            // The burn check comes first so that burn messages never show their content in the
            // preview.
            if (getInstance().isBurnMessage(entity)) {
                content = entity.getDirection() == ECMessage.Direction.RECEIVE ?
                        "你收到了一条悄悄话" : "你发送了一条悄悄话";
            } else if (entity.getType() == ECMessage.Type.TXT) {
                // Each branch casts the body to the class that goes with its type, so a body of
                // another class would throw here.
                content = ((ECTextMessageBody) entity.getBody()).getMessage();
            } else if (entity.getType() == ECMessage.Type.VOICE) {
                content = "[语音]";
            } else if (entity.getType() == ECMessage.Type.VIDEO) {
                content = "[视频]";
            } else if (entity.getType() == ECMessage.Type.IMAGE) {
                content = "[图片]";
            } else if (entity.getType() == ECMessage.Type.LOCATION) {
                content = "[位置]";
            } else if (entity.getType() == ECMessage.Type.FILE) {
                content = "[文件]";
            } else if (entity.getType() == ECMessage.Type.RICH_TEXT) {
                content = "[连接] " + ((ECPreviewMessageBody) entity.getBody()).getTitle();
            } else if (entity.getType() == ECMessage.Type.CMD) {
                content = ((ECCmdMessageBody) entity.getBody()).getMessage();
            }
        }
        return content;
    }

    /**
     * 根据关键字模糊查询搜索聊天信息
     */
    public List<ECMessage> queryAllIMessageLike(String likeText) {
        Cursor cursor = null;
        List<ECMessage> list = new ArrayList<>();
        try {
            // Messages from sender "10089" are left out; the search text is used in LIKE
            // unescaped.
            WhereCondition w2 = ECMessageDao.Properties.Sender.notEq("10089");
            WhereCondition w = ECMessageDao.Properties.Text.like("%" + likeText + "%");
            CursorQuery cursorQuery = dao.queryBuilder().where(w2, w).buildCursor();

            if (cursorQuery != null && (cursor = cursorQuery.query()) != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Each row is copied into a fresh ECMessage through packageMessage; no rows or
                    // any error give an empty list, and the cursor is always closed.
                    ECMessage message = ECMessage.createECMessage(ECMessage.Type.NONE);
                    DBECMessageTools.getInstance().packageMessage(cursor, message);
                    list.add(message);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG + " " + e.toString());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据关键字模糊查询搜索聊天信息，并按会话SessionId分组
     */
    public Map<String, List<ECMessage>> queryIMessageLike(String likeText) {
        Cursor cursor = null;
        Map<String, List<ECMessage>> map = new HashMap<>();
        try {
            WhereCondition w2 = ECMessageDao.Properties.Sender.notEq("10089");
            WhereCondition w = ECMessageDao.Properties.Text.like("%" + likeText + "%");
            CursorQuery cursorQuery = dao.queryBuilder().where(w2, w).buildCursor();

            if (cursorQuery != null && (cursor = cursorQuery.query()) != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ECMessage message = ECMessage.createECMessage(ECMessage.Type.NONE);
                    DBECMessageTools.getInstance().packageMessage(cursor, message);
                    // Messages are grouped by session id in a HashMap, so the order of sessions is
                    // not fixed; each list keeps cursor order.
                    if (map.containsKey(message.getSessionId())) {
                        map.get(message.getSessionId()).add(message);
                    } else {
                        ArrayList<ECMessage> list = new ArrayList<>();
                        list.add(message);
                        map.put(message.getSessionId(), list);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG + " " + e.toString());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }


}
