// Stand-in for the Piwik Android SDK's TrackHelper: track().screen(path).title(title).with(tracker).
package org.piwik.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public static class Screen {
        private final String mPath;
        private String mTitle;

        Screen(String path) {
            mPath = path;
        }

        public Screen title(String title) {
            mTitle = title;
            return this;
        }

        /** Sends the screen view; a null tracker (no tracker could be made) is ignored. */
        public void with(Tracker tracker) {
            if (tracker == null) {
                return;
            }
            String path = mPath == null ? "" : mPath.startsWith("/") ? mPath.substring(1) : mPath;
            Map<String, String> params = new LinkedHashMap<>();
            params.put("url", tracker.getApplicationBaseUrl() + path);
            params.put("action_name", mTitle != null ? mTitle : path);
            tracker.track(params);
        }
    }
}
