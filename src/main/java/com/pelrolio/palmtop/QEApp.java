package com.pelrolio.palmtop;

import android.content.Context;
import android.util.DisplayMetrics;

import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.UserDB;
import com.pelrolio.palmtop.image.CustomImgLoader;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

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
        if (user == null || user.getImId() == null) {
            int userImId = new SPUtil(this).getInt("userImId", 0);
            if (userImId != 0) {
                User query = new User();
                query.setImId((long) userImId);
                UserDB udb = new UserDB(this);
                udb.open();
                User local = udb.fetchByImId(query);
                udb.close();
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
        if (me == null || me.getImId() == null) {
            return new ArrayList<MessageInfo>();
        }
        MessageInfo query = new MessageInfo();
        query.setRecvImId(me.getImId());
        MessageListDB db = new MessageListDB(this);
        db.open();
        List<MessageInfo> msgs = db.fetchMsgList(query);
        db.close();
        return msgs;
    }

    public boolean isServieAccoutLogged() {
        return servieAccoutLogged;
    }

    public void setServieAccoutLogged(boolean servieAccoutLogged) {
        this.servieAccoutLogged = servieAccoutLogged;
    }
}
