package com.ralrizo.robot.baidu;

import java.util.HashMap;
import java.util.Map;

/**
 * Start parameters for Baidu recognition that may fall back to the offline engine.
 */
public class OfflineRecogParams extends CommonRecogParams {

    public static Map<String, Object> fetchOfflineParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("decoder", 2);
        map.put("accept-audio-volume", false);
        return map;
    }
}
