/* The chatting footer: the input bar, a voice-record tip, and the bottom panel with the hold-to-talk button, the smileys and the attachment (app) panel; keeps the @-mentions of the message being typed. */
package com.yuntongxun.plugin.im.ui.chatting.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.ui.chatting.AppPanelControl;
import com.yuntongxun.plugin.im.ui.chatting.Capability;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its whole view tree in code, from top to bottom: the voice tip, the footer bar, then the
 * bottom panel. The bottom panel is a FrameLayout stacking the hold-to-talk button, the smiley
 * grid and the attachment row. The edit box and the smiley, attach and send buttons are the footer
 * bar's own widgets, exposed again as fields, so listeners set through either class act on the
 * same views. Voice-record events go to the footer bar's listener; attachment taps go to the panel
 * listener set here.
 */
public class CCPChattingFooter2 extends LinearLayout {

    /**
     * Callbacks for the attachment panel. onAppPanelItemClick maps each built-in item to one of
     * these, and any other item goes to onPanleItemClick with its index, id and label.
     */
    public interface OnChattingPanelClickListener {
        void OnTakingPictureRequest();

        void OnSelectImageReuqest();

        void OnSelectPhotoImageReuqest();

        void OnSelectFileRequest();

        void OnSendPersonCard();

        void OnSelectLocationRequest();

        void onLocation();

        void OnChangeBurnMode();

        void OnSelectRedPacketClick();

        boolean onPanleItemClick(int index, int appId, String atachType);

        void OnSendRichText();

        void OnGroupVote();
    }

    /**
     * The two values getMode returns.
     */
    public static final int MODE_TEXT = 1;
    public static final int MODE_VOICE = 2;

    private final CCPChattingfooterBar mFooterBar;
    private final TextView mVoiceTip;
    public final FrameLayout mChattingBottomPanel;
    public final Button mVoicePanel;
    public final SmileyPanel mChatFooterPanel;
    public final LinearLayout mAppPanel;
    public final EditText mEditText;
    public final ImageButton mBiaoqing;
    public final View mChattingAttach;
    public final View mChattingSend;

    /**
     * Holds the items that refreshAppPanel turns into buttons.
     */
    private final AppPanelControl mAppPanelControl = new AppPanelControl();
    private OnChattingPanelClickListener mPanelListener;
    private Activity mActivity;
    /**
     * Set while the finger is above the talk button and read on release to choose cancel over
     * stop; reset on each ACTION_DOWN so an earlier cancelled gesture does not carry over.
     */
    private boolean mRecordCanceled;

    private String mLastContent;
    private int mInsertPos;
    private String mAtSomebody;
    /**
     * True only inside setLastText(text, selection, false), while that call sets the text.
     */
    private boolean mSetAtSomeoneing;
    /**
     * Accounts mentioned in the message being typed. putSomebody keeps empty entries and
     * duplicates out of it, and clearSomeBody empties it.
     */
    private final List<String> mAtSomeBody = new ArrayList<>();

    public CCPChattingFooter2(Context context) {
        this(context, null);
    }

    /**
     * The order of the addView calls sets the vertical order: tip above bar above panel. The
     * bottom panel starts GONE.
     */
    public CCPChattingFooter2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mVoiceTip = new TextView(context);
        mVoiceTip.setGravity(Gravity.CENTER);
        mVoiceTip.setVisibility(GONE);
        addView(mVoiceTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterBar = new CCPChattingfooterBar(context);
        mFooterBar.setId(R.id.chatting_footer_bar);
        addView(mFooterBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText = mFooterBar.mEditText;
        mBiaoqing = mFooterBar.mBiaoqing;
        mChattingAttach = mFooterBar.mAttach;
        mChattingSend = mFooterBar.mSend;

        mChattingBottomPanel = new FrameLayout(context);
        mChattingBottomPanel.setId(R.id.chatting_bottom_panel);
        mChattingBottomPanel.setVisibility(GONE);
        addView(mChattingBottomPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mVoicePanel = new Button(context);
        mVoicePanel.setId(R.id.voice_record_bt);
        mVoicePanel.setText(R.string.chatting_press_to_talk);
        // All three children go into the FrameLayout with default params, so they overlap;
        // switchChattingPanel and getMode depend on which of them is visible.
        mChattingBottomPanel.addView(mVoicePanel);
        mChatFooterPanel = new SmileyPanel(context);
        mChattingBottomPanel.addView(mChatFooterPanel);
        mAppPanel = new LinearLayout(context);
        mAppPanel.setId(R.id.chatting_app_panel);
        mAppPanel.setOrientation(HORIZONTAL);
        mChattingBottomPanel.addView(mAppPanel);

        mChatFooterPanel.setOnEmojiItemClickListener(new SmileyPanel.OnEmojiItemClickListener() {
            @Override
            public void onEmojiClick(String emoji) {
                // getSelectionStart gives -1 when there is no selection, so the emoji then goes in
                // at position 0 instead of failing.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                mEditText.getText().insert(start, emoji);
            }
        });
        mVoicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CCPChattingfooterBar.OnChattingFooterLinstener l = mFooterBar.getOnChattingFooterLinstener();
                // Without a listener the touch is not consumed, so the Button handles it normally
                // and no recording starts.
                if (l == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mRecordCanceled = false;
                        mVoicePanel.setText(R.string.chatting_release_to_send);
                        // Both init and start are requested on the same down event, init first.
                        l.OnVoiceRcdInitReuqest();
                        l.OnVoiceRcdStartRequest();
                        break;
                    // Recomputed on every move, so sliding back onto the button before release
                    // clears the cancel again.
                    case MotionEvent.ACTION_MOVE:
                        // sliding up off the button cancels the recording
                        mRecordCanceled = event.getY() < 0;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mVoicePanel.setText(R.string.chatting_press_to_talk);
                        // A system ACTION_CANCEL always cancels the recording, even if the finger
                        // never left the button.
                        if (mRecordCanceled || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            l.OnVoiceRcdCancelRequest();
                        } else {
                            l.OnVoiceRcdStopRequest();
                        }
                        break;
                    default:
                        break;
                }
                // Consuming every event of the gesture means the Button's own press and click
                // handling never runs.
                return true;
            }
        });
    }

    public CCPChattingfooterBar getChattingfooterBar() {
        return mFooterBar;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOnChattingFooterLinstener(CCPChattingfooterBar.OnChattingFooterLinstener l) {
        mFooterBar.setOnChattingFooterLinstener(l);
    }

    public void setOnChattingPanelClickListener(OnChattingPanelClickListener l) {
        mPanelListener = l;
    }

    /**
     * Rebuilds after each add so the buttons match the items.
     */
    public void addItems(AppPanelControl.Item... items) {
        mAppPanelControl.addItem(items);
        refreshAppPanel();
    }

    public void addItems(List<AppPanelControl.Item> list) {
        if (list != null) {
            mAppPanelControl.addItems(list);
        }
        // Rebuilds even when the list is null.
        refreshAppPanel();
    }

    /** Rebuilds the attachment buttons from the panel items. */
    public void refreshAppPanel() {
        // Old buttons are removed first so repeated calls don't duplicate them.
        mAppPanel.removeAllViews();
        // Null entries are skipped, but i still counts them, so index is the position in the
        // capability list, not among the shown buttons; if the second entry is null, the third
        // button reports index 2.
        List<Capability> capabilities = mAppPanelControl.getCapabilities(0, mAppPanelControl.items.size());
        for (int i = 0; i < capabilities.size(); i++) {
            final Capability capability = capabilities.get(i);
            if (capability == null) {
                continue;
            }
            final int index = i;
            Button button = new Button(getContext());
            button.setText(capability.getCapability());
            button.setCompoundDrawablesWithIntrinsicBounds(0, capability.getResId(), 0, 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAppPanelItemClick(index, capability);
                }
            });
            // Width 0 with weight 1 splits the row equally among the buttons.
            mAppPanel.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void onAppPanelItemClick(int index, Capability capability) {
        // Taps do nothing without a listener, which includes after onDestory.
        if (mPanelListener == null) {
            return;
        }
        // Items are told apart by the string resource id of their capability.
        int id = capability.getId();
        if (id == R.string.app_panel_pic) {
            mPanelListener.OnSelectImageReuqest();
        } else if (id == R.string.app_panel_photo_pic) {
            mPanelListener.OnSelectPhotoImageReuqest();
        } else if (id == R.string.app_panel_tackpic) {
            mPanelListener.OnTakingPictureRequest();
        } else if (id == R.string.app_panel_file) {
            mPanelListener.OnSelectFileRequest();
        } else if (id == R.string.app_panel_location) {
            mPanelListener.onLocation();
        } else if (id == R.string.app_panel_personcard) {
            mPanelListener.OnSendPersonCard();
        } else if (id == R.string.app_panel_richtext) {
            mPanelListener.OnSendRichText();
        } else if (id == R.string.app_panel_burnmsg) {
            mPanelListener.OnChangeBurnMode();
        } else {
            mPanelListener.onPanleItemClick(index, id, capability.getCapability());
        }
    }

    /** Shows the panel by name; the default is the attachment panel. */
    public void switchChattingPanel(String name) {
        // Any name except "smiley", null included, shows the attachment row, and the talk button
        // is hidden either way. The bottom panel's own visibility is not changed here, so the
        // caller must show mChattingBottomPanel for the choice to appear.
        boolean smiley = "smiley".equals(name);
        mChatFooterPanel.setVisibility(smiley ? VISIBLE : GONE);
        mAppPanel.setVisibility(smiley ? GONE : VISIBLE);
        mVoicePanel.setVisibility(GONE);
    }

    public void initSmileyPanel() {
        mChatFooterPanel.init();
    }

    public void hideBottomPanel() {
        mChattingBottomPanel.setVisibility(GONE);
    }

    /**
     * True for both GONE and INVISIBLE.
     */
    public boolean isButtomPanelNotVisibility() {
        return mChattingBottomPanel.getVisibility() != VISIBLE;
    }

    public int getMode() {
        // Voice mode needs both the bottom panel shown and the talk button visible; a VISIBLE
        // button inside a GONE panel still gives MODE_TEXT.
        return !isButtomPanelNotVisibility() && mVoicePanel.getVisibility() == VISIBLE ? MODE_VOICE : MODE_TEXT;
    }

    public void setBurnMode(boolean burn) {
        mFooterBar.setBurnMode(burn);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public String getEditText() {
        return mEditText.getText().toString();
    }

    public void setEditText(String text) {
        mEditText.setText(text);
        // The cursor moves to the end so typing continues after the restored text.
        mEditText.setSelection(mEditText.length());
    }

    public void setEditTextNull() {
        mEditText.setText("");
    }

    public String getLastText() {
        // Reads the live edit box, the same as getEditText.
        return getEditText();
    }

    public void setLastText(String text) {
        // Cursor at the end, and at is true so no mention flag is raised; null text gives
        // selection 0.
        setLastText(text, text == null ? 0 : text.length(), true);
    }

    /**
     * Sets the text and the cursor; while an @-mention is being put in (at == false) the text
     * watcher sees isSetAtSomeoneing() and does not open the member picker again.
     */
    public void setLastText(String text, int selection, boolean at) {
        // The flag is raised before setText because text watchers run inside setText, and it is
        // cleared right after, so it is true only during this call.
        mSetAtSomeoneing = !at;
        mEditText.setText(text);
        // Clamped into 0..length, so selection 10 on a 4-character text lands at 4 instead of
        // throwing.
        mEditText.setSelection(Math.max(0, Math.min(selection, mEditText.length())));
        mSetAtSomeoneing = false;
    }

    public int getSelectionStart() {
        return Math.max(mEditText.getSelectionStart(), 0);
    }

    /** The character just before the cursor, 0 at the start. */
    public char getCharAtCursor() {
        int pos = getSelectionStart();
        String text = getEditText();
        // With text "hi @" and the cursor at 4 this gives '@'; a cursor at 0 gives the char 0.
        return pos <= 0 || pos > text.length() ? 0 : text.charAt(pos - 1);
    }

    public String getLastContent() {
        return mLastContent;
    }

    public void setLastContent(String content) {
        mLastContent = content;
    }

    public int getInsertPos() {
        return mInsertPos;
    }

    public void setInsertPos(int pos) {
        mInsertPos = pos;
    }

    public boolean isSetAtSomeoneing() {
        return mSetAtSomeoneing;
    }

    public String getAtSomebody() {
        return mAtSomebody;
    }

    public void setAtSomebody(String name) {
        mAtSomebody = name;
    }

    public void putSomebody(String account) {
        // Null and empty accounts are dropped, and a repeated mention is kept once, in the order
        // of first mention.
        if (!TextUtils.isEmpty(account) && !mAtSomeBody.contains(account)) {
            mAtSomeBody.add(account);
        }
    }

    public String[] getAtSomeBodyArray() {
        // Gives an array copy, so later changes to the list don't show in it.
        return mAtSomeBody.toArray(new String[mAtSomeBody.size()]);
    }

    /** After sending: the text box is emptied and the mentions forgotten. */
    public void clearSomeBody() {
        mAtSomeBody.clear();
        mAtSomebody = null;
        // Emptying the box fires the text watchers, which then see empty text.
        setEditTextNull();
    }

    public void showVoiceRecordWindow(int height) {
        // Shows the recording tip above the bar, the same as showVoiceRecording.
        mVoiceTip.setText(R.string.chatting_voice_recording);
        mVoiceTip.setVisibility(VISIBLE);
    }

    public void showVoiceRecording() {
        mVoiceTip.setText(R.string.chatting_voice_recording);
        mVoiceTip.setVisibility(VISIBLE);
    }

    public void displayAmplitude(double amplitude) {
        // Maps the amplitude to an alpha of 0.4 plus amplitude/100, capped at 1: amplitude 30
        // gives 0.7, and 60 or more gives 1.0.
        mVoiceTip.setAlpha((float) Math.min(1.0, 0.4 + amplitude / 100.0));
    }

    public void tooShortPopuWindow() {
        mVoiceTip.setText(R.string.chatting_voice_too_short);
        mVoiceTip.setVisibility(VISIBLE);
        // Hides the tip after one second. dismissPopuWindow only hides the view, so a tip shown
        // again within that second is hidden as well.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopuWindow();
            }
        }, 1000);
    }

    public void dismissPopuWindow() {
        mVoiceTip.setVisibility(GONE);
    }

    public void recordFinish() {
        // Puts the press-to-talk label back and hides the tip.
        mVoicePanel.setText(R.string.chatting_press_to_talk);
        dismissPopuWindow();
    }

    public void onDestory() {
        // Drops both listeners and the activity and clears the mentions; after this, panel taps do
        // nothing and the talk button no longer consumes touches.
        mFooterBar.setOnChattingFooterLinstener(null);
        mPanelListener = null;
        mActivity = null;
        mAtSomeBody.clear();
    }
}
