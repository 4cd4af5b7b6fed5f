// Stand-in for AndPermission 1.0.x's permission request builder.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Request implements Rationale {
    private final Activity mActivity;
    private String[] mPermissions = new String[0];
    private int mRequestCode;
    private RationaleListener mRationaleListener;

    Request(Activity activity) {
        mActivity = activity;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public Request requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public Request rationale(RationaleListener listener) {
        mRationaleListener = listener;
        return this;
    }

    /**
     * All granted: the Activity's onRequestPermissionsResult gets the result at once. Otherwise the system is asked,
     * first through the rationale listener when the user has denied one of them before.
     */
    public void send() {
        boolean allGranted = true;
        boolean showRationale = false;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
            }
        }
        if (allGranted) {
            deliverCurrentState();
        } else if (showRationale && mRationaleListener != null) {
            mRationaleListener.showRequestPermissionRationale(mRequestCode, this);
        } else {
            resume();
        }
    }

    @Override
    public void resume() {
        ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
    }

    @Override
    public void cancel() {
        deliverCurrentState();
    }

    private void deliverCurrentState() {
        int[] results = new int[mPermissions.length];
        for (int i = 0; i < mPermissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(mActivity, mPermissions[i]);
        }
        mActivity.onRequestPermissionsResult(mRequestCode, mPermissions, results);
    }
}
