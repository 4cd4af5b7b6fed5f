/*
 * Keeps one timer object per session id in a static HashMap, behind a holder-class singleton.
 * Entries are stored as plain Object, so callers such as setStewardsTimeCache cast them back;
 * adding under an existing id replaces the old timer, and getTimer returns null for unknown ids.
 */
package com.yuntongxun.plugin.im.manager;

import java.util.HashMap;
import java.util.Map;

public class IMStewardsTimeManager {

    private static class IMStewardsTimeHolder {
        private static final IMStewardsTimeManager instance = new IMStewardsTimeManager();
    }

    private IMStewardsTimeManager() {

    }

    public static IMStewardsTimeManager getInstance() {
        return IMStewardsTimeHolder.instance;
    }

    private static Map<String, Object> timers;

    static {
        timers = new HashMap<String, Object>();
    }

    public Object getTimer(String sessionId) {
        return timers.get(sessionId);
    }

    public void addTimer(String sessionId, Object timer) {
        timers.put(sessionId, timer);
    }

    public void removeTimer(String sessionId) {
        timers.remove(sessionId);
    }
}
