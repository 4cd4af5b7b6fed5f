/*
 * Adapts Retrofit's callback to a single abstract hook. When a reply carries a parsed envelope,
 * onGetResult receives its head and body. An empty envelope or a transport failure ends in a toast
 * instead.
 */
package com.yuntongxun.plugin.rxcontacts.net;

import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.rxcontacts.net.model.base.Response;
import com.yuntongxun.plugin.rxcontacts.net.model.base.ResponseHead;

import retrofit2.Callback;

public abstract class EnterpriseSimpleCallBack<T> implements Callback<Response<T>> {

    public abstract void onGetResult(ResponseHead head, T result);

    @Override
    public void onResponse(retrofit2.Call<Response<T>> call, retrofit2.Response<Response<T>> response) {
        Response<T> tResponse = response.body();
        // Retrofit gives a null body for non-2xx replies. That case, or a missing inner response,
        // shows a toast and never reaches onGetResult.
        if (tResponse == null || tResponse.getResponse() == null) {
            ToastUtil.showMessage("返回包体异常");
            return;
        }

        ResponseHead head = tResponse.getResponse().getHead();

        T result = null;
        // If reading the body or the subclass handler throws, onGetResult runs again with a null
        // result, so one reply can reach the handler twice.
        try {
            result = response.body().getResponse().getBody();
            onGetResult(head, result);
        } catch (Exception e) {
            e.printStackTrace();
            onGetResult(head, null);
        }

    }

    /**
     * Subclasses may override this to replace the default toast of the throwable's message.
     */
    @Deprecated
    protected void onFail(Throwable t) {
        ToastUtil.showMessage(t.getMessage());
    }

    @Override
    public void onFailure(retrofit2.Call<Response<T>> call, Throwable t) {
        onFail(t);
    }
}
