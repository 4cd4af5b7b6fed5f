/*
 * Holds one process-wide Baidu speech EventManager named "asr" and sends it start, stop and cancel
 * commands. The instance from singleNbauVoice comes from the context-only constructor, which
 * creates the recognizer but does not run init. No listener is registered there until
 * setEvenListener attaches one. init builds a listener that forwards final results and the exit
 * event to nVoiceWork. startVoice starts with offline parameters, and destorys stops, cancels and
 * unregisters the current listener.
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

public class NBaduVoice {


    private Context context;

    //语音识别对象
    private EventManager asr;

    //语音识别回调
    private EventListener yourListener;

    //识别回调接口
    private NVoiceWork nVoiceWork;

    //单例
    private static NBaduVoice nBaduVoice;

    /**
     * Double-checked locking creates the instance once. The context from the first call is kept,
     * and contexts passed on later calls are ignored.
     */
    public static NBaduVoice singleNbauVoice(Context context) {
        if (nBaduVoice == null) {

            synchronized (NBaduVoice.class) {
                if (nBaduVoice == null) {
                    nBaduVoice = new NBaduVoice(context);

                }
            }

        }
        return nBaduVoice;
    }


    private NBaduVoice(Context context, NVoiceWork nVoiceWork) {
        this.context = context;
        this.nVoiceWork = nVoiceWork;
        init();
    }

    /**
     * Only this constructor creates the recognizer. The callback field stays null and no listener
     * is attached here.
     */
    private NBaduVoice(Context context) {
        this.context = context;
        asr = EventManagerFactory.create(context, "asr");
    }

    /**
     * Unregistering the previous listener first keeps two listeners from receiving the same
     * events. On the first call yourListener is null, so the code only registers.
     */
    public void setEvenListener(EventListener eventListener) {
        if(yourListener != null)
            asr.unregisterListener(yourListener);
        yourListener = eventListener;
        asr.registerListener(yourListener);
    }

    public void init() {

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

                        // Interim partial results are ignored, and only the "final_result" type
                        // reaches the callback, with the first candidate string.
                        if (recogResult.getResultType().equals("final_result")) {
                            if (nVoiceWork != null) {
                                nVoiceWork.recognitionFinish(results_recognition[0]);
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
                            // The exit event marks the end of the recognition session, and the
                            // callback is told so it can react.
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
        // Pauses 3 milliseconds on the calling thread before the start command is sent.
        SystemClock.sleep(3);
        if (asr == null) {
            return;
        }
        //设置离线识别参数
        Map<String, Object> params = OfflineRecogParams.fetchOfflineParams();
        String json = null;
        // The offline parameter map is serialised to a JSON string because the start event takes
        // its parameters as text.
        json = new JSONObject(params).toString();
        asr.send("asr.start", json, null, 0, 0);
    }

    /**
     * 发送停止录音事件
     */
    public void stopVoice() {
        // Each command method returns silently when no recognizer exists, so calling it before
        // creation does nothing.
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
        // Builds online parameters from the default SharedPreferences. startVoice in this class
        // uses the offline parameters instead.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return new OnlineRecogParams().fetch(sp);
    }

    /**
     * Stops and then cancels the running session, then unregisters the current listener, pairing
     * with the registration made in init or setEvenListener.
     */
    public void destorys() {
        if (asr != null) {
            stopVoice();
        }
        cancelVoice();
        // 必须与registerListener成对出现
        asr.unregisterListener(yourListener);
    }


}
