/* Observer of database changes (a session id or message id that changed). */
package com.yuntongxun.plugin.greendao3.storage;

public interface OnMessageChange {
    void onChanged(String session, boolean isChild);
}
