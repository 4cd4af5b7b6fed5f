/*
 * Wraps a Baidu speech EventManager named "asr" per instance rather than as a single shared one.
 * Both constructors run init, which creates the recognizer and registers a built-in listener, so
 * any new instance is ready for startVoice. Starting uses online parameters read from the default
 * SharedPreferences. A final result goes to nVoiceWork when one is set, and a non-empty result
 * also goes to sendAcoMsg, which only logs. destory cancels and unregisters.
 */
package com.ralrizo.robot.baidu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.ralrizo.utils.Mlog;

import java.util.Map;

import org.json.JSONObject;

public class NBaduVoiceBack {

    private Context context;

    //语音识别对象
    private EventManager asr;

    //语音识别回调
    private EventListener yourListener;

    //识别回调接口
    private NVoiceWork nVoiceWork;


    /**
     * The callback is stored before init runs, so the listener built in init can already forward
     * to it.
     */
    public NBaduVoiceBack(Context context, NVoiceWork nVoiceWork) {
        this.context = context;
        this.nVoiceWork = nVoiceWork;
        init();
    }

    /**
     * Without a callback, final results only reach the sendAcoMsg log and exit events are dropped.
     */
    public NBaduVoiceBack(Context context) {
        this.context = context;
        init();
    }

    /**
     * Each call creates a fresh EventManager and listener and overwrites both fields.
     */
    public void init() {

        //创建语音识别对象
        asr = EventManagerFactory.create(context, "asr");

        //注册语音识别回调
        yourListener = new EventListener() {
            @Override
            public void onEvent(String name, String params, byte[] bytes, int i, int i1) {
                switch (name) {
                    case "asr.partial":
                        //语音聆听接口
                        RecogResult recogResult = RecogResult.parseJson(params);
                        //回调语音聆听结果
                        String[] results_recognition = recogResult.getResultsRecognition();

                        // Only final results are acted on. For example, a final result whose first
                        // candidate is "hello" goes to recognitionFinish and then to sendAcoMsg.
                        if (recogResult.getResultType().equals("final_result")) {
                            if (nVoiceWork != null) {
                                nVoiceWork.recognitionFinish(results_recognition[0]);
                            }
                            // An empty first candidate still reaches the callback above but is not
                            // passed to sendAcoMsg.
                            if (results_recognition != null && (results_recognition[0].length() != 0)) {
                                sendAcoMsg(results_recognition[0]);
                            }
                        }
                        break;
                    case "asr.begin":
                        //开始语音识别、唤醒事件
                        break;
                    case "asr.finish":
                        //识别结束事件
                        break;
                    case "asr.exit":
                        //回调语音识别结束接口
                        if (nVoiceWork != null) {
                            nVoiceWork.recognitionEnd();
                        }
                        break;
                    case "asr.volume":
                        //音量返回
                        break;
                    case "asr.ready":
                        //识别已开始
                        break;
                    case "asr.sn":
                        break;
                }
            }
        };
        //绑定识别回调
        asr.registerListener(yourListener);


    }

    //语音识别结果回调
    public void sendAcoMsg(String s) {
        Mlog.logshow("-sendAcoMsg");


    }

    /**
     * 开始录音
     */
    public void startVoice() {
        // Pauses 3 milliseconds on the calling thread before starting.
        SystemClock.sleep(3);
        if (asr == null) {
            return;
        }
        //设置识别参数
        Map<String, Object> params = fetchParams();
        String json = null;
        // The parameters come from fetchParams, meaning the online settings in SharedPreferences,
        // and are sent as a JSON string.
        json = new JSONObject(params).toString();
        asr.send("asr.start", json, null, 0, 0);
    }

    /**
     * 发送停止录音事件
     */
    public void stopVoice() {
        if (asr == null) {
            return;
        }

        asr.send("asr.stop", null, null, 0, 0);
    }

    /**
     * 发送取消事件，取消本次识别
     */
    public void cancelVoice() {
        if (asr == null) {
            return;
        }
        asr.send("asr.cancel", null, null, 0, 0);
    }

    /**
     * 读取在线识别参数
     *
     * @return 识别参数
     */
    protected Map<String, Object> fetchParams() {
        // OnlineRecogParams turns the stored preferences into the map that startVoice serialises.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return new OnlineRecogParams().fetch(sp);
    }

    /**
     * Cancels rather than stops, so the current session is dropped, and then unregisters the
     * listener that init registered.
     */
    public void destory() {
        cancelVoice();
        if (asr != null) {
            // 必须与registerListener成对出现
            asr.unregisterListener(yourListener);
        }
    }


}
