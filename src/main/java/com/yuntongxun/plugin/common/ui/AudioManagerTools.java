/* The shared AudioManager. */
package com.yuntongxun.plugin.common.ui;

import android.content.Context;
import android.media.AudioManager;

import com.yuntongxun.plugin.common.RongXinApplicationContext;

public class AudioManagerTools {
    /**
     * One shared instance, created when the class loads; it holds no state.
     */
    private static final AudioManagerTools INSTANCE = new AudioManagerTools();

    public static AudioManagerTools getInstance() {
        return INSTANCE;
    }

    public AudioManager getAudioManager() {
        // Looks the service up from the plugin context on each call, so that context must already
        // be set.
        return (AudioManager) RongXinApplicationContext.getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
