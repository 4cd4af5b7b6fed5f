/*
 * Persists instant-messaging messages in the ECMESSAGE table through greenDAO, turning each
 * message into a row and back. On write, the bindValues overloads map message fields and
 * type-specific body data onto fixed statement positions. Binding also calls insertConversation,
 * which creates or updates the owning conversation row and returns its id as the message's thread
 * id. On read, readEntity and buildECMessage rebuild the message from cursor columns, and
 * packageBody picks a body class from the stored type ordinal. The two rich-text helpers turn
 * link-preview bodies into a JSON string and back.
 */
package com.yuntongxun.plugin.im.dao.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessageBody;
import com.yuntongxun.ecsdk.im.ECCmdMessageBody;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECPreviewMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerParameterMgr;
import com.yuntongxun.plugin.im.ui.chatting.helper.FileTransferHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.HistoryMessageManger;

import java.io.File;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.json.JSONException;
import org.json.JSONObject;

/** DAO for table ECMESSAGE. */
@SuppressWarnings("ALL")
public class ECMessageDao extends AbstractDao<ECMessage, Long> {
    
    public ECMessageDao(DaoConfig config) {
        super(config);
    }
    
    public ECMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    public static final String TABLENAME = "ECMESSAGE";
    
    /**
     * Column order here fixes the positions used everywhere else: bind index n in bindValues and
     * cursor offset n-1 in buildECMessage both refer to the n-th column below.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MESSAGE_ID is NOT NULL and UNIQUE, so a row with no message id is rejected, and a second
        // row with the same id conflicts with the stored one.
        db.execSQL("CREATE TABLE " + constraint + "'ECMESSAGE' ("
                + "'_id' INTEGER PRIMARY KEY ,"
                + "'MESSAGE_ID' TEXT  NOT NULL UNIQUE  ,"
                + "'MESSAGE_TYPE' INTEGER,"
                + "'OWN_THREAD_ID' INTEGER,"
                + "'SENDER' TEXT,"
                + "'RECIEVER' TEXT,"
                + "'READ_STATUS' INTEGER,"
                + "'BODY' TEXT,"
                + "'BOX_TYPE' INTEGER,"
                + "'SEND_STATUS' INTEGER,"
                + "'CREATE_DATE' TEXT,"
                + "'RECEIVE_DATE' TEXT,"
                + "'USER_DATA' TEXT,"
                + "'FILE_URL' TEXT,"
                //本地文件路径
                + "'FILE_PATH' TEXT,"
                //时长
                + "'DURATION' INTEGER,"
                //版本字段
                + "'VERSION' INTEGER,"
                //留存字段
                + "'REMARK' TEXT,"
                //消息子类型
                + "'MESSAGE_TYPE_EX' INTEGER,"
                //客服模块添加咨询客户电话
                + "'DeskTel' TEXT DEFAULT -1"
                + ");");
    }
    
    /**
     * Passing ifExists as true avoids an SQL error when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ECMESSAGE'";
        db.execSQL(sql);
    }
    
    /** @inheritdoc. */
    @Override
    protected void bindValues(SQLiteStatement stmt, ECMessage entity) {
        // Clearing first means every position this method skips is written as NULL, rather than
        // keeping a value from the statement's previous use.
        stmt.clearBindings();
        
        long id = entity.getId();
        // With no positive id, position 1 stays NULL and SQLite assigns a new rowid to the INTEGER
        // PRIMARY KEY; updateKeyAfterInsert then copies it back into the entity.
        if (id > 0) {
            stmt.bindLong(1, id);
        }
        
        String value = entity.getMsgId();

        // An empty message id leaves MESSAGE_ID NULL, which the NOT NULL constraint rejects.
        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(2, value);
        }

        // CMD messages are stored with the TXT ordinal, so a CMD message read back later comes out
        // as a TXT message with a text body.
        Integer ordinal = entity.getType().ordinal();
        LogUtil.d("RongXin.", "entity.getType " + entity.getType().name());
        if (ordinal != null) {
            if (ordinal == ECMessage.Type.CMD.ordinal()) {
                stmt.bindLong(3, ECMessage.Type.TXT.ordinal());
            } else {
                stmt.bindLong(3, ordinal);
            }
        }
        // Binding has a side effect on another table: it looks up or inserts the conversation for
        // this message, may change its unread count and preview, and stores the returned
        // conversation id in OWN_THREAD_ID.
        long threadId = insertConversation(entity);
        stmt.bindLong(4, threadId);

        value = entity.getForm();

        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(5, value);
        }

        value = entity.getTo();

        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(6, value);
        }

        // READ_STATUS is written as 0 on each bind in this method.
        ordinal = 0;

        if (ordinal != null) {
            stmt.bindLong(7, ordinal);
        }

        ECMessageBody body = entity.getBody();

        if (body != null) {
            // Each body type fills BODY (8), FILE_URL (14) and FILE_PATH (15) differently; types
            // not matched here leave all three NULL.
            if (entity.getType() == ECMessage.Type.TXT || entity.getType() == ECMessage.Type.CMD) {
                value = ((ECTextMessageBody) body).getMessage();
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(8, value);
                }
            } else if (entity.getType() == ECMessage.Type.LOCATION) {
                // BODY gets the location body's toString form; packageBody reads it back as JSON
                // with lon, lat and title keys, so the two must stay in step.
                ECLocationMessageBody locationBody = (ECLocationMessageBody) body;
                if (locationBody != null) {
                    value = locationBody.toString();
                    if (!TextUtil.isEmpty(value)) {
                        stmt.bindString(8, value);
                    }

                    value = locationBody.getLocalUrl();
                    if (!TextUtil.isEmpty(value)) {
                        stmt.bindString(15, value);
                    }
                }
            } else if (entity.getType() == ECMessage.Type.RICH_TEXT) {
                // Rich text stores its preview fields as JSON in BODY via buildRichBody, plus the
                // remote and local URLs in their own columns.
                ECPreviewMessageBody previewMessageBody = (ECPreviewMessageBody) body;
                value = buildRichBody(previewMessageBody);
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(8, value);
                }

                value = previewMessageBody.getRemoteUrl();
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(14, value);
                }
                value = previewMessageBody.getLocalUrl();
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(15, value);
                }
            } else if (entity.getType() == ECMessage.Type.FILE
                    || entity.getType() == ECMessage.Type.IMAGE
                    || entity.getType() == ECMessage.Type.VOICE
                    || entity.getType() == ECMessage.Type.VIDEO) {

                // File, image, voice and video bodies are all treated as file bodies here, storing
                // only the remote and local URLs.
                value = ((ECFileMessageBody) body).getRemoteUrl();

                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(14, value);
                }

                value = ((ECFileMessageBody) body).getLocalUrl();

                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(15, value);
                }

                // The duration bind is guarded by the local URL just read into value, so a voice
                // message with no local path keeps DURATION NULL.
                if (body instanceof ECVoiceMessageBody) {
                    ordinal = ((ECVoiceMessageBody) body).getDuration();
                    if (!TextUtil.isEmpty(value)) {
                        stmt.bindLong(16, ordinal);
                    }
                }
            }
        }

        // A missing direction is stored as ordinal 0.
        ordinal = entity.getDirection() == null ? 0 : entity.getDirection().ordinal();

        if (ordinal != null) {
            stmt.bindLong(9, ordinal);
        }

        // When the status is null, SEND_STATUS stays NULL.
        ECMessage.MessageStatus msgStatus = entity.getMsgStatus();

        if (msgStatus != null) {
            ordinal = msgStatus.ordinal();
            if (ordinal != null) {
                stmt.bindLong(10, ordinal);
            }
        }

        // Times are stored as decimal strings of milliseconds; a zero or negative message time is
        // replaced by the current clock, e.g. 0 becomes the value of System.currentTimeMillis() at
        // bind time.
        Long lmsgTime = entity.getMsgTime();
        if (lmsgTime > 0) {
            stmt.bindString(11, lmsgTime + "");
        } else {
            stmt.bindString(11, System.currentTimeMillis() + "");
        }

        // RECEIVE_DATE uses the same message time and the same fallback, so both date columns hold
        // the same value unless the clock fallback is taken twice across a millisecond change.
        Long msgTime = entity.getMsgTime();
        if (msgTime > 0) {
            stmt.bindString(12, msgTime + "");
        } else {
            stmt.bindString(12, System.currentTimeMillis() + "");
        }

        value = entity.getUserData();

        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(13, value);
        }

        // MESSAGE_TYPE_EX holds the ordinal of the subtype that DBECMessageTools derives for the
        // message; null leaves it NULL.
        UserData.messagType messagType = DBECMessageTools.getInstance().getMessagType(entity);
        if (messagType != null) {
            stmt.bindLong(19, messagType.ordinal());
        }

        // The customer-service phone is only bound when SDKCoreHelper.isOwner() is true; otherwise
        // the column falls back to its DEFAULT -1.
        if (SDKCoreHelper.isOwner()) {
            value = CustomerParameterMgr.getCustomerParameter().getServiceTel();
            if (!TextUtil.isEmpty(value)) {
                stmt.bindString(20, value);
            }
        }
    }
    
    /** @inheritdoc. */
    @Override
    protected void bindValues(DatabaseStatement stmt, ECMessage entity) {
        // Same mapping as the SQLiteStatement overload, with identical positions; a change to one
        // needs the same change in the other, and this one also calls insertConversation.
        stmt.clearBindings();
        
        long id = entity.getId();

        if (id > 0) {
            stmt.bindLong(1, id);
        }
        
        String value = entity.getMsgId();

        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(2, value);
        }

        Integer ordinal = entity.getType().ordinal();
        LogUtil.d("RongXin.", "entity.getType " + entity.getType().name());
        if (ordinal != null) {
            if (ordinal == ECMessage.Type.CMD.ordinal()) {
                stmt.bindLong(3, ECMessage.Type.TXT.ordinal());
            } else {
                stmt.bindLong(3, ordinal);
            }
        }

        long threadId = insertConversation(entity);
        stmt.bindLong(4, threadId);

        value = entity.getForm();

        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(5, value);
        }

        value = entity.getTo();

        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(6, value);
        }

        ordinal = 0;

        if (ordinal != null) {
            stmt.bindLong(7, ordinal);
        }

        ECMessageBody body = entity.getBody();

        if (body != null) {
            if (entity.getType() == ECMessage.Type.TXT || entity.getType() == ECMessage.Type.CMD) {
                value = ((ECTextMessageBody) body).getMessage();
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(8, value);
                }
            } else if (entity.getType() == ECMessage.Type.LOCATION) {
                ECLocationMessageBody locationBody = (ECLocationMessageBody) body;
                if (locationBody != null) {
                    value = locationBody.toString();
                    if (!TextUtil.isEmpty(value)) {
                        stmt.bindString(8, value);
                    }

                    value = locationBody.getLocalUrl();
                    if (!TextUtil.isEmpty(value)) {
                        stmt.bindString(15, value);
                    }
                }
            } else if (entity.getType() == ECMessage.Type.RICH_TEXT) {
                ECPreviewMessageBody previewMessageBody = (ECPreviewMessageBody) body;
                value = buildRichBody(previewMessageBody);
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(8, value);
                }

                value = previewMessageBody.getRemoteUrl();
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(14, value);
                }
                value = previewMessageBody.getLocalUrl();
                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(15, value);
                }
            } else if (entity.getType() == ECMessage.Type.FILE
                    || entity.getType() == ECMessage.Type.IMAGE
                    || entity.getType() == ECMessage.Type.VOICE
                    || entity.getType() == ECMessage.Type.VIDEO) {

                value = ((ECFileMessageBody) body).getRemoteUrl();

                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(14, value);
                }

                value = ((ECFileMessageBody) body).getLocalUrl();

                if (!TextUtil.isEmpty(value)) {
                    stmt.bindString(15, value);
                }

                if (body instanceof ECVoiceMessageBody) {
                    ordinal = ((ECVoiceMessageBody) body).getDuration();
                    if (!TextUtil.isEmpty(value)) {
                        stmt.bindLong(16, ordinal);
                    }
                }
            }
        }

        ordinal = entity.getDirection() == null ? 0 : entity.getDirection().ordinal();

        if (ordinal != null) {
            stmt.bindLong(9, ordinal);
        }

        ordinal = entity.getMsgStatus().ordinal();

        if (ordinal != null) {
            stmt.bindLong(10, ordinal);
        }

        Long lmsgTime = entity.getMsgTime();
        if (lmsgTime > 0) {
            stmt.bindString(11, lmsgTime + "");
        } else {
            stmt.bindString(11, System.currentTimeMillis() + "");
        }

        Long msgTime = entity.getMsgTime();
        if (msgTime > 0) {
            stmt.bindString(12, msgTime + "");
        } else {
            stmt.bindString(12, System.currentTimeMillis() + "");
        }

        value = entity.getUserData();

        if (!TextUtil.isEmpty(value)) {
            stmt.bindString(13, value);
        }

        UserData.messagType messagType = DBECMessageTools.getInstance().getMessagType(entity);
        if (messagType != null) {
            stmt.bindLong(19, messagType.ordinal());
        }

        if(SDKCoreHelper.isOwner()){
            value = CustomerParameterMgr.getCustomerParameter().getServiceTel();
            if (!TextUtil.isEmpty(value)) {
                stmt.bindString(20, value);
            }
        }
    }

    /**
     * Builds the JSON kept in BODY for rich-text messages; a null body gives "{}". Android's
     * JSONObject.put drops a key whose value is null, so absent fields are simply missing.
     */
    private String buildRichBody(ECPreviewMessageBody previewMessageBody) {
        JSONObject object = new JSONObject();
        if (previewMessageBody != null) {
            try {
                object.put("title", previewMessageBody.getTitle());
                object.put("url", previewMessageBody.getUrl());
                object.put("desc", previewMessageBody.getDescContent());

                // imagePath is written only when a thumbnail URL exists.
                if (previewMessageBody.getThumbnailFileUrl() != null) {
                    object.put("imagePath", previewMessageBody.getThumbnailFileUrl());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    /**
     * Parses the JSON written by the other buildRichBody; empty input returns an empty body, and
     * on a parse error the body keeps only the fields set before the failure.
     */
    private ECPreviewMessageBody buildRichBody(String content) {

        ECPreviewMessageBody previewMessageBody = new ECPreviewMessageBody();
        if (!TextUtil.isEmpty(content)) {
            try {

                JSONObject object = new JSONObject(content);

                if (object.has("title")) {
                    previewMessageBody.setTitle(object.getString("title"));
                }

                if (object.has("url")) {
                    previewMessageBody.setUrl(object.getString("url"));
                }

                if (object.has("desc")) {
                    previewMessageBody.setDescContent(object.getString("desc"));
                }

                if (object.has("imagePath")) {
                    previewMessageBody.setThumbnailFileUrl(object.getString("imagePath"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return previewMessageBody;
    }

    /**
     * Builds a new conversation row for a message that has none yet; for file-transfer messages it
     * also rewrites the message's own session id and sender to the fixed id used for that
     * conversation, so the caller's message changes too.
     */
    public RXConversation message2Conversation(ECMessage message, boolean isFileTransfer) {
        RXConversation conversation = new RXConversation();

        if (isFileTransfer) {
            conversation.setSessionId("10087");
            message.setSessionId("10087");
            message.setFrom("10087");
        }else {
            conversation.setSessionId(message.getSessionId());
        }

        // A new conversation starts with one unread message only when the message was received and
        // its session is not the one currently open.
        if(!DBECMessageTools.getInstance().isChattingCurrent(message.getSessionId())) {
            if (message.getDirection() == ECMessage.Direction.RECEIVE) {
                conversation.setUnreadCount(1);
            }
        }


        updateConversationBody(message, conversation);

        return conversation;
    }

    /**
     * Fills the conversation preview text from the message type.
     */
    public void setConversationContent(ECMessage ecMessage, RXConversation conversation) {

        // The message id is the fallback preview for any type not matched below.
        conversation.setContent(ecMessage.getMsgId());
        // Burn-after-read messages never show their body; the preview becomes a fixed text chosen
        // by direction.
        if (DBECMessageTools.getInstance().isBurnMessage(ecMessage)) {
            conversation.setContent((ecMessage.getDirection() == ECMessage.Direction.RECEIVE)
                    ? "你收到了一条悄悄话" : "你发送了一条悄悄话");
        } else {
            if (ecMessage.getType() == ECMessage.Type.TXT) {
                conversation.setContent(((ECTextMessageBody) ecMessage.getBody()).getMessage());
            } else if (ecMessage.getType() == ECMessage.Type.VOICE) {
                conversation.setContent("[语音]");
            } else if (ecMessage.getType() == ECMessage.Type.VIDEO) {
                conversation.setContent("[视频]");
            } else if (ecMessage.getType() == ECMessage.Type.IMAGE) {
                conversation.setContent("[图片]");
            } else if (ecMessage.getType() == ECMessage.Type.LOCATION) {
                conversation.setContent("[位置]");
            } else if (ecMessage.getType() == ECMessage.Type.FILE) {
                conversation.setContent("[文件]");
            } else if (ecMessage.getType() == ECMessage.Type.RICH_TEXT) {
                // Rich text previews as a fixed prefix followed by the link title.
                conversation.setContent("[连接] " + ((ECPreviewMessageBody)ecMessage.getBody()).getTitle());
            } else if (ecMessage.getType() == ECMessage.Type.CMD) {
                conversation.setContent(((ECCmdMessageBody) ecMessage.getBody()).getMessage());
            }
        }
    }

    /**
     * Returns the conversation id for a message, creating the conversation when missing and
     * otherwise refreshing it; -1 is returned when the insert yields no id. Called from
     * bindValues, so it runs on each insert or update of a message row.
     */
    public long insertConversation(ECMessage ecMessage) {
        long ownThreadId = -1l;
        boolean isFileTransfer = FileTransferHelper.getInstance().isTransferSyncMessage(ecMessage)
                || FileTransferHelper.getInstance().isFileTransferMessage(ecMessage);

        // A group @-mention marks the conversation before it is looked up, so the flag is set even
        // when the conversation row already exists.
        boolean isAt = filterAtMsg(ecMessage);
        if(isAt) {
            DBRXConversationTools.getInstance().updateConversationAt(ecMessage.getSessionId(), true);
        }

        // File-transfer messages all share the one conversation keyed by the fixed id.
        RXConversation conversation = DBRXConversationTools.getInstance().queryConversionBySessionId(isFileTransfer ? "10087" : ecMessage.getSessionId());

        if (conversation == null) {
            LogUtil.d("insertSessionRecord insert result " + ownThreadId);
            // A non-negative insert id triggers a change notification carrying that id as text.
            ownThreadId = DBRXConversationTools.getInstance().insertSessionRecord(message2Conversation(ecMessage, isFileTransfer), false);
            if (ownThreadId >= 0) {
                DaoMasterHelper.getInstance().notifyChanged(ownThreadId + "");
            }
        } else {
            // For an existing conversation the id is taken directly, and the steps below only
            // alter unread count and preview.
            ownThreadId = conversation.getId();
            LogUtil.d("insertSessionRecord already exist ownThreadId is  " + ownThreadId );
            try {
                boolean isHtory = HistoryMessageManger.getInstance().isHtoryMessage();
                // 更新数据库
                if (!DBECMessageTools.getInstance().isChattingCurrent(conversation.getSessionId()) &&
                        ecMessage.getDirection() == ECMessage.Direction.RECEIVE && ecMessage.getId() <= 0 && !isHtory) {
                    // The unread count rises only for a received message that has no stored id yet
                    // (getId() <= 0), whose session is not open, and that is not being loaded as
                    // history; rebinding a stored message does not count it again.
                    conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                }
                // While history is loading, the conversation preview, date and status are left
                // untouched so older messages do not overwrite newer ones.
                if(!isHtory) {
                    updateConversationBody(ecMessage, conversation);
                    DBRXConversationTools.getInstance().update(conversation);

                    DaoMasterHelper.getInstance().notifyChanged(ownThreadId + "");
                }
            } catch (Exception e) {
                // A failure while updating is logged, and the existing conversation id is still
                // returned so the message row can be written.
                LogUtil.e("insertSessionRecord DBConverationTools update conversation " +
                        "Exception " + e.getMessage());
                e.printStackTrace();
            }
        }
        return ownThreadId;
    }

    /**
     * True only for a text message whose session id starts with G in either case, for example
     * "g42" upper-cases to "G42", and whose body flags an @-mention.
     */
    public boolean filterAtMsg(ECMessage msg) {
        if(msg.getType() == ECMessage.Type.TXT && msg.getSessionId().toUpperCase().startsWith("G")) {
            ECTextMessageBody body = (ECTextMessageBody) msg.getBody();
            if(body != null && body.isAt()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the message's burn flag, direction, sender, preview, time, status and type into the
     * conversation; it reads getDirection() and getMsgStatus() without null checks, so both must
     * be set.
     */
    public void updateConversationBody(ECMessage ecMessage, RXConversation conversation) {
        // Burn-after-read is found by looking up the stored subtype for this message id, giving 1
        // for BurnMsg and 0 otherwise.
        conversation.setBurnAfterRead(DBECMessageTools.getInstance().getMessageType(ecMessage.getMsgId()) == UserData.messagType.BurnMsg ? 1 : 0);

        conversation.setBoxType(ecMessage.getDirection().ordinal());
        // Group-notice messages, recognised by a GroupNotice key in their user data, get an empty
        // contact id instead of the sender.
        if(ecMessage.getUserData() != null && UserData.build(ecMessage.getUserData()).containsKey("GroupNotice") ){
            conversation.setContactId("");
        }else{
            conversation.setContactId(ecMessage.getForm());
        }

        setConversationContent(ecMessage, conversation);

        // A zero message time falls back to the current clock, matching the bind step.
        conversation.setDateTime(ecMessage.getMsgTime() == 0 ? System.currentTimeMillis() : ecMessage.getMsgTime());
        conversation.setSendStatus(ecMessage.getMsgStatus().ordinal());

        // As in bindValues, CMD is recorded with the TXT ordinal.
        if (ecMessage.getType() == ECMessage.Type.CMD) {
            conversation.setMsgType(ECMessage.Type.TXT.ordinal());
        } else {
            conversation.setMsgType(ecMessage.getType().ordinal());
        }
    }

    /** @inheritdoc. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    
    
    /** @inheritdoc. */
    @Override
    public ECMessage readEntity(Cursor cursor, int offset) {
        // The type column (offset 2) picks which message class createECMessage builds; a NULL type
        // defaults to ordinal 0, and buildECMessage then fills the fields.
        ECMessage.Type mtype = getMsgType(cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2));
        ECMessage mECMessage = ECMessage.createECMessage(mtype);

        // 对于文本消息ECTextMessageBody
        // 对于语音消息ECVoiceMessageBody
        // 对于图片消息ECImageMessageBody
        // 对于文件消息ECFileMessageBody
        // 对于视频消息ECVideoMessageBody
        // 对于位置消息ECLocationMessageBody
        buildECMessage(cursor, mECMessage, offset);
        return mECMessage;
    }

    /**
     * The stored integer must be a valid ordinal of ECMessage.Type; any other value makes the
     * array lookup throw.
     */
    private ECMessage.Type getMsgType(int type) {
        return ECMessage.Type.values()[type];
    }

    /**
     * Fills an existing message from the cursor row at the given offset; a NULL _id becomes -1,
     * which bindValues treats as having no id.
     */
    public void buildECMessage(Cursor cursor, ECMessage mECMessage, int offset) {
        // 对于文本消息ECTextMessageBody
        // 对于语音消息ECVoiceMessageBody
        // 对于图片消息ECImageMessageBody
        // 对于文件消息ECFileMessageBody
        // 对于视频消息ECVideoMessageBody
        // 对于位置消息ECLocationMessageBody
        mECMessage.setId(cursor.isNull(offset) ? -1 : cursor.getLong(offset));

        mECMessage.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));

        mECMessage.setType(getMsgType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)));

        mECMessage.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));

        mECMessage.setTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        
        // Direction is set before packageBody runs because the file-name fallback there depends on
        // whether the message was received.
        Integer dir = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        
        if (dir != null) {
            mECMessage.setDirection(ECMessage.Direction.values()[dir]);
        }

        // A receiver starting with g or G is used as the session id directly; otherwise the
        // session id is looked up from the stored conversation id in OWN_THREAD_ID.
        if (mECMessage.getTo() != null && mECMessage.getTo().toLowerCase().startsWith("g")) {
            mECMessage.setSessionId(mECMessage.getTo());
        } else {
            int sid = cursor.getInt(offset + 3);
            String sessionId = DBRXConversationTools.getInstance().getSessionIdById(sid);
            mECMessage.setSessionId(sessionId);
        }

        // Body building is driven by the stored type ordinal, which may replace the type set just
        // above.
        packageBody(mECMessage,cursor,offset,cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        
        // The same local variable is reused for the send status ordinal.
        dir = cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9);
        if (dir != null) {
            mECMessage.setMsgStatus(ECMessage.MessageStatus.values()[dir]);
        }
        // The message time comes from CREATE_DATE; a NULL column passes null to Long.parseLong,
        // which throws NumberFormatException, caught here, so the time is left as it was.
        try {
            mECMessage.setMsgTime(Long.parseLong(cursor.isNull(offset + 10) ? null
                    : cursor.getString(offset + 10)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        mECMessage.setUserData(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /**
     * Rebuilds the body from BODY (offset 7), FILE_URL (13), FILE_PATH (14), USER_DATA (12) and
     * DURATION (15), and sets the type to match the body it creates.
     */
    private void packageBody(ECMessage ecMessage, Cursor cursor, int offset,int msgType) {

        // Text rows, including CMD messages stored as TXT, get a plain text body from BODY.
        if(msgType == ECMessage.Type.TXT.ordinal()){
            String content = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
            ecMessage.setType(ECMessage.Type.TXT);
            ECTextMessageBody textBody = new ECTextMessageBody(content);
            textBody.setMessage(content);
            ecMessage.setBody(textBody);
        }else if(msgType == ECMessage.Type.RICH_TEXT.ordinal()){

            String content = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
            ecMessage.setType(ECMessage.Type.RICH_TEXT);
            ECPreviewMessageBody previewMessageBody = buildRichBody(content);
            // The thumbnail is then set from FILE_URL, replacing any imagePath found in the JSON.
            String fileUrl = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
            String fileLocalPath = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
            previewMessageBody.setThumbnailFileUrl(fileUrl);
            previewMessageBody.setLocalUrl(fileLocalPath);
            ecMessage.setBody(previewMessageBody);
        }else{
            // Shared file columns are read once for the voice, file-like and location branches
            // below.
            String fileUrl = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
            String fileLocalPath = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
            String fileName = null;
            String userData = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
            // 根据MsgType字段判断当前消息是属于哪个类型的, 然后按照对应的方式创建内存对象ECMessage
            if(msgType  == ECMessage.Type.VOICE.ordinal()){//语音消息
                ecMessage.setType(ECMessage.Type.VOICE);
                // Duration is read from its column and set after the body is made, since the body
                // is built with duration 0; a NULL column gives 0.
                int duration = cursor.isNull(offset + 15) ? 0 : cursor.getInt(offset + 15);
                // A missing local path is passed as an empty path so the File can still be built.
                ECVoiceMessageBody textBody = new ECVoiceMessageBody(new File(fileLocalPath == null ? "" : fileLocalPath),0);
                textBody.setLocalUrl(fileLocalPath);
                textBody.setRemoteUrl(fileUrl);
                ecMessage.setBody(textBody);
                textBody.setDuration(duration);
            }else if(msgType == ECMessage.Type.IMAGE.ordinal()
                    || msgType == ECMessage.Type.FILE.ordinal()
                    || msgType == ECMessage.Type.VIDEO.ordinal()){// 图片,文件,视频消息

                // Plain files keep this generic body, while images and videos replace it with
                // their own subclass before the URLs are set.
                ECFileMessageBody fileBody = new ECFileMessageBody();

                if(msgType == ECMessage.Type.FILE.ordinal()){ // 文件

                    ecMessage.setType(ECMessage.Type.FILE);

                }else if(msgType == ECMessage.Type.IMAGE.ordinal()){ // 图片
                    // The image thumbnail URL is the remote URL with "_thum" appended, e.g. "abc"
                    // gives "abc_thum"; a NULL URL gives "null_thum".
                    fileBody = new ECImageMessageBody();
                    ((ECImageMessageBody) fileBody).setThumbnailFileUrl(fileUrl + "_thum");

                    ecMessage.setType(ECMessage.Type.IMAGE);
                }else{ // 视频
                    fileBody = new ECVideoMessageBody();
                    ((ECVideoMessageBody) fileBody).setThumbnailUrl(fileUrl + "_thum");
                    ecMessage.setType(ECMessage.Type.VIDEO);
                }

                fileBody.setLocalUrl(fileLocalPath);
                fileBody.setRemoteUrl(fileUrl);

                // A file name is only set when the user data text contains "fileName"; otherwise
                // the body keeps no name.
                if(userData != null && userData.indexOf("fileName") > -1){
                    fileName = UserData.getInstance().getResultByKey(userData,"fileName");

                    // With an empty stored name, received messages use the last path segment of
                    // the remote URL and sent ones that of the local path, e.g.
                    // "dir/sub/report.pdf" gives "report.pdf"; a string with no slash is used
                    // whole.
                    if(TextUtils.isEmpty(fileName)){
                        try {
                            if(ecMessage.getDirection() == ECMessage.Direction.RECEIVE){
                                if(TextUtils.isEmpty(fileName)){
                                    fileName = fileUrl != null ? fileUrl
                                            .substring(fileUrl.lastIndexOf("/")+1) : null;
                                }
                            }else{
                                if(TextUtils.isEmpty(fileName)){
                                    fileName = fileLocalPath != null ? fileLocalPath
                                            .substring(fileLocalPath.lastIndexOf("/")+1) : null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while deriving the name falls back to a fixed
                            // placeholder name.
                            fileName = "未知文件";
                        }
                    }
                    fileBody.setFileName(fileName);
                }

                ecMessage.setBody(fileBody);
            }else{
                if(msgType == ECMessage.Type.LOCATION.ordinal()){
                    String content = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
                    ecMessage.setType(ECMessage.Type.LOCATION);
                    try {
                        // Location rows parse BODY as JSON; a JSONException leaves the message
                        // without a body from this method.
                        JSONObject jsonObject = new JSONObject(content);
                        String lon = jsonObject.getString("lon");
                        String lat = jsonObject.getString("lat");
                        ECLocationMessageBody textBody = new ECLocationMessageBody(Double.parseDouble(lat), Double.parseDouble(lon));
                        textBody.setLocalUrl(fileLocalPath);
                        textBody.setTitle(jsonObject.getString("title"));
                        ecMessage.setBody(textBody);

                    } catch (JSONException e) {
                    }


                }else{
                    // Any other stored type is shown as a text message with a fixed notice that
                    // this version cannot display it.
                    ecMessage.setType(ECMessage.Type.TXT);
                    ECTextMessageBody textBody = new ECTextMessageBody("当前版本暂不支持此消息，请升级版本查看");
                    ecMessage.setBody(textBody);
                }
            }
        }

    }

    /** @inheritdoc. */
    @Override
    public void readEntity(Cursor cursor, ECMessage entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the creating
        // overload.
        buildECMessage(cursor, entity, offset);
     }
        
    /** @inheritdoc. */
    @Override
    protected Long updateKeyAfterInsert(ECMessage entity, long rowId) {
        // Writes the new rowid into the entity so later binds find a positive id and write _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc. */
    @Override
    public Long getKey(ECMessage entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc. */
    @Override
    protected boolean hasKey(ECMessage entity) {
        return false;
    }

    /** @inheritdoc. */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Properties of entity ECMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals 0 to 19 match the cursor offsets used in buildECMessage; the DESKTEL
         * name matches the created DeskTel column because SQLite column names are
         * case-insensitive.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        /**
         * 消息id
         */
        public final static Property MsgId = new Property(1, String.class, "msgid", false, "MESSAGE_ID");

        /**
         * 消息类型：取值于ECMessage.Type
         */
        public final static Property MsgType = new Property(2, Integer.class, "msgType", false, "MESSAGE_TYPE");

        /**
         * 消息所属会话
         */
        public final static Property Sid = new Property(3, Integer.class, "sid", false, "OWN_THREAD_ID");

        /**
         * 发件人
         */
        public final static Property Sender = new Property(4, String.class, "sender", false, "SENDER");

        /**
         * 消息接收人
         */
        public final static Property Reciever = new Property(5, String.class, "reciever", false, "RECIEVER");

        /**
         * 消息是否已经读取
         */
        public final static Property IsRead = new Property(6, Integer.class, "isRead", false, "READ_STATUS");

        /**
         * 消息正文
         */
        public final static Property Text = new Property(7, String.class, "text", false, "BODY");

        /**
         * 消息盒子类型：取值于ECMessage.Direction
         */
        public final static Property BoxType = new Property(8, Integer.class, "boxType", false, "BOX_TYPE");

        /**
         * 消息发送的状态
         */
        public final static Property State = new Property(9, Integer.class, "state", false, "SEND_STATUS");

        /**
         * 消息时间（毫秒）
         */
        public final static Property ServerTime = new Property(10, String.class, "serverTime", false, "CREATE_DATE");

        /**
         * 消息时间（毫秒）
         */
        public final static Property CreatedTime = new Property(11, String.class, "createdTime", false, "RECEIVE_DATE");

        /**
         * 消息自定义数据
         */
        public final static Property UserData = new Property(12, String.class, "userData", false, "USER_DATA");

        /**
         * 消息附件远程地址
         */
        public final static Property Url = new Property(13, String.class, "url", false, "FILE_URL");

        /**
         * 本地消息附件地址
         */
        public final static Property LocalPath = new Property(14, String.class, "localPath", false, "FILE_PATH");

        /**
         * 该消息附件时长
         */
        public final static Property Duration = new Property(15, Integer.class, "duration", false, "DURATION");

        /**
         * 版本字段
         */
        public final static Property Version = new Property(16, Integer.class, "version", false, "VERSION");

        /**
         * 保留字段
         */
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");

        /**
         * 消息子类型
         */
        public final static Property MsgTypeEx = new Property(18, Integer.class, "msgTypeEx", false, "MESSAGE_TYPE_EX");

        /*
        * 客服模块添加咨询客户电话
        * */
        public final static Property DeskTel = new Property(19, String.class, "deskTel", false, "DESKTEL");
    }

}
