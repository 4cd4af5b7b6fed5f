/*
 * Abstract list adapter that closes its cursor and refreshes itself when it is told that stored
 * messages changed.
 */
package com.yuntongxun.plugin.im.ui;

import android.content.Context;

import com.yuntongxun.plugin.common.adapter.AbsAdapter;
import com.yuntongxun.plugin.greendao3.storage.OnMessageChange;

public abstract class CCPListAdapter<T> extends AbsAdapter<T> implements OnMessageChange {

    public CCPListAdapter(Context ctx, T t) {
        super(ctx, t);
    }
    /**
     * The listener hears before the cursor is closed and after the refresh, so it can act around
     * the data swap. The session argument is not used.
     */
    @Override
    public void onChanged(String session, boolean isChild) {
        if (mOnCursorChangeListener != null) {
            mOnCursorChangeListener.onCursorChangeBefore();
        }
        closeCursor();
        notifyChange(isChild);
        if (mOnCursorChangeListener != null) {
            mOnCursorChangeListener.onCursorChangeAfter();
        }
    }
}
