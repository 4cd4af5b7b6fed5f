/*
 * Builds request payloads for the app's HTTP calls without sending anything. Four builders wrap
 * the caller's JSON in an envelope of user, session and device fields, log it, add the session
 * key, then Base64-encode the whole JSON into a single appParam entry of a RequestParams. The
 * other methods wrap the input under requestInfo or orderInfo and return a JSON string or
 * plain-text appParam, or flatten it into key=value text. Every method is static and keeps no
 * state, and TAG only prefixes the log line.
 */
package com.pelrolio.palmtoplib.biz;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.model.RequestParams;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.App;
import com.pelrolio.palmtoplib.config.BaseURLConfig;

import java.util.Map;

public class HttpBiz {

    /**
     * RemoteCommon 请求参数（Base64 编码）
     */
    public static RequestParams generateParams(String TAG, JSONObject jsonParam, String userId, String communityId, String sessionKey) {
        // In the envelope, the caller's JSON goes under param, callSource comes from config,
        // version from the installed app, and device from Build brand and model; ip is always an
        // empty string.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("param", jsonParam);
        jsonObjectParam.put("callSource", BaseURLConfig.BASE_CALLSOURCE);
        jsonObjectParam.put("ip", "");
        jsonObjectParam.put("userId", userId);
        jsonObjectParam.put("communityId", communityId);
        jsonObjectParam.put("version", CommonUtils.getAppVersionName(App.getContext()));
        jsonObjectParam.put("os", "Android");
        try {
            // Only this overload wraps the device lookup in a try block; if it throws, the stack
            // trace is printed and the envelope goes out without a device key.
            jsonObjectParam.put("device", Build.BRAND + ":" + Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        // sessionKey 在打印日志之后再放入，避免写入日志
        jsonObjectParam.put("sessionKey", sessionKey);

        RequestParams params = new RequestParams();
        // Base64.DEFAULT wraps long output with line breaks and ends with a newline, so the
        // receiver must accept wrapped Base64; getBytes uses the platform default charset, which
        // is UTF-8 on Android.
        String param = Base64.encodeToString(jsonObjectParam.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", param);
        return params;
    }

    /**
     * RemoteCommon 请求参数（Base64 编码）
     */
    public static RequestParams generateParams(String TAG, String userId, String sessionKey) {
        // This minimal envelope carries only userId, os, device and sessionKey, with no param,
        // callSource, version or communityId.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("userId", userId);
        jsonObjectParam.put("os", "Android");
        jsonObjectParam.put("device", Build.BRAND + ":" + Build.MODEL);
        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        // sessionKey 在打印日志之后再放入，避免写入日志
        jsonObjectParam.put("sessionKey", sessionKey);

        RequestParams params = new RequestParams();
        String param = Base64.encodeToString(jsonObjectParam.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", param);
        return params;
    }

    /**
     * ACRM 请求参数（Base64 编码）
     */
    public static RequestParams generateACRMParams(String TAG, JSONObject jsonParam, String userId, String communityId, String sessionKey, String memberCode) {
        // This is the same envelope as the first overload plus memberCode, and here the device
        // value has no try block.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("param", jsonParam);
        jsonObjectParam.put("callSource", BaseURLConfig.BASE_CALLSOURCE);
        jsonObjectParam.put("ip", "");
        jsonObjectParam.put("userId", userId);
        jsonObjectParam.put("memberCode", memberCode);
        jsonObjectParam.put("communityId", communityId);
        jsonObjectParam.put("version", CommonUtils.getAppVersionName(App.getContext()));
        jsonObjectParam.put("os", "Android");
        jsonObjectParam.put("device", Build.BRAND + ":" + Build.MODEL);
        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        // sessionKey 在打印日志之后再放入，避免写入日志
        jsonObjectParam.put("sessionKey", sessionKey);

        RequestParams params = new RequestParams();
        String param = Base64.encodeToString(jsonObjectParam.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", param);
        return params;
    }


    /**
     * RemoteCommon 请求参数（Base64 编码），附带 isNew
     */
    public static RequestParams generateParams(String TAG, JSONObject jsonParam, String userId, String communityId, String sessionKey, String isNew) {
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("param", jsonParam);
        jsonObjectParam.put("callSource", BaseURLConfig.BASE_CALLSOURCE);
        jsonObjectParam.put("ip", "");
        jsonObjectParam.put("userId", userId);
        jsonObjectParam.put("communityId", communityId);
        jsonObjectParam.put("version", CommonUtils.getAppVersionName(App.getContext()));
        jsonObjectParam.put("os", "Android");
        jsonObjectParam.put("device", Build.BRAND + ":" + Build.MODEL);
        // isNew is added as a top-level string exactly as given, next to the standard envelope
        // fields.
        jsonObjectParam.put("isNew", isNew);
        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        // sessionKey 在打印日志之后再放入，避免写入日志
        jsonObjectParam.put("sessionKey", sessionKey);

        RequestParams params = new RequestParams();
        String param = Base64.encodeToString(jsonObjectParam.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", param);
        return params;
    }


    /**
     * PDA 请求参数（未编码）
     */
    public static RequestParams generateParams(String TAG, JSONObject jsonParam) {
        // The caller's JSON sits under requestInfo, and the result goes into appParam as plain
        // JSON text, not Base64, with no session or device fields.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("requestInfo", jsonParam);
        LogUtils.i("MyOkHttp", TAG + " requestInfo:\n" + jsonObjectParam.toString());

        RequestParams params = new RequestParams();
        params.put("appParam", jsonObjectParam.toString());
        return params;
    }


    /**
     * 将参数包装为 requestInfo 的 JSON 串
     */
    public static String generateParamsJson(String TAG, JSONObject jsonObject) {
        // This returns a string rather than RequestParams, with the caller's object wrapped under
        // requestInfo.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("requestInfo", jsonObject);
        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        return jsonObjectParam.toString();
    }

    /**
     * 将参数包装为 orderInfo 的 JSON 串
     */
    public static String parseParamsJson(String TAG, JSONObject jsonObject) {
        // This matches generateParamsJson except that the wrapper key is orderInfo.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("orderInfo", jsonObject);
        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        return jsonObjectParam.toString();
    }

    /**
     * 实现管家覆盖情况查询分页获取所传参数拼接成JSON串
     */
    public static String butlerCoverageParamsJson(String TAG, JSONObject jsonObject, String filterTime, String pageNo, String pageSize) {
        // Paging values go in as the strings given, and houseNum is always empty; for example,
        // pageNo "1" and pageSize "20" produce a top level of requestInfo, pageSize, filterTime,
        // houseNum and pageNo.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("requestInfo", jsonObject);
        jsonObjectParam.put("pageSize", pageSize);
        jsonObjectParam.put("filterTime", filterTime);
        jsonObjectParam.put("houseNum", "");
        jsonObjectParam.put("pageNo", pageNo);

        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        return jsonObjectParam.toString();
    }

    /**
     * 管家覆盖情况详情：requestInfo 与 propertyID 拼接成JSON串
     */
    public static String getButlerCoverageDetail(String TAG, JSONObject jsonObject, String propertyID) {
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("requestInfo", jsonObject);
        jsonObjectParam.put("propertyID", propertyID);
        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectParam.toString());
        return jsonObjectParam.toString();
    }
    /**
     * requestInfo 中放入 UserId，并以 buildingName 为键放入 jsonObject
     */
    public static String generateParamsJson(String TAG, String userId, String buildingName, JSONObject jsonObject) {
        // There are two levels: the user id sits inside a new requestInfo object under the key
        // UserId, with a capital U, and the caller's object sits beside it under the key named by
        // buildingName. If buildingName were "requestInfo", that second put would replace the user
        // block.
        JSONObject jsonObjectParam = new JSONObject();
        jsonObjectParam.put("UserId", userId);
        JSONObject jsonObjectRequest = new JSONObject();
        jsonObjectRequest.put("requestInfo", jsonObjectParam);
        jsonObjectRequest.put(buildingName, jsonObject);

        LogUtils.i("MyOkHttp", TAG + " params:\n" + jsonObjectRequest.toString());

        return jsonObjectRequest.toString();
    }

    /**
     * 将参数拼接为 key=value&key=value 形式的文本
     */
    public static String generateParamsText(String TAG, JSONObject jsonObject) {
        // Each entry is appended as key=value&, in the JSONObject's iteration order, and the final
        // & is then dropped, so {a:1, b:2} becomes a=1&b=2 in iteration order.
        String paramStr = "";
        if (jsonObject != null) {
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                paramStr += entry.getKey() + "=" + entry.getValue() + "&";
                System.out.println(entry.getKey() + ":" + entry.getValue());
            }
        }
        // The isEmpty check covers a null or empty object, which returns an empty string instead
        // of calling substring with an end index of -1.
        String endStr = paramStr.isEmpty() ? paramStr : paramStr.substring(0, paramStr.length() - 1);
        LogUtils.i("MyOkHttp", TAG + " params:\n" + endStr);
        return endStr;
    }
}
