/*
 * Base for builders that assemble a view tree in code. A subclass implements create() to build its
 * views, passes the finished root to setRootView, and callers then read that root with build().
 * Each builder holds the shared CommonUI instance for its widget factory calls.
 */
package track.com.ccpgccuifactory.base;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import track.com.ccpgccuifactory.CommonUI;
import track.com.ccpgccuifactory.R;

public abstract class BaseBuilder {
    protected Context mContext;
    protected CommonUI ui;

    public BaseBuilder(Context context) {
        this.mContext = context;
        ui = CommonUI.getInstance();
    }

    private View rootView;

    public Context getContext() {
        return mContext;
    }

    public abstract BaseBuilder create();

    public BaseBuilder isShowArrow(boolean isShow) {
        return this;
    }

    /**
     * build() returns whatever was stored here, so it returns null until a subclass calls this.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View build() {
        return rootView;
    }

    /**
     * Subclass methods can call this with the view that create() should have made, to stop use
     * before create().
     */
    protected void throwException(View sourceView) {
        if (sourceView == null) {
            throw new UnsupportedOperationException("please be invoke create() first!");
        }
    }

    /**
     * The field is set through reflection, so every exception is swallowed and the EditText keeps
     * its default cursor.
     */
    public void resetEdittextCursor(EditText editText) {
        // Sets the cursor drawable through the hidden TextView field; failures are ignored.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.edittext_cursor);
        } catch (Exception ignored) {
        }
    }
}
