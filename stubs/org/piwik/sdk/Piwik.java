// Stand-in for the Piwik Android SDK's Piwik: makes Trackers; in dry-run nothing is sent.
package org.piwik.sdk;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

public class Piwik {
    private static Piwik sInstance;

    private final Context mContext;
    private volatile boolean mDryRun;

    private Piwik(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Piwik getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Piwik(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void setDryRun(boolean dryRun) {
        mDryRun = dryRun;
    }

    public boolean isDryRun() {
        return mDryRun;
    }

    /** url: the Piwik server ("…/piwik/" or "…/piwik.php"); siteId: the site to count for. */
    public Tracker newTracker(String url, int siteId) throws MalformedURLException {
        String api = url.endsWith("piwik.php") ? url : (url.endsWith("/") ? url : url + "/") + "piwik.php";
        return new Tracker(this, new URL(api), siteId);
    }
}
