/*
 * Keeps one lazily created shared instance that stores a single OnRedPacketListener. A caller
 * registers it with the setter, and other code fetches it through the getter to call
 * initRedPacket.
 */
package com.yuntongxun.plugin.common.common;

public class RedPacketManager {

    private static RedPacketManager instance;

    public static RedPacketManager getInstance() {
        if (instance == null) {
            synchronized (RedPacketManager.class) {
                // The check is repeated inside the lock so that two threads passing the first
                // check together create only one instance.
                if (instance == null) {
                    instance = new RedPacketManager();
                }
            }
        }
        return instance;
    }

    public interface OnRedPacketListener {
        void initRedPacket();
    }

    private OnRedPacketListener onRedPacketListener;

    public OnRedPacketListener getOnRedPacketListener() {
        return onRedPacketListener;
    }

    public void setOnRedPacketListener(OnRedPacketListener onRedPacketListener) {
        this.onRedPacketListener = onRedPacketListener;
    }
}
