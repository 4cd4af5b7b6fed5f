/* Conversation list table helper: one RXConversation per session id (thread), its unread count, @ flag and deletion. */
package com.yuntongxun.plugin.im.dao.dbtools;

import android.database.Cursor;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.dao.bean.ECMessageDao;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.bean.RXConversationDao;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton helper over the RXConversation table. Each row's id is the thread id that message
 * queries and ChattingListAdapter2 use, and resetDao drops the instance so that the next
 * getInstance builds a new helper.
 */
public class DBRXConversationTools extends DaoHelper<RXConversation> {

    /**
     * Created lazily by getInstance and cleared by resetDao.
     */
    private static DBRXConversationTools mInstance;

    private DBRXConversationTools() {
    }

    public static DBRXConversationTools getInstance() {
        // The null check is repeated inside the lock, so a thread that waited on the lock does not
        // build a second instance.
        if (mInstance == null) {
            synchronized (DBRXConversationTools.class) {
                if (mInstance == null) {
                    mInstance = new DBRXConversationTools();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected AbstractDao initDao() {
        // Supplies the greenDAO DAO for RXConversation from the shared DaoMasterHelper.
        return DaoMasterHelper.getInstance().getDao(RXConversation.class);
    }

    @Override
    protected void resetDao() {
        // Only the singleton is cleared, so the next getInstance call constructs a fresh helper.
        mInstance = null;
    }

    public RXConversation queryConversionBySessionId(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        // If several rows share a session id, only the first one the query returns is used; no
        // match gives null.
        List<RXConversation> list = query(RXConversationDao.Properties.SessionId.eq(sessionId));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The thread (conversation row id) of the session, -1 when it has none yet. */
    public long getThreadId(String sessionId) {
        RXConversation c = queryConversionBySessionId(sessionId);
        // Example: a session whose row has id 12 gives 12, and an unknown session gives -1, which
        // callers test with "< 0".
        return c == null || c.getId() == null ? -1 : c.getId();
    }

    public String getSessionIdById(long id) {
        // Reverse of getThreadId: row id to session id, null when no row has that id.
        List<RXConversation> list = query(RXConversationDao.Properties.Id.eq(id));
        return list.isEmpty() ? null : list.get(0).getSessionId();
    }

    public long insertSessionRecord(RXConversation conversation, boolean replace) {
        // The replace flag is handed on to DaoHelper.insert, and its long result is returned
        // unchanged.
        return insert(conversation, replace);
    }

    /** Creates the session's conversation from the message, or moves the existing one to it. */
    public void insertOrUpdateRXConversation(ECMessage msg) {
        // A null message, or no DAO available, leaves the table untouched.
        if (msg == null || getDao() == null) {
            return;
        }
        ((ECMessageDao) DaoMasterHelper.getInstance().getDao(ECMessage.class)).insertConversation(msg);
    }

    public boolean isCursorNull() {
        // True when no DAO is available or the conversation table has zero rows; no cursor is
        // opened.
        return getDao() == null || getDao().count() == 0;
    }

    /** Session ids of the conversations, newest first; with onlyPeer, group chats are left out. */
    public List<String> getRecentConversation(boolean onlyPeer) {
        List<String> ids = new ArrayList<>();
        if (getDao() == null) {
            return ids;
        }
        @SuppressWarnings("unchecked")
        List<RXConversation> list = getDao().queryBuilder().orderDesc(RXConversationDao.Properties.DateTime).list();
        for (RXConversation c : list) {
            String id = c.getSessionId();
            // Ids starting with "g" or "G" count as group chats; rows with a null id are always
            // skipped. Example: with onlyPeer true, ["g12", "alice"] gives ["alice"].
            if (id != null && !(onlyPeer && id.toLowerCase().startsWith("g"))) {
                ids.add(id);
            }
        }
        return ids;
    }

    public void setChattingSessionRead(long threadId) {
        // A negative thread id, as getThreadId returns for an unknown session, does nothing.
        if (threadId < 0 || getDao() == null) {
            return;
        }
        List<RXConversation> list = query(RXConversationDao.Properties.Id.eq(threadId));
        // Writing and notifying only when the count is non-zero means reopening an already read
        // chat causes no update and no observer call.
        if (!list.isEmpty() && list.get(0).getUnreadCount() != 0) {
            RXConversation c = list.get(0);
            c.setUnreadCount(0);
            update(c);
            // Observers are keyed by the thread id as a string, for example "12".
            DaoMasterHelper.getInstance().notifyChanged(threadId + "");
        }
    }

    public int qureyAllSessionUnreadCount() {
        int count = 0;
        // Sums the unread counts of every conversation row.
        for (RXConversation c : queryAll()) {
            count += c.getUnreadCount();
        }
        return count;
    }

    /** Unread messages of the sessions whose new-message notification is turned off. */
    public int getUnNotifyUnreadCount() {
        int count = 0;
        for (RXConversation c : queryAll()) {
            // getUserSetting returns an unsaved default object when no row exists, so such
            // sessions count according to that default's notification flag; it returns null only
            // for a null session id.
            RXUserSetting s = DBRXUserSettingTools.getInstance().getUserSetting(c.getSessionId());
            if (s != null && !s.getNewMsgNotification()) {
                count += c.getUnreadCount();
            }
        }
        return count;
    }

    public void updateConversationAt(String sessionId, boolean at) {
        RXConversation c = queryConversionBySessionId(sessionId);
        // Writes only when the flag actually changes; a missing conversation is ignored.
        if (c != null && c.getIsat() != at) {
            c.setIsat(at);
            update(c);
        }
    }

    /** Opening a conversation clears its "someone @ me" mark. */
    public void updateConversationAtByCon(RXConversation conversation) {
        // Already cleared or null conversations cause no write.
        if (conversation != null && conversation.getIsat()) {
            conversation.setIsat(false);
            update(conversation);
        }
    }

    /** Deletes the session's messages (DBECMessageTools removes their files too) and its conversation row. */
    public void deleteChatting(String sessionId, boolean clearAttachFile) {
        RXConversation c = queryConversionBySessionId(sessionId);
        if (c == null) {
            return;
        }
        // The messages are removed by thread id before the conversation row, while its id is still
        // at hand.
        DBECMessageTools.getInstance().delMessagesBySid(c.getId());
        delete(c);
        // Uses the same string key as setChattingSessionRead, so observers of this thread redraw.
        DaoMasterHelper.getInstance().notifyChanged(c.getId() + "");
    }
}
