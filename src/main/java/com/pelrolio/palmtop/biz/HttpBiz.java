/*
 * Builds request payloads in the forms that different server endpoints expect. The generateParams
 * variants that take a session key, and generateACRMParams, wrap the caller's data with user,
 * session, app-version and device fields, serialize the result to JSON, Base64-encode it and
 * return it as the single appParam form field. The other methods nest the data under requestInfo,
 * orderInfo or a caller-chosen key and return plain JSON text or an unencoded RequestParams.
 * generateParamsText instead builds key=value pairs joined by "&". Every method logs what it built
 * under MyOkHttp, labelled with urlTag, and no state is kept between calls.
 */
package com.pelrolio.palmtop.biz;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.model.RequestParams;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.config.BaseURLConfig;

import java.util.HashMap;
import java.util.Map;

public class HttpBiz {

    /**
     * The caller's JSON is nested under "param", next to the fixed callSource, an empty ip, the
     * app version read from the running Application, and the device as BRAND:MODEL. For example,
     * brand "b" and model "m" give "b:m".
     */
    public static RequestParams generateParams(String urlTag, JSONObject param, String userid, String communityid, String sessionKey) {
        JSONObject _param = new JSONObject();
        _param.put("param", param);
        _param.put("callSource", BaseURLConfig.BASE_CALLSOURCE);
        _param.put("ip", "");
        _param.put("userId", userid);
        _param.put("communityId", communityid);
        _param.put("version", CommonUtils.getAppVersionName(App.getInstance().getApplication()));
        _param.put("sessionKey", sessionKey);

        _param.put("os", "Android");
        _param.put("device", Build.BRAND + ":" + Build.MODEL);

        // session key is masked in the log
        JSONObject _logParam = new JSONObject(new HashMap<String, Object>(_param));
        // The log copy is a fresh map holding the same entries, so masking sessionKey here leaves
        // _param, which is sent, unchanged. The nested param object is shared by both maps, not
        // copied.
        _logParam.put("sessionKey", "***");
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _logParam.toString());

        RequestParams params = new RequestParams();
        // getBytes uses the platform default charset. Base64.DEFAULT wraps long output with
        // newline characters, so the appParam value can contain line breaks.
        String enToStr = Base64.encodeToString(_param.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", enToStr);
        return params;
    }

    /**
     * The short form carries only userId, sessionKey, os and device, with no callSource, version
     * or nested param.
     */
    public static RequestParams generateParams(String urlTag, String userid, String sessionKey) {
        JSONObject _reqInfo = new JSONObject();
        _reqInfo.put("userId", userid);
        _reqInfo.put("sessionKey", sessionKey);

        _reqInfo.put("os", "Android");
        _reqInfo.put("device", Build.BRAND + ":" + Build.MODEL);

        // session key is masked in the log
        JSONObject _logInfo = new JSONObject(new HashMap<String, Object>(_reqInfo));
        _logInfo.put("sessionKey", "***");
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _logInfo.toString());

        RequestParams params = new RequestParams();
        String enToStr = Base64.encodeToString(_reqInfo.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", enToStr);
        return params;
    }

    /**
     * Same envelope as the first generateParams overload plus memberCode. Field order inside the
     * JSON follows JSONObject's own map, not the order of these put calls.
     */
    public static RequestParams generateACRMParams(String urlTag, JSONObject param, String userid, String communityid, String sessionKey, String memberCode) {
        JSONObject _param = new JSONObject();
        _param.put("param", param);
        _param.put("callSource", BaseURLConfig.BASE_CALLSOURCE);
        _param.put("ip", "");
        _param.put("userId", userid);
        _param.put("memberCode", memberCode);
        _param.put("communityId", communityid);
        _param.put("version", CommonUtils.getAppVersionName(App.getInstance().getApplication()));
        _param.put("sessionKey", sessionKey);

        _param.put("os", "Android");
        _param.put("device", Build.BRAND + ":" + Build.MODEL);

        // session key is masked in the log
        JSONObject _logParam = new JSONObject(new HashMap<String, Object>(_param));
        _logParam.put("sessionKey", "***");
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _logParam.toString());

        RequestParams params = new RequestParams();
        String enToStr = Base64.encodeToString(_param.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", enToStr);
        return params;
    }

    /**
     * The extra trailing isNew String is what separates this overload from the five-argument one,
     * so Java picks between them by argument count.
     */
    public static RequestParams generateParams(String urlTag, JSONObject param, String userid, String communityid, String sessionKey, String isNew) {
        JSONObject _param = new JSONObject();
        _param.put("param", param);
        _param.put("callSource", BaseURLConfig.BASE_CALLSOURCE);
        _param.put("ip", "");
        _param.put("userId", userid);
        _param.put("communityId", communityid);
        _param.put("version", CommonUtils.getAppVersionName(App.getInstance().getApplication()));
        _param.put("sessionKey", sessionKey);

        _param.put("os", "Android");
        _param.put("device", Build.BRAND + ":" + Build.MODEL);
        _param.put("isNew",isNew);
        // session key is masked in the log
        JSONObject _logParam = new JSONObject(new HashMap<String, Object>(_param));
        _logParam.put("sessionKey", "***");
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _logParam.toString());

        RequestParams params = new RequestParams();
        String enToStr = Base64.encodeToString(_param.toString().getBytes(), Base64.DEFAULT);
        params.put("appParam", enToStr);
        return params;
    }

    /**
     * This form is neither Base64-encoded nor masked: the JSON text goes straight into appParam
     * under "requestInfo".
     */
    public static RequestParams generateParams(String urlTag, JSONObject param) {
        JSONObject _param = new JSONObject();
        _param.put("requestInfo", param);
        LogUtils.i("MyOkHttp", urlTag + " requestInfo:\n" + _param.toString());

        RequestParams params = new RequestParams();
        params.put("appParam", _param.toString());
        return params;
    }

    /**
     * Builds the same requestInfo wrapper as the overload above, but returns it as text for a JSON
     * body instead of a form field.
     */
    public static String generateParamsJson(String urlTag, JSONObject param) {
        JSONObject _param = new JSONObject();
        _param.put("requestInfo", param);
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _param.toString());
        return _param.toString();
    }

    /**
     * 账单查询请求
     */
    public static String parseParamsJson(String urlTag, JSONObject orderInfo) {
        // For example, orderInfo {"id":1} becomes {"orderInfo":{"id":1}}.
        JSONObject _param = new JSONObject();
        _param.put("orderInfo", orderInfo);
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _param.toString());
        return _param.toString();
    }

    /**
     * 管家-我的服务
     */
    public static String butlerCoverageParamsJson(String urlTag, JSONObject params, String filterTime, String pageNo, String pageSize) {
        JSONObject _param = new JSONObject();

        _param.put("requestInfo", params);
        _param.put("pageSize", pageSize);
        _param.put("filterTime", filterTime);
        // houseNum is always sent empty. pageNo and pageSize arrive as Strings, so the JSON holds
        // "1", not 1.
        _param.put("houseNum", "");
        _param.put("pageNo", pageNo);
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _param.toString());
        return _param.toString();
    }

    /**
     * 管家-服务查看详情
     */
    public static String getButlerCoverageDetail(String urlTag, JSONObject requestInfo, String propertyID) {
        JSONObject _param = new JSONObject();
        _param.put("requestInfo", requestInfo);
        _param.put("propertyID", propertyID);

        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _param.toString());
        return _param.toString();
    }

    public static String generateParamsJson(String urlTag, String userid, String parkey, JSONObject param) {
        JSONObject _reqInfo = new JSONObject();
        // The key here is "UserId" with a capital U, unlike "userId" in the Base64 envelopes.
        _reqInfo.put("UserId", userid);

        JSONObject _param = new JSONObject();
        _param.put("requestInfo", _reqInfo);
        // The caller chooses the key for its data. For example, parkey "order" gives
        // {"requestInfo":{"UserId":…},"order":{…}}.
        _param.put(parkey, param);
        LogUtils.i("MyOkHttp", urlTag + " params:\n" + _param.toString());
        return _param.toString();
    }


    public static String generateParamsText(String urlTag, JSONObject param) {
        String text = "";

        // A null param yields an empty string. Keys and values are joined without URL encoding, in
        // the JSONObject's entry iteration order.
        if (param != null) {
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                text += entry.getKey() + "=" + entry.getValue() + "&";
                // Each pair is also printed to standard output, in addition to the single log line
                // below.
                System.out.println(entry.getKey() + ":" + entry.getValue());
            }
        }

        // drop the trailing "&"
        if (text.length() > 0) {
            // For example, entries a=1 and b=2 build "a=1&b=2&", and this cut leaves "a=1&b=2". An
            // empty result is left as "".
            text = text.substring(0, text.length() - 1);
        }

        LogUtils.i("MyOkHttp", urlTag + " params:\n" + text);
        return text;
    }
}
