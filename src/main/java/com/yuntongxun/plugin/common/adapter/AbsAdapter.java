/* A list adapter over a database cursor; each row is read into an entity by getItem(entity, cursor). */
package com.yuntongxun.plugin.common.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.BaseAdapter;

public abstract class AbsAdapter<T> extends BaseAdapter {
    public interface OnListAdapterCallBackListener {
        void OnListAdapterCallBack();
    }

    public interface OnCursorChangeListener {
        void onCursorChangeBefore();

        void onCursorChangeAfter();
    }

    protected Context mContext;
    /**
     * The entity passed to every getItem(entity, cursor) call, so subclasses can fill and return
     * the same object for each row.
     */
    protected T mItem;
    private Cursor mCursor;
    /**
     * Guards against re-entry: if initCursor calls getCursor or getCount while it is building, the
     * nested call returns the current cursor instead of recursing.
     */
    private boolean mInitializing;
    protected OnCursorChangeListener mOnCursorChangeListener;
    protected OnListAdapterCallBackListener mCallBackListener;

    public AbsAdapter(Context context, T item) {
        mContext = context;
        mItem = item;
    }

    /**
     * Expected to load the data and call setCursor. If it leaves the cursor null, getCursor tries
     * again on its next call.
     */
    protected abstract void initCursor();

    protected abstract T getItem(T entity, Cursor cursor);

    protected abstract void notifyChange(boolean isChild);

    public void setOnCursorChangeListener(OnCursorChangeListener l) {
        mOnCursorChangeListener = l;
    }

    public void setOnListAdapterCallBackListener(OnListAdapterCallBackListener l) {
        mCallBackListener = l;
    }

    public void setCursor(Cursor cursor) {
        // Closes the previous cursor unless the same one is passed again, so the adapter owns
        // whatever cursor it holds.
        if (mCursor != null && mCursor != cursor && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = cursor;
    }

    public void initCache() {
        getCursor();
    }

    public Cursor getCursor() {
        if (mCursor == null && !mInitializing) {
            mInitializing = true;
            try {
                initCursor();
            } finally {
                mInitializing = false;
            }
        }
        return mCursor;
    }

    public void closeCursor() {
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        // After this, the next getCursor call runs initCursor again.
        mCursor = null;
    }

    @Override
    public int getCount() {
        Cursor c = getCursor();
        return c == null || c.isClosed() ? 0 : c.getCount();
    }

    @Override
    public T getItem(int position) {
        Cursor c = getCursor();
        // moveToPosition returns false past the end, so an out-of-range position returns null
        // rather than throwing.
        if (c == null || c.isClosed() || position < 0 || !c.moveToPosition(position)) {
            return null;
        }
        return getItem(mItem, c);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when rows are inserted or removed.
        return position;
    }
}
