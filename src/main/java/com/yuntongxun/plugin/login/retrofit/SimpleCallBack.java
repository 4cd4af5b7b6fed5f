/* Retrofit callback that unwraps the {Response:{head,body}} envelope. */
package com.yuntongxun.plugin.login.retrofit;

import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.login.retrofit.model.base.Response;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Unwraps the server envelope so callers only implement onGetResult. A parsed envelope gives its
 * head and the body cast to T. A missing body or envelope, or a transport failure, gives a head
 * built here and a null result.
 */
public abstract class SimpleCallBack<T> implements Callback<Response<T>> {
    public abstract void onGetResult(ResponseHead head, T result);

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<Response<T>> call, retrofit2.Response<Response<T>> response) {
        Response<T> r = response.body();
        // Retrofit also gives a null body for non-2xx answers, so an HTTP 500, for example,
        // arrives with status '500' after the toast.
        if (r == null || r.getResponse() == null) {
            ToastUtil.showMessage("返回包体异常");
            ResponseHead head = new ResponseHead();
            head.setStatusCode(String.valueOf(response.code()));
            head.setStatusMsg("返回包体异常");
            onGetResult(head, null);
            return;
        }
        onGetResult(r.getResponse().getHead(), (T) r.getResponse().getBody());
    }

    @Override
    public void onFailure(Call<Response<T>> call, Throwable t) {
        onFail(t);
    }

    /** A call that got no answer: reported as status -1 with the error text. */
    protected void onFail(Throwable t) {
        ResponseHead head = new ResponseHead();
        head.setStatusCode("-1");
        // If the exception has no message, the text becomes 'null'.
        head.setStatusMsg(String.valueOf(t.getMessage()));
        onGetResult(head, null);
    }
}
