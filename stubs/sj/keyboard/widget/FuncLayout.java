// Stand-in for XhsEmoticonsKeyBoard's FuncLayout: the panel under the input bar that shows one function view
// (emoticons, apps) at a time.
package sj.keyboard.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FuncLayout extends FrameLayout {

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final SparseArray<View> mViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListeners = new ArrayList<>();
    private int mCurrentKey = Integer.MIN_VALUE;

    public FuncLayout(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        View old = mViews.get(key);
        if (old != null) {
            removeView(old);
        }
        mViews.put(key, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        mListeners.add(listener);
    }

    public boolean isOnlyShowSoftKeyboard() {
        return getVisibility() != VISIBLE;
    }

    /** Shows the view of key, or hides the panel when that view is already showing. */
    public void toggleFuncView(int key) {
        if (getVisibility() == VISIBLE && mCurrentKey == key) {
            hideAllFuncView();
            return;
        }
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).setVisibility(mViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentKey = key;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener listener : mListeners) {
            // Listeners get the panel's height from its last layout pass, which is 0 until the
            // panel has first been laid out, since the layout that VISIBLE brings has not run yet;
            // the library's FuncLayout passes its stored keyboard height instead.
            listener.OnFuncPop(getHeight());
        }
    }

    public void hideAllFuncView() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        mCurrentKey = Integer.MIN_VALUE;
        for (OnFuncKeyBoardListener listener : mListeners) {
            listener.OnFuncClose();
        }
    }
}
