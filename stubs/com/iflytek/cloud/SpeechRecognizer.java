// Stand-in for iFlytek MSC's SpeechRecognizer (cloud engine + native library not available): hears only what
// hear(text) says into the phone (one dictation result, then the end of speech); a session that hears nothing
// ends after a few seconds, or on stopListening, with "no speech" (10118).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class SpeechRecognizer {
    private static final long SESSION_MILLIS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private RecognizerListener mListener;
    private int mSn;
    private boolean mBegun;

    /** Words said to the phone that no session has heard yet. */
    private static final Queue<String> sSpoken = new ArrayDeque<>();
    private static SpeechRecognizer sListening;

    private SpeechRecognizer() {
    }

    /** Someone speaks to the phone: the listening session recognises the text, else the next one does. */
    public static synchronized void hear(String text) {
        sSpoken.add(text);
        if (sListening != null && sListening.mBegun) {
            sListening.recognise();
        }
    }

    private void recognise() {
        final RecognizerListener listener = mListener;
        final String text = sSpoken.poll();
        if (listener == null || text == null) {
            return;
        }
        mListener = null;
        sListening = null;
        final String json = "{\"sn\":" + (++mSn) + ",\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\""
                + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]}]}";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new RecognizerResult(json), true);
                listener.onEndOfSpeech();
            }
        });
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public boolean isListening() {
        return mListener != null;
    }

    public int startListening(final RecognizerListener listener) {
        synchronized (SpeechRecognizer.class) {
            mListener = listener;
            mBegun = false;
            sListening = this;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechRecognizer.class) {
                    if (mListener != listener) {
                        return;
                    }
                    mBegun = true;
                    listener.onBeginOfSpeech();
                    recognise();
                }
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener == listener) {
                    stopListening();
                }
            }
        }, SESSION_MILLIS);
        return 0;
    }

    public void stopListening() {
        RecognizerListener listener;
        synchronized (SpeechRecognizer.class) {
            listener = mListener;
            mListener = null;
            if (sListening == this) {
                sListening = null;
            }
        }
        if (listener != null) {
            listener.onEndOfSpeech();
            listener.onError(new SpeechError(10118, "您好像没有说话哦"));
        }
    }

    /** Drops the running session without reporting a result. */
    public void cancel() {
        synchronized (SpeechRecognizer.class) {
            mListener = null;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
