/*
 * Builds request bodies and header sets for network calls. The token headers read the stored
 * "imtoken" preference on every call. The device-id header comes from getIMEI, which returns a
 * string of fifteen zeros whenever the phone-state permission is missing or anything throws.
 */
package com.pelrolio.palmtoplib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class BodyUtils {
    public static final String YYZN = "yyzn";

    /**
     * For imId 42 the JSON holds imId as the number 42, condition as an empty string, and pageSize
     * "300" and page "1" as strings. Key order is not fixed.
     */
    public static String getUserJson(long imId) {
        JSONObject jo = new JSONObject();
        jo.put("imId", imId);
        jo.put("condition", "");
        jo.put("pageSize", "300");
        jo.put("page", "1");
        return jo.toJSONString();
    }

    public static RequestHeaders getTockenHead() {
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        RequestHeaders headers = new RequestHeaders();
        headers.put("token", token);
        headers.put("Content-Type", "application/json");
        return headers;
    }


    /**
     * Calls getIMEI on every invocation, so the device id reflects the current permission state.
     */
    public static RequestHeaders getTocken() {
        RequestHeaders headers = new RequestHeaders();
        headers.put("x-app-key", "yyzn");
        headers.put("x-device-id", getIMEI());
        headers.put("os", "android");
        return headers;
    }

    public static RequestHeaders getImTocken() {
        String token = PreferencesUtils.getFieldStringValue("imtoken");
        RequestHeaders headers = new RequestHeaders();
        headers.put("token", token);
        return headers;
    }

    /**
     * 获取手机IMEI
     */
    public static String getIMEI() {
        TelephonyManager tm;
        try {
            tm = (TelephonyManager) App.getContext().
                    getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE this branch always ends by returning the zero string,
            // whatever the interface scan finds.
            if (ActivityCompat.checkSelfPermission(App.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                Enumeration<NetworkInterface> interfaces = null;
                try {
                    interfaces = NetworkInterface.getNetworkInterfaces();
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                if (interfaces == null) {
                    return "000000000000000";
                }
                // 查找第一个有硬件地址的网卡，但结果不被使用
                while (interfaces.hasMoreElements()) {
                    NetworkInterface iF = interfaces.nextElement();
                    try {
                        // A null result means the interface has no hardware address or an empty
                        // one, so that interface is skipped.
                        if (bytesToString(iF.getHardwareAddress()) == null) {
                            continue;
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                        continue;
                    }
                    break;
                }
                return "000000000000000";
            }
            // Reached only when the permission is granted. Exceptions from the system service fall
            // through to the zero string below.
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "000000000000000";
        }
    }

    /**
     * 字节数组转为冒号分隔的十六进制字符串
     */
    private static String bytesToString(byte[] bytes) {
        // A null or empty array gives null, which callers treat as having no address.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            // For the bytes 0x0A and -1 this appends "0A:" and then "FF:". The formatter treats a
            // negative byte as unsigned.
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            // Removes the trailing colon, so "0A:FF:" becomes "0A:FF".
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }
}
