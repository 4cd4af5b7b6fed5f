/*
 * Lazily created singleton that stores in the shared preferences whether the customer-service
 * screen is enabled. setFlag writes the flag and isOwner reads it back.
 */
package com.yuntongxun.plugin.common.view;

import com.yuntongxun.plugin.common.common.utils.ECPreferences;

public class CustomserviceManger {

    public final static String CUSTOMFLAG = "TOPBARVIEWFLAG";

    public final static String DESKNAME = "deskname";

    public final static String DOWNTIME = "DOWNLOADENTERPRISE";


    private CustomserviceManger() {

    }

    private static CustomserviceManger instance;


    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static CustomserviceManger getInstance() {
        if (instance == null) {
            synchronized (CustomserviceManger.class) {
                if (instance == null) {
                    instance = new CustomserviceManger();
                }
            }
        }
        return instance;
    }

    /**
     * 客服界面的使能控制
     *
     * @param auth "1" 表示启用
     */
    public void setFlag(String auth) {
        // Any value other than "1", including null, disables the screen and also stores the
        // offline desk name.
        if ("1".equals(auth)) {
            ECPreferences.getSharedPreferences().edit().putBoolean(CUSTOMFLAG, true).commit();
        } else {
            // 技能组名称设为离线
            ECPreferences.getSharedPreferences().edit().putString(DESKNAME, "离线").commit();
            ECPreferences.getSharedPreferences().edit().putBoolean(CUSTOMFLAG, false).commit();
        }
    }

    public boolean isOwner() {
        // Returns false when setFlag has never been called.
        return ECPreferences.getSharedPreferences().getBoolean(CUSTOMFLAG, false);
    }

}
