/*
 * Keeps one process-wide CustomerParameter in a static field backed by shared preferences. Reads
 * return the cached object first and otherwise parse the JSON stored under the customer-service
 * preference key. Each update helper loads that object, changes some fields, then calls
 * setCustomerParameter, so the cache and the stored JSON stay in step.
 */
package com.yuntongxun.plugin.im.ui.chatting.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;

import java.io.InvalidClassException;

public class CustomerParameterMgr {

    /**
     * Lazily filled cache. Null means not loaded yet, so the next read goes to preferences.
     */
    private static CustomerParameter mparameter;

    /**
     * Passing null clears only the cache. The stored JSON is kept and is reloaded by the next
     * getCustomerParameter call.
     */
    public static void setCustomerParameter(CustomerParameter parameter) {
        mparameter = parameter;
        try {
            if (mparameter != null) {
                ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_CustomerService_Parameter, mparameter.toString(), true);
            }
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }

    public static CustomerParameter getCustomerParameter() {
        if (mparameter != null) {
            return mparameter;
        }

        // Returns null when nothing was ever saved, and getCustomerParameter then returns null as
        // well.
        String registAccount = getAutoRegisterInfo();

        if (!TextUtils.isEmpty(registAccount)) {
            mparameter = new CustomerParameter();
            mparameter = mparameter.from(registAccount);
        }
        return mparameter;
    }

    /**
     * 读取已保存的客服参数
     */
    private static String getAutoRegisterInfo() {
        SharedPreferences sharedPreferences = ECPreferences.getSharedPreferences();
        ECPreferenceSettings registerAuto = ECPreferenceSettings.SETTINGS_CustomerService_Parameter;
        return sharedPreferences.getString(registerAuto.getId(), null);
    }

    public static CustomerParameter setUpQueueTypeAndTime(String serviceId, String upQueueType, String serviceTime) {
        CustomerParameter customerParameter = getCustomerParameter();

        if (customerParameter == null) {
            ToastUtil.showMessage("参数初始化失败");
            return null;
        }

        // The service id gets a "KF" prefix, so "12" becomes "KF12", the same account form that
        // startService uses.
        customerParameter.setCustom_service("KF" + serviceId);
        customerParameter.setUpQueueType(upQueueType);
        customerParameter.setServiceUpdateTime(serviceTime);

        setCustomerParameter(customerParameter);

        return customerParameter;
    }

    /**
     * Unlike setUpQueueTypeAndTime, this returns null without a toast when no parameters exist.
     */
    public static CustomerParameter setServiceTel(String tel){

        CustomerParameter mParameter = getCustomerParameter();
        if (mParameter == null) {
            return null;
        }
        mParameter.setServiceTel(tel);
        setCustomerParameter(mParameter);

        return mParameter;
    }

    /**
     * Builds a fresh object that is neither cached nor saved; call setCustomerParameter to make it
     * current. The time argument is in minutes.
     */
    public static CustomerParameter builder(String customService, String agentId, String serviceUpdateTime) {

        CustomerParameter mParameter = new CustomerParameter();
        mParameter.setCustom_service(customService);
        mParameter.setAgentId(agentId);
        mParameter.setServiceUpdateTime(serviceUpdateTime);
        return mParameter;
    }
}
