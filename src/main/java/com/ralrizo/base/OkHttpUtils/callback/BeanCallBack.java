package com.ralrizo.base.OkHttpUtils.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the response body with fastjson into the type given as T by the (anonymous) subclass;
 * for T = String the body text is passed on unchanged.
 */
public abstract class BeanCallBack<T> extends AbsCallback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        Type type = beanType();
        if (type == String.class) {
            return (T) body;
        }
        return JSON.parseObject(body, type);
    }

    private Type beanType() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == BeanCallBack.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
