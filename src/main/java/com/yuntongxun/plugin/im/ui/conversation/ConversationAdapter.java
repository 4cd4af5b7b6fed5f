/* The conversation list: every conversation from the conversation table, sticky ones first, then the newest; name, last message, time and unread count. */
package com.yuntongxun.plugin.im.ui.conversation;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.DateUtil;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.bean.RXConversation;
import com.yuntongxun.plugin.im.dao.bean.RXConversationDao;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.ui.CCPListAdapter;

import org.greenrobot.greendao.query.CursorQuery;

/**
 * Reads conversations through a greenDAO cursor and builds each row's entity from the cursor when
 * the row is drawn.
 */
public class ConversationAdapter extends CCPListAdapter<RXConversation> {

    protected final Fragment mFragment;

    public ConversationAdapter(Context ctx, Fragment fragment) {
        super(ctx, new RXConversation());
        mFragment = fragment;
    }

    @Override
    protected void initCursor() {
        RXConversationDao dao = (RXConversationDao) DBRXConversationTools.getInstance().getDao();
        // No DAO means no cursor is set.
        if (dao == null) {
            setCursor(null);
            return;
        }
        // Descending on StickyTop first, then on DateTime, so sticky conversations lead and,
        // within each group, the newest comes first.
        CursorQuery query = dao.queryBuilder()
                .orderDesc(RXConversationDao.Properties.StickyTop, RXConversationDao.Properties.DateTime)
                .buildCursor();
        setCursor(query.query());
    }

    @Override
    protected RXConversation getItem(RXConversation entity, Cursor cursor) {
        RXConversationDao dao = (RXConversationDao) DBRXConversationTools.getInstance().getDao();
        // readEntity at offset 0 reads the current cursor row from its first column; the entity
        // argument is not used.
        return dao == null ? null : dao.readEntity(cursor, 0);
    }

    @Override
    public void notifyChange(boolean isChild) {
        // Closes the current cursor, then asks the list to redraw.
        closeCursor();
        notifyDataSetChanged();
    }

    public void notifyChange() {
        notifyChange(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.conversation_item, parent, false);
        }
        RXConversation conversation = getItem(position);
        if (conversation == null) {
            // A row with no entity keeps the view as it is.
            return convertView;
        }
        TextView name = (TextView) convertView.findViewById(R.id.nickname_tv);
        TextView content = (TextView) convertView.findViewById(R.id.last_msg_tv);
        TextView time = (TextView) convertView.findViewById(R.id.update_time_tv);
        TextView unread = (TextView) convertView.findViewById(R.id.tipcnt_tv);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar_iv);
        String sessionId = conversation.getSessionId();
        // Without a stored username, the nickname is looked up by session id.
        name.setText(conversation.getUsername() != null ? conversation.getUsername()
                : IMPluginHelper.initNickName(mContext, sessionId));
        content.setText(conversation.getContent());
        // A time of 0 or less shows an empty label.
        time.setText(conversation.getDateTime() > 0 ? DateUtil.getDateString(conversation.getDateTime(), 3) : "");
        int count = conversation.getUnreadCount();
        // Hidden at zero; above 99 the count shows as "99+", so 150 shows "99+".
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        // The avatar is bound by session id.
        IMPluginHelper.initAvatarBindCallBack(mContext, avatar, sessionId);
        return convertView;
    }
}
