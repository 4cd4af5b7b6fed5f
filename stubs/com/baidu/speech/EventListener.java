// Stand-in for Baidu speech SDK's EventListener: engine events ("asr.ready", "asr.finish", "asr.exit", …).
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
