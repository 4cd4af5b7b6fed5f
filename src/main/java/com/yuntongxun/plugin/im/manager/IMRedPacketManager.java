/*
 * Lazily created single instance, built under double-checked locking, that holds the one
 * OnIMRedPacketListener the host registers. Setting a new listener replaces the previous one, and
 * the getter returns null until one is set.
 */
package com.yuntongxun.plugin.im.manager;

public class IMRedPacketManager {
    private static IMRedPacketManager instance;

    private OnIMRedPacketListener onIMRedPacketListener;

    private IMRedPacketManager() {}

    public static IMRedPacketManager getInstance() {
        if (instance == null) {
            synchronized (IMRedPacketManager.class) {
                if (instance == null) {
                    instance = new IMRedPacketManager();
                }
            }
        }
        return instance;
    }

    public OnIMRedPacketListener getOnIMRedPacketListener() {
        return onIMRedPacketListener;
    }

    public void setOnIMRedPacketListener(OnIMRedPacketListener onIMRedPacketListener) {
        this.onIMRedPacketListener = onIMRedPacketListener;
    }

}
