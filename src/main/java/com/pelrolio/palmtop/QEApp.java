/*
 * The Application subclass. It sets static handles (instance, a context, screen pixel size) and
 * the image loader before the superclass onCreate runs, then holds in-memory IM state for the app.
 * The current user is restored from the local user table, using the IM id saved in preferences,
 * when memory has none; friend and team lists start empty on first access. getMsgs reads the
 * user's conversation rows and attaches a friend or team to each, trying the in-memory lists
 * before the local tables.
 */
package com.pelrolio.palmtop;

import android.content.Context;
import android.util.DisplayMetrics;

import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.db.UserDB;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.image.CustomImgLoader;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * 清单中的 Application：继承 SampleApplication（Tinker 启动 App 代理），
 * 同时保存即时通讯的全局状态（当前用户、好友、群组、未读数）。
 */
public class QEApp extends SampleApplication {

    private static QEApp instance;
    public static Context ctx;
    public static int WIDTH;
    public static int HEIGHT;

    /** 本次进程是否第一次进入欢迎页 */
    public boolean isFisrt = true;

    /** 头像等网络图片的加载器（内存/文件缓存 + 下载线程），ShowImageLoader 使用 */
    public CustomImgLoader loader;

    private User user;
    private List<FriendInfo> friendInfos;
    private List<TeamInfo> teams;
    private int msgCount;
    private boolean servieAccoutLogged;

    public static QEApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so anything reached from the superclass's onCreate can
        // already use getInstance, ctx, WIDTH, HEIGHT and loader.
        instance = this;
        ctx = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WIDTH = dm.widthPixels;
        HEIGHT = dm.heightPixels;
        loader = new CustomImgLoader(this);
        super.onCreate();
    }

    /**
     * 当前用户；进程重启后内存中没有时，按登录时保存的 userImId 从本地库读取
     */
    public User getCurrentUser() {
        // A cached user without an IM id is treated as missing and looked up again.
        if (user == null || user.getImId() == null) {
            // 0 means nothing was saved, so the database is skipped and the current value,
            // possibly null, is returned.
            int userImId = new SPUtil(this).getInt("userImId", 0);
            if (userImId != 0) {
                User query = new User();
                query.setImId((long) userImId);
                UserDB udb = new UserDB(this);
                udb.open();
                User local = udb.fetchByImId(query);
                udb.close();
                // The cached user is replaced only by a row that has an IM id; otherwise the old
                // value stays.
                if (local != null && local.getImId() != null) {
                    user = local;
                }
            }
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<FriendInfo> getFriendInfos() {
        // Created on first access so callers can iterate or add without null checks; after
        // setFriendInfos(null), the next get returns a new empty list.
        if (friendInfos == null) {
            friendInfos = new ArrayList<FriendInfo>();
        }
        return friendInfos;
    }

    public void setFriendInfos(List<FriendInfo> friendInfos) {
        this.friendInfos = friendInfos;
    }

    public List<TeamInfo> getTeams() {
        if (teams == null) {
            teams = new ArrayList<TeamInfo>();
        }
        return teams;
    }

    public void setTeams(List<TeamInfo> teams) {
        this.teams = teams;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * 当前用户的会话列表（本地 MESSAGE_LIST_DB）
     */
    public List<MessageInfo> getMsgs() {
        User me = getCurrentUser();
        // With no identified user, a new empty list is returned and no query runs.
        if (me == null || me.getImId() == null) {
            return new ArrayList<MessageInfo>();
        }
        MessageInfo query = new MessageInfo();
        query.setRecvImId(me.getImId());
        MessageListDB db = new MessageListDB(this);
        db.open();
        List<MessageInfo> msgs = db.fetchMsgList(query);
        db.close();
        for (MessageInfo msg : msgs) {
            fillOwner(me, msg);
        }
        return msgs;
    }

    /** Attaches the friend (private chat) or team (team chat) the row belongs to. */
    private void fillOwner(User user, MessageInfo info) {
        Integer type = info.getMsgType();
        // Rows lacking a type or sender id get no owner. Rows that already have one keep it, so
        // repeated calls do not look it up again.
        if (type == null || info.getSendImId() == null) {
            return;
        }
        // Only normal and team rows get an owner; any other type is left as it is.
        if (type == MessageInfo.MSG_TYPE_NORMAL && info.getFriend() == null) {
            info.setFriend(findFriend(user, info));
        } else if (type == MessageInfo.MSG_TYPE_TEAM && info.getTeamInfo() == null) {
            info.setTeamInfo(findTeam(user, info.getSendImId()));
        }
    }

    private FriendInfo findFriend(User me, MessageInfo info) {
        long friendImId = info.getSendImId();
        for (FriendInfo friend : getFriendInfos()) {
            // friendImId is a primitive long, so == unboxes the stored id and compares values.
            if (friend.getFriendImid() != null && friend.getFriendImid() == friendImId) {
                return friend;
            }
        }
        FriendInfo query = new FriendInfo();
        query.setImId(me.getImId());
        query.setFriendImid(friendImId);
        // Falls back to the friend table, keyed by the owner's IM id and the friend's IM id.
        FriendInfo friend = new FriendDB().fetchByImId(query);
        if (friend == null) {
            // Not a friend: the colleague's name comes from the address book (NStewards) by IM id;
            // no head is known ("", as the socket replies give a missing one).
            friend = query;
            friend.setFriendHead("");
            NStewards steward = (NStewards) new BaseRealmDao(Realm.getDefaultInstance())
                    .findFirst(NStewards.class, "imId", String.valueOf(friendImId));
            // When the address book has no entry, the sender name carried by the message is used.
            friend.setFriendName(steward != null ? steward.getName() : info.getSendName());
        }
        return friend;
    }

    private TeamInfo findTeam(User me, long teamId) {
        for (TeamInfo team : getTeams()) {
            if (team.getImTeamId() != null && team.getImTeamId() == teamId) {
                return team;
            }
        }
        TeamDB db = new TeamDB(this);
        db.open();
        // Both ids are passed as strings; if this returns null, the row's team stays null.
        TeamInfo team = db.findTeamByTeamId(String.valueOf(teamId), String.valueOf(me.getImId()));
        db.close();
        return team;
    }

    public boolean isServieAccoutLogged() {
        return servieAccoutLogged;
    }

    public void setServieAccoutLogged(boolean servieAccoutLogged) {
        this.servieAccoutLogged = servieAccoutLogged;
    }
}
