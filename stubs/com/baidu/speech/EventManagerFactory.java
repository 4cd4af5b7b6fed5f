// Stand-in for Baidu speech SDK's EventManagerFactory (engine + native library not available): the "asr" manager
// never hears anything: asr.start gives asr.ready then asr.finish with a "no speech" error and asr.exit;
// asr.stop / asr.cancel end a running session the same way.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        // The name is ignored, so even "wp" gets this recognizer, whereas the Baidu SDK returns a
        // wake-up manager for it.
        return new SilentRecognizer();
    }

    private static class SilentRecognizer implements EventManager {
        private static final String NO_SPEECH = "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}";

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<EventListener> mListeners = new ArrayList<>();
        private boolean mRunning;

        @Override
        public void registerListener(EventListener listener) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                mRunning = true;
                post("asr.ready", null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            } else if ("asr.stop".equals(name) || "asr.cancel".equals(name)) {
                finish();
            }
        }

        private void finish() {
            if (!mRunning) {
                return;
            }
            mRunning = false;
            post("asr.finish", NO_SPEECH);
            post("asr.exit", null);
        }

        private void post(final String event, final String params) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : new ArrayList<>(mListeners)) {
                        listener.onEvent(event, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
