/*
 * Posts a JSON body with the question and the stored user name to robotUrl on OkHttp's background
 * thread, with the stored IM token as a header. Every outcome is moved onto the main looper, so
 * the callback may touch views. A 2xx reply reaches onResponse as raw text. Any other status or a
 * network failure reaches onError. Each init() builds its own client with 15-second connect and
 * read timeouts.
 */
package com.ralrizo.robot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the user's sentence to the robot service and hands the reply back on the main thread.
 */
public class AcoClient {
    /** Robot question endpoint on the IM service gateway. */
    public static String robotUrl = Nconstants.Nbase + "robot/chat";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    /**
     * Bound to the main looper, so the posted Runnables run on the UI thread whichever thread
     * OkHttp calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so instances come only from init(), and each one gets a new OkHttpClient.
     */
    private AcoClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static AcoClient init() {
        return new AcoClient();
    }

    public void sendMsg(Context context, String question, final AcoResultCallback callback) {
        JSONObject body = new JSONObject();
        body.put("question", question);
        body.put("userName", PreferencesUtils.getFieldStringValue("userName"));
        Request request = new Request.Builder()
                .url(robotUrl)
                .header("token", "" + PreferencesUtils.getFieldStringValue("imtoken"))
                .post(RequestBody.create(JSON_TYPE, body.toJSONString()))
                .tag(context)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Concatenation turns an exception with no message into the text "null"
                        // rather than passing null.
                        callback.onError("" + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status and the body are read here on the OkHttp thread, before posting. The
                // body can be read only once and must be read off the main thread.
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                final String text = response.body() != null ? response.body().string() : "";
                // Closing releases the connection; the captured finals are all the Runnable needs.
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onResponse(text);
                        } else {
                            // For example, a 500 reply with body "busy" reaches onError as "HTTP
                            // 500 busy".
                            callback.onError("HTTP " + code + " " + text);
                        }
                    }
                });
            }
        });
    }
}
