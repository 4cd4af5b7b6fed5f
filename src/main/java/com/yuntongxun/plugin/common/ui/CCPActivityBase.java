/*
 * Builds an activity's screen from a shared wrapper layout and handles the title bar, soft
 * keyboard, volume keys and dialog cleanup for the FragmentActivity passed to init. init must run
 * first. It stores the activity, lets the subclass run onInit and reads the maximum volume of
 * streamType. It then inflates the wrapper, adds an optional title bar and the subclass content to
 * the root view, and calls onBaseContentViewAttach. onDestroy dismisses dialogs registered through
 * addDialog and drops the audio manager and title bar, after which the title methods do nothing
 * and volume keys are not consumed.
 */
package com.yuntongxun.plugin.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CCPActivityBase implements ViewInterface {

    private FragmentActivity mActionBarActivity;
    private AudioManager mAudioManager;
    private int mMusicMaxVolume;
    private LayoutInflater mLayoutInflater;
    public View mBaseLayoutView;
    private View mTopBarView;
    public CharSequence mTitleText;
    private FrameLayout mContentFrameLayout;
    private List<Dialog> mAppDialogCache;
    /**
     * 触摸事件的底层代理
     */
    protected View mTransLayerView;

    protected View mContentView;

    /**
     * Audio stream used by every volume call; it stays 0, AudioManager.STREAM_VOICE_CALL, unless
     * it is set before init reads it.
     */
    int streamType;

    /**
     * Only the first entry of titleLayout is used, and only when it is a positive layout id; an
     * empty or absent array means no title bar.
     */
    public void init(final FragmentActivity ma, int... titleLayout) {
        mActionBarActivity = ma;
        // Runs before streamType is read below, so a subclass can choose the stream here.
        onInit();

        mAudioManager = AudioManagerTools.getInstance().getAudioManager();
        mMusicMaxVolume = mAudioManager.getStreamMaxVolume(streamType);

        int currentContentLayoutId = getLayoutId(); // 当前内容布局ID
        mLayoutInflater = LayoutInflater.from(mActionBarActivity);
        mBaseLayoutView = mLayoutInflater.inflate(R.layout.ytx_ccp_activity, null);

        mTransLayerView = mBaseLayoutView.findViewById(R.id.ccp_trans_layer);
        LinearLayout mRootView = (LinearLayout) mBaseLayoutView.findViewById(R.id.ccp_root_view);
        mContentFrameLayout = (FrameLayout) mBaseLayoutView.findViewById(R.id.ccp_content_fl);
        boolean other_app = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_OTHER_APP.getId(),
                (boolean) ECPreferenceSettings.SETTINGS_OTHER_APP.getDefaultValue());
        // The overlay is shown only when the other-app preference is set. A tap shows a toast and
        // clears that state through RongXinApplicationContext.
        mTransLayerView.setVisibility(other_app ? View.VISIBLE : View.GONE);
        mTransLayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showMessage("点击了返回上一个应用");
                RongXinApplicationContext.clearOtherApp();
            }
        });

        if(titleLayout != null && titleLayout.length != 0) {
            if(titleLayout[0] > 0) {
                // Added to the root before the content, so the title bar comes first in that
                // LinearLayout.
                this.mTopBarView = mLayoutInflater.inflate(titleLayout[0], null);
                mRootView.addView(mTopBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        if(currentContentLayoutId != -1) {
            // A layout id of -1 skips this block and adds no content. Otherwise a subclass may
            // supply a ready view, or getLayoutId is inflated with no parent.
            mContentView = getContentLayoutView();
            if(mContentView == null) {
                mContentView = mLayoutInflater.inflate(getLayoutId(), null);
            }

            // A view can have only one parent, so a supplied view still attached elsewhere is
            // removed first; addView would otherwise throw IllegalStateException.
            if (mContentView.getParent() != null) {
                ((ViewGroup)mContentView.getParent()).removeView(mContentView);
            }
            mRootView.addView(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Called after the title bar and content are in place, so the subclass sees the finished
        // wrapper.
        onBaseContentViewAttach(mBaseLayoutView);

        if (mActionBarActivity != null) {
            initBG();
        }
    }

    private ImageView imageView;
    /**
     * Sizes the background image to the height of the window's visible frame, for example top 72
     * and bottom 1920 give 1848 pixels, then lets a registered listener set the picture.
     */
    private void initBG(){
        imageView = (ImageView) mBaseLayoutView.findViewById(R.id.imageView);
        Rect outRect = new Rect();
        mActionBarActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.height = outRect.bottom - outRect.top;
        if (RongXinApplicationContext.onChatBackgroundListener!= null){
            RongXinApplicationContext.onChatBackgroundListener.onChatBackground(imageView);
        }
    }

    /**
     * 隐藏标题栏
     */
    public final void hideTitleView() {
        LogUtil.d(LogUtil.getLogUtilsTag(CCPActivityBase.class), "hideTitleView hasTitle :" + (this.mTopBarView != null));
        if(this.mTopBarView != null) {
            this.mTopBarView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示标题栏
     */
    public final void showTitleView() {
        LogUtil.d(LogUtil.getLogUtilsTag(CCPActivityBase.class), "showTitleView hasTitle :" + (this.mTopBarView != null));
        if(this.mTopBarView != null) {
            this.mTopBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断标题是否在显示状态
     * @return  Return true if title bar visibility is <em>VISIBLE</em> otherwise return false
     */
    public final boolean isTitleShowing() {
        LogUtil.d(LogUtil.getLogUtilsTag(CCPActivityBase.class), "isTitleShowing hasTitle :" + (this.mTopBarView != null));
        return (this.mTopBarView != null) ? this.mTopBarView.getVisibility() == View.VISIBLE : false;
    }

    public final int getActionBarHeight() {
        // getHeight is 0 until the bar has been laid out, and 0 is also returned when there is no
        // bar.
        return (this.mTopBarView == null) ? 0 : this.mTopBarView.getHeight();
    }

    /**
     * Returns only the subclass content view, while getContentView returns the whole wrapper
     * layout.
     */
    public View getActivityLayoutView() {
        return mContentView;
    }

    public View getContentView() {
        return mBaseLayoutView;
    }

    /**
     * Any value other than View.VISIBLE, including INVISIBLE, hides the bar with GONE.
     */
    public void setActionBarVisiable(int visiable) {
        if(this.mTopBarView != null) {
            if(visiable == View.VISIBLE) {
                showTitleView();
            } else {
                hideTitleView();
            }
        }
    }

    public FragmentActivity getFragmentActivity() {
        return mActionBarActivity;
    }

    /**
     * Prefixes the text with the common_enter_activity string for the window's content
     * description; empty text leaves the description as it was.
     */
    public final void setActionContentDescription(CharSequence text) {
        if(!TextUtils.isEmpty(text)) {
            String contentDes = mActionBarActivity.getString(R.string.common_enter_activity) + text;
            mActionBarActivity.getWindow().getDecorView().setContentDescription(contentDes);
        }
    }

    /**
     * 切换显示软键盘
     */
    public void displaySoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.mActionBarActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View focusView = this.mActionBarActivity.getCurrentFocus();
            if ((focusView != null) && (focusView.getWindowToken() != null)) {
                // This only toggles when a focused view is attached to a window.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(View view) {
        // Nothing happens for a null view or one not attached to a window, since there is then no
        // token to hide the keyboard from.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.mActionBarActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                IBinder windowToken = view.getWindowToken();
                if (windowToken != null) {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
    }

    /**
     * 关闭应用键盘
     */
    public void hideSoftKeyboard() {
        // Gets the service from the application context, so the activity is needed only for the
        // focused view; without an activity a toast is shown instead.
        InputMethodManager inputMethodManager = (InputMethodManager) RongXinApplicationContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null ){
            if (mActionBarActivity == null){
                ToastUtil.showMessage("mActionBarActivity null");
            }else{
                View focusView = this.mActionBarActivity.getCurrentFocus();
                if ((focusView != null) && (focusView.getWindowToken() != null)) {
                    IBinder windowToken = focusView.getWindowToken();
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                }
            }

        }
    }

    /**
     * 获取当前音频流音量的最大值
     */
    public int getStreamMaxVolume() {
        // Reads the maximum live, while onKeyDown uses the value cached by init. Requires init to
        // have run and onDestroy not yet, since mAudioManager is null otherwise.
        return mAudioManager.getStreamMaxVolume(streamType);
    }

    /**
     * 获取当前音频流音量的使用值
     */
    public int getStreamVolume() {
        return mAudioManager.getStreamVolume(streamType);
    }

    /**
     * The title is stored and used for the content description only when a title bar exists; no
     * view text is set here.
     */
    public final void setActionBarTitle(CharSequence title) {
        if(this.mTopBarView != null) {
            this.mTitleText = title;
            setActionContentDescription(title);
        }
    }

    public final CharSequence getActionBarTitle() {
        return this.mTitleText;
    }

    /**
     * 按下音量键时将音量调大或者调小
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume up is consumed without change once the stream reaches the cached maximum.
        // Otherwise the step is one seventh of the maximum, at least 1: a maximum of 15 gives 2,
        // and a maximum of 5 gives 0, which is raised to 1.
        if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP && mAudioManager != null) {

            int streamVolume = mAudioManager.getStreamVolume(streamType);
            if(streamVolume >= mMusicMaxVolume) {
                LogUtil.d(LogUtil.getLogUtilsTag(CCPActivityBase.class), "has set the max volume");
                return true;
            }

            int each = mMusicMaxVolume/7;
            if(each == 0) {
                each = 1;
            }

            // This branch does not return, so after raising the volume the method reaches the
            // final return false.
            this.mAudioManager.setStreamVolume(streamType, streamVolume + each, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
        }

        // Volume down has no lower check and is always consumed while the audio manager is set;
        // after onDestroy both volume keys fall through to false.
        if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && mAudioManager != null) {
            int streamVolume = mAudioManager.getStreamVolume(streamType);

            int each = mMusicMaxVolume/7;
            if(each == 0) {
                each = 1;
            }
            this.mAudioManager.setStreamVolume(streamType, streamVolume - each, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);

            return true;
        }
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {

        }

        return false;
    }

    public void onResume() {
        //do nothing
    }

    public void onPause() {
        //do nothing
    }

    /**
     * After this, title methods find no bar and volume keys are not consumed, since both fields
     * are null.
     */
    public void onDestroy() {
        this.releaseDialogList();
        this.mAudioManager = null;
        this.mTopBarView = null;
    }

    /**
     * Only dialogs that are showing are dismissed. The list is then dropped, and addDialog creates
     * a new one on its next use.
     */
    private void releaseDialogList() {
        if(this.mAppDialogCache != null) {
            for (Dialog dialog : this.mAppDialogCache) {
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            this.mAppDialogCache.clear();
            this.mAppDialogCache = null;
        }
    }

    public View getTopBarView() {
        return this.mTopBarView;
    }

    /**
     * Null dialogs are ignored; registered dialogs are dismissed in onDestroy.
     */
    public void addDialog(Dialog dialog) {
        if(dialog != null) {
            if(this.mAppDialogCache == null) {
                this.mAppDialogCache = new ArrayList<>();
            }

            this.mAppDialogCache.add(dialog);
        }
    }

    public final void invalidateActionMenu() {
        this.mActionBarActivity.supportInvalidateOptionsMenu();
    }

    /**
     * Uses the same check as displaySoftKeyboard, so the toggle happens only when a focused view
     * is attached to a window.
     */
    public void toggleSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)mActionBarActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null) {
            View focusView = this.mActionBarActivity.getCurrentFocus();
            if(focusView != null && focusView.getWindowToken() != null){
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
}
