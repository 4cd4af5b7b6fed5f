/* The chatting input bar: voice panel switch, text box, smiley and attach buttons, send button, burn-after-reading mode. */
package com.yuntongxun.plugin.im.ui.chatting.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.yuntongxun.plugin.biaoqingmm.CCPEditText;
import com.yuntongxun.plugin.im.R;

/**
 * A horizontal row: mode button, an edit box taking the leftover width, then smiley, attach and a
 * send button that is hidden until there is text. It reports to one OnChattingFooterLinstener, and
 * every callback site checks it for null, so the bar works without one.
 */
public class CCPChattingfooterBar extends LinearLayout {

    /**
     * This bar itself calls OnSendTextMessageRequest, OnUpdateTextOutBoxRequest, OnInEditMode and
     * onChattingAttachClick; CCPChattingFooter2 drives the voice-record callbacks from its talk
     * button.
     */
    public interface OnChattingFooterLinstener {
        void release();

        void OnVoiceRcdInitReuqest();

        void OnVoiceRcdStartRequest();

        void OnVoiceRcdCancelRequest();

        void OnVoiceRcdStopRequest();

        void OnSendCustomEmojiRequest(int groupId, String emokey);

        void OnSendTextMessageRequest(CharSequence text);

        void OnUpdateTextOutBoxRequest(CharSequence text);

        void OnInEditMode();

        void onPause();

        void onResume();

        void OnEmojiDelRequest();

        void onChattingAttachClick(boolean open);

        void onChattingVoiceClick(boolean flagVoice);
    }

    /**
     * Package-private so CCPChattingFooter2, in the same package, can use these widgets directly.
     */
    final ImageButton mModeButton;
    final CCPEditText mEditText;
    final ImageButton mBiaoqing;
    final ImageButton mAttach;
    final Button mSend;
    private OnChattingFooterLinstener mListener;
    private boolean mBurnMode;

    public CCPChattingfooterBar(Context context) {
        this(context, null);
    }

    public CCPChattingfooterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mModeButton = new ImageButton(context);
        mModeButton.setId(R.id.chatting_mode_btn);
        mModeButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(mModeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEditText = new CCPEditText(context);
        mEditText.setId(R.id.chatting_content_et);
        // Grows to four lines, then scrolls.
        mEditText.setMaxLines(4);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBiaoqing = new ImageButton(context);
        mBiaoqing.setId(R.id.chatting_smiley_btn);
        mBiaoqing.setImageResource(android.R.drawable.btn_star);
        addView(mBiaoqing, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mAttach = new ImageButton(context);
        mAttach.setId(R.id.chatting_attach_btn);
        mAttach.setImageResource(android.R.drawable.ic_input_add);
        addView(mAttach, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSend = new Button(context);
        mSend.setId(R.id.chatting_send_btn);
        mSend.setText(R.string.chatting_send);
        // Starts hidden because the box starts empty.
        mSend.setVisibility(GONE);
        addView(mSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the box's own Editable, not a copy.
                    mListener.OnSendTextMessageRequest(mEditText.getText());
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // send replaces the attach button while there is text
                boolean hasText = s.length() > 0;
                // Runs on every change, including setText from CCPChattingFooter2, so emptying the
                // box brings the attach button back.
                mSend.setVisibility(hasText ? VISIBLE : GONE);
                mAttach.setVisibility(hasText ? GONE : VISIBLE);
                if (mListener != null) {
                    mListener.OnUpdateTextOutBoxRequest(s);
                }
            }
        });
        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fires once per tap, on ACTION_UP. Returning false lets the EditText still take
                // focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.OnInEditMode();
                }
                return false;
            }
        });
    }

    public void setOnChattingFooterLinstener(OnChattingFooterLinstener l) {
        mListener = l;
    }

    public OnChattingFooterLinstener getOnChattingFooterLinstener() {
        return mListener;
    }

    public boolean isBurnMode() {
        return mBurnMode;
    }

    /** Burn-after-reading mode; the listener stores the choice for the conversation. */
    public void setBurnMode(boolean burnMode) {
        // Computed before the assignment so the listener hears only real changes; calling
        // setBurnMode(true) twice notifies once.
        boolean changed = mBurnMode != burnMode;
        mBurnMode = burnMode;
        if (burnMode) {
            mEditText.setHint(R.string.chatting_burn_mode_hint);
        } else {
            mEditText.setHint(null);
        }
        if (changed && mListener != null) {
            // The new mode is reported through onChattingAttachClick, with the mode as its flag.
            mListener.onChattingAttachClick(burnMode);
        }
    }
}
