/*
 * Gives a one-shot alert: it reads the ringer mode, vibrates in vibrate and normal modes, and only
 * in normal mode plays the default notification sound. The MediaPlayer releases itself when
 * playback ends and then notifies an optional listener.
 */
package com.prinero.life.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * New-message alert: the default notification sound (unless the ringer is silent) and a short
 * vibration (unless the ringer is fully silent).
 */
public class AudioManagerUtil {

    public interface PlayerCompleteListener {
        void onCompletion(MediaPlayer mp);
    }

    public static void playBeeAndVibrate(Context context, long vibrateMillis, final PlayerCompleteListener listener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager the ringer counts as normal, so both vibration and sound are tried.
        int mode = am == null ? AudioManager.RINGER_MODE_NORMAL : am.getRingerMode();
        if (mode != AudioManager.RINGER_MODE_SILENT) {
            vibrate(context, vibrateMillis);
        }
        if (mode != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // MediaPlayer.create returns null when the sound can't be opened; that case, like a null
        // default uri, ends without sound.
        MediaPlayer player = sound == null ? null : MediaPlayer.create(context, sound);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Released before the listener runs, so the listener must not call playback
                // methods on mp.
                mp.release();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        player.start();
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
