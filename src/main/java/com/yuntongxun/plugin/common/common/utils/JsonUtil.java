/* JSON array text to a list of beans (fastjson). */
package com.yuntongxun.plugin.common.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    public static <T> List<T> parseJsonToList(String json, Class<T> cls) {
        if (TextUtil.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, cls);
    }
}
