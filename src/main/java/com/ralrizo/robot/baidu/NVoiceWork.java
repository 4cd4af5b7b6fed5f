package com.ralrizo.robot.baidu;

//识别回调接口
public interface NVoiceWork {

    //最终识别结果
    void recognitionFinish(String s);

    //识别结束
    void recognitionEnd();

    //反馈结果
    void getAcoMsg(String msg);

    //播报结束
    void speakFinish();
}
