// Stand-in for iFlytek MSC's SpeechRecognizer (cloud engine + native library not available): a recognizer that
// never hears anything; a session ends after a few seconds, or on stopListening, with "no speech" (10118).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static final long SESSION_MILLIS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private RecognizerListener mListener;

    private SpeechRecognizer() {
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
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == listener) {
                    listener.onBeginOfSpeech();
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
        RecognizerListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onEndOfSpeech();
            listener.onError(new SpeechError(10118, "您好像没有说话哦"));
        }
    }

    /** Drops the running session without reporting a result. */
    public void cancel() {
        mListener = null;
    }

    public boolean destroy() {
        mListener = null;
        return true;
    }
}
