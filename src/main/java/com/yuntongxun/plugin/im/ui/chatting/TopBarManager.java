/*
 * Keeps one shared instance holding two click callbacks for top-bar views, a transfer one and a
 * settings one. They are stored by the setters and handed out by the getters. Each getter returns
 * null until its setter is called, and a later call replaces the earlier listener.
 */
package com.yuntongxun.plugin.im.ui.chatting;

public class TopBarManager {
    private static TopBarManager instance = null;

    private TopBarManager() {
    }

    public static TopBarManager getInstance() {
        if (null == instance) {
            synchronized (TopBarManager.class) {
                if (null == instance) {
                    instance = new TopBarManager();
                }
            }
        }
        return instance;
    }

    // 点击转接监听
    private OnClickTopViewListener zxlistener;
    // 点击设置监听
    private OnClickTopViewListener setlistener;

    // 设置监听
    public void setOnZXListener(OnClickTopViewListener listener) {
        this.zxlistener = listener;
    }

    public void setOnSetListener(OnClickTopViewListener listener) {
        this.setlistener = listener;
    }

    // 回调接口监听
    public interface OnClickTopViewListener {
        void onClick();
    }

    public OnClickTopViewListener getZXListener() {
        return zxlistener;
    }

    public OnClickTopViewListener getSetListener() {
        return setlistener;
    }

}
