// Stand-in for iFlytek MSC's SpeechSynthesizer (cloud engine + native library not available): reports a speech
// session for the text, but produces no sound.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private SynthesizerListener mListener;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != listener) {
                    return;
                }
                // Begin, full progress and completion all come in one post, with no
                // onBufferProgress call, while iFlytek reports them as the audio plays.
                mListener = null;
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onSpeakProgress(100, 0, text == null ? 0 : text.length());
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    public boolean isSpeaking() {
        return mListener != null;
    }

    public void stopSpeaking() {
        mListener = null;
    }

    public boolean destroy() {
        mListener = null;
        return true;
    }
}
