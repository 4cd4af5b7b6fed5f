/*
 * Keeps one process-wide iFlytek dictation recognizer set for cloud Mandarin with JSON results.
 * singleNbauVoice builds a new instance when none exists or the old recognizer was destroyed. The
 * class never reads stutas itself; callers set it and read it. parseIatResult turns one JSON
 * result into plain text.
 */
package com.ralrizo.robot.action;

import android.content.Context;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One shared iFlytek dictation session. stutas says who started it (1 the main screen's wake word,
 * 2 the robot screen) so each screen only stops its own listening.
 */
public class Nxflyfun {
    private static Nxflyfun instance;
    private SpeechRecognizer recognizer;
    /**
     * 0 until a caller sets it.
     */
    private int stutas;

    private Nxflyfun(Context context) {
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        if (recognizer != null) {
            recognizer.setParameter("engine_type", "cloud");
            recognizer.setParameter("result_type", "json");
            recognizer.setParameter("language", "zh_cn");
            recognizer.setParameter("accent", "mandarin");
            recognizer.setParameter("asr_ptt", "0");
        }
    }

    public static synchronized Nxflyfun singleNbauVoice(Context context) {
        // onDestroy nulls the recognizer, so the next call here builds a new one instead of
        // returning a dead instance.
        if (instance == null || instance.recognizer == null) {
            instance = new Nxflyfun(context.getApplicationContext());
        }
        return instance;
    }

    public int getStutas() {
        return stutas;
    }

    public void setStutas(int stutas) {
        this.stutas = stutas;
    }

    public void start(RecognizerListener listener) {
        if (recognizer == null) {
            return;
        }
        // A session still running is stopped first, so the new listener takes over listening.
        if (recognizer.isListening()) {
            recognizer.stopListening();
        }
        recognizer.startListening(listener);
    }

    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public boolean isListening() {
        return recognizer != null && recognizer.isListening();
    }

    public void onDestroy() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
        // Locks the class, the same lock as the static synchronized factory. The instance is
        // cleared only if it is still this one, so a newer instance is not dropped.
        synchronized (Nxflyfun.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Joins the words of one iFlytek dictation result (JSON "ws" -> "cw" -> "w").
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each word is kept. For example,
                // {"ws":[{"cw":[{"w":"Hi"}]},{"cw":[{"w":" there"}]}]} gives "Hi there".
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
