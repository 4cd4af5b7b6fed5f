/* Base activity of the plugin: permission sets and an init hook. */
package com.yuntongxun.plugin.common.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.yuntongxun.plugin.common.RongXinApplicationContext;

public abstract class RongXinFragmentActivity extends AppCompatActivity {
    /**
     * Each array groups the runtime permissions one feature needs: start-up, camera, location and
     * voice recording.
     */
    public static final String[] needPermissionsInit = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] needPermissionsCamera = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] needPermissionsLocations = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] needPermissionsVoice = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first activity created supplies the plugin's shared context if none was set. The
        // application context is stored rather than this activity, so it stays valid after the
        // screen closes.
        if (RongXinApplicationContext.getContext() == null) {
            RongXinApplicationContext.setContext(getApplicationContext());
        }
    }

    public void onActivityInit() {
    }

    /**
     * Swiping is on unless a subclass returns false.
     */
    protected boolean isEnableSwipe() {
        return true;
    }

    /**
     * Returns the activity itself, not the shared application context.
     */
    public Context getContext() {
        return this;
    }
}
