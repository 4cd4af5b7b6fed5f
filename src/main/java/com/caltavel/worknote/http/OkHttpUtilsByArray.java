/*
 * Starts an OkHttpUtils form POST holding every key and value of the map, added in the map's
 * iteration order, and returns the builder without executing it.
 */
package com.caltavel.worknote.http;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * 表单 POST：先放入一组数组式参数（如 type[0]=img），再由调用方追加文件、参数和请求头。
 */
public class OkHttpUtilsByArray {

    public static PostFormBuilder postArrayString(Map<String, String> arrayParams) {
        PostFormBuilder builder = OkHttpUtils.post();
        for (Map.Entry<String, String> entry : arrayParams.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        return builder;
    }
}
