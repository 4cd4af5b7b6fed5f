/*
 * Wraps one iFlytek synthesizer set to the cloud engine with a fixed voice, speed and volume.
 * Every method checks for a null synthesizer, which happens when creation fails or after
 * onDestroy, so later calls do nothing.
 */
package com.ralrizo.robot.action;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * iFlytek speech output for the robot and the wake-word reply.
 */
public class NVoiceCompose {
    private SpeechSynthesizer synthesizer;

    public NVoiceCompose(Context context) {
        // The application context keeps the synthesizer from holding on to the calling activity.
        synthesizer = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        if (synthesizer != null) {
            synthesizer.setParameter("engine_type", "cloud");
            synthesizer.setParameter("voice_name", "xiaoyan");
            synthesizer.setParameter("speed", "50");
            synthesizer.setParameter("volume", "80");
        }
    }

    public static NVoiceCompose createNVoiceComposee(Context context) {
        return new NVoiceCompose(context);
    }

    public void startSpeak(String text) {
        startSpeak(text, null);
    }

    public void startSpeak(String text, SynthesizerListener listener) {
        // Null text is ignored rather than passed to the engine.
        if (synthesizer == null || text == null) {
            return;
        }
        synthesizer.startSpeaking(text, listener);
    }

    /** True while speaking. */
    public boolean isTek() {
        return synthesizer != null && synthesizer.isSpeaking();
    }

    public void stopSpeak() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }

    public void onDestroy() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            // Nulling the field makes every later call on this object a no-op.
            synthesizer = null;
        }
    }
}
