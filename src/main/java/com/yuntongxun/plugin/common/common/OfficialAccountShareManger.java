/*
 * Keeps one lazily created shared instance that stores a single
 * OnOfficialAccountShareResultListener. A caller registers the listener with the setter, and other
 * code fetches it through the getter to pass on a ShareResultInfo together with its Activity.
 */
package com.yuntongxun.plugin.common.common;

import android.app.Activity;

public class OfficialAccountShareManger {

    private static OfficialAccountShareManger instance;

    public static OfficialAccountShareManger getInstance() {
        if (instance == null) {
            // The lock is taken on RedPacketManager's class object, and the second null check
            // inside it keeps two racing callers from each creating an instance.
            synchronized (RedPacketManager.class) {
                if (instance == null) {
                    instance = new OfficialAccountShareManger();
                }
            }
        }
        return instance;
    }



    public interface OnOfficialAccountShareResultListener {

        void onOfficialAccountShareResult(Activity activity, ShareResultInfo resultInfo);


    }

    private OnOfficialAccountShareResultListener onOfficialAccountShareResultListener;

    public OnOfficialAccountShareResultListener getOnOfficialAccountShareResultListener() {
        return onOfficialAccountShareResultListener;
    }

    public void setOnOfficialAccountShareResultListener(OnOfficialAccountShareResultListener onOfficialAccountShareResultListener) {
        this.onOfficialAccountShareResultListener = onOfficialAccountShareResultListener;
    }
}
