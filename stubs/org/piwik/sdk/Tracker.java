// Stand-in for the Piwik Android SDK's Tracker: sends each hit to the server's tracking API with OkHttp (not in dry-run).
package org.piwik.sdk;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Tracker {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Piwik mPiwik;
    private final URL mApiUrl;
    private final int mSiteId;
    private String mUserId;

    Tracker(Piwik piwik, URL apiUrl, int siteId) {
        mPiwik = piwik;
        mApiUrl = apiUrl;
        mSiteId = siteId;
    }

    public Tracker setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public String getUserId() {
        return mUserId;
    }

    void track(Map<String, String> params) {
        if (mPiwik.isDryRun()) {
            return;
        }
        HttpUrl.Builder url = HttpUrl.get(mApiUrl).newBuilder()
                .addQueryParameter("idsite", String.valueOf(mSiteId))
                .addQueryParameter("rec", "1")
                .addQueryParameter("apiv", "1")
                .addQueryParameter("rand", String.valueOf(System.nanoTime()));
        if (mUserId != null && mUserId.length() > 0) {
            url.addQueryParameter("uid", mUserId);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // Each hit is sent at once and a failed one is only logged; the library's tracker queues
        // hits and dispatches them in batches on a timer.
        CLIENT.newCall(new okhttp3.Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("PiwikTracker", "hit not sent", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    String getApplicationBaseUrl() {
        return "http://" + mPiwik.getContext().getPackageName() + "/";
    }
}
