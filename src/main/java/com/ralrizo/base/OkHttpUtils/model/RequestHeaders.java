package com.ralrizo.base.OkHttpUtils.model;

import java.util.LinkedHashMap;

/**
 * Headers for one request (or, through OkHttpUtils.addCommonHeader, for every request).
 */
public class RequestHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
