package com.ralrizo.base.OkHttpUtils.model;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Request parameters: text values go into the query (GET) or the form body (POST), files make the
 * POST body multipart.
 */
public class RequestParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParamsMap.put(key, file);
        }
    }
}
