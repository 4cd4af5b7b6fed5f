/*
 * Checks audio, phone-state, storage and call permissions and asks for only the ungranted ones in
 * a single request. The user's answer arrives in the activity's onRequestPermissionsResult with
 * REQUEST_PERMISSION.
 */
package com.ralrizo.robot;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permissions the robot screen needs before it can listen and speak.
 */
public class RobotAsset {
    /**
     * The request code that onRequestPermissionsResult must match to recognise this request.
     */
    public static final int REQUEST_PERMISSION = 0x3301;

    public static void initPermission(Activity activity) {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // When all four are already granted, no dialog is requested.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_PERMISSION);
        }
    }
}
