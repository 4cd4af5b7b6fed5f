/*
 * Renews the stored login tokens by chaining two POST calls: refreshToken hits
 * Nconstants.mainToken and, only if that succeeds, reimfreshToken hits Nconstants.imtoken. Each
 * request sends the current token and refresh token from PreferencesUtils as headers. imToken
 * parses the reply and writes the new token back under the same preference key. The optional
 * CallBack gets refreshSuccess only once the im refresh succeeds, and refreshFail on the first
 * failure or when startCheckLogin finds either token missing.
 */
package com.ralrizo.biz;

import android.content.Context;
import android.text.TextUtils;

import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.OkHttpUtils.model.RequestHeaders;
import com.ralrizo.utils.Mlog;
import com.pelrolio.palmtoplib.BodyUtils;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token刷新
 */

public class NRefreshToken {
    private String tag=getClass().getName();
    /**
     * May be null; every call site checks it before invoking it.
     */
    private  CallBack callBack;
    /**
     * Used only as the request tag for both refresh calls.
     */
    private Context context;
    /**
     * 刷新token后做的一些回调的动作变更状态
     */
    public  interface  CallBack {
        /**
         * Called only when the im token refresh succeeds; in the startCheckLogin path, that
         * follows a successful main refresh.
         */
        void   refreshSuccess();
        void  refreshFail();
    }
    public  NRefreshToken(Context context,CallBack callBack){
        this.callBack=callBack;
        this.context=context;
    }
    /**
     * Mirrors getReFreshtoken but reads the imtoken and imrefresh_token keys, so each refresh
     * sends the credentials of its own service.
     */
    public RequestHeaders  getImreFreshtoken() {
        RequestHeaders  headers=new RequestHeaders();
        headers.put("token", PreferencesUtils.getFieldStringValue("imtoken"));
        headers.put("refreshToken", PreferencesUtils.getFieldStringValue("imrefresh_token"));
        headers.put("x-app-key","yyzn");
        headers.put("x-device-id", BodyUtils.getIMEI());
        headers.put("os", "android");
        return headers;
    }
    public RequestHeaders  getReFreshtoken(){
        RequestHeaders headers = new RequestHeaders();
        headers.put("token", PreferencesUtils.getFieldStringValue("token"));
        headers.put("refreshToken", PreferencesUtils.getFieldStringValue("refresh_token"));
        headers.put("x-app-key","yyzn");
        headers.put("x-device-id", BodyUtils.getIMEI());
        headers.put("os", "android");
        return headers;
    }
    /****
     * 刷新imtoken
     */
    public void  reimfreshToken(){
        Mlog.logshow(tag,Nconstants.imtoken+"api/refreshToken");
        OkHttpUtils.post(Nconstants.imtoken+"api/refreshToken").tag(context)
                .headers(getImreFreshtoken())
                .execute(new BeanCallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A parseable reply with code 0 stores the new token under imtoken and
                        // ends the chain with success.
                        if(imToken(response,"imtoken")){
                            if (callBack!=null){
                                callBack.refreshSuccess();
                            }
                        }else {
                            if(callBack!=null){
                                callBack.refreshFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        if(callBack!=null){
                            callBack.refreshFail();
                        }
                    }
                });
    }
    /**
     * 刷新token
     */
    public void  refreshToken(){
        Mlog.logshow(tag,Nconstants.mainToken+"api/refreshToken");
        OkHttpUtils.post(Nconstants.mainToken+"api/refreshToken").tag(context)
                .headers(getReFreshtoken())
                .execute(new BeanCallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(imToken(response,"token")){
                            // The main token is saved; the im token refresh runs next, and only
                            // its outcome reaches callBack.refreshSuccess.
                            reimfreshToken();
                        }else {
                            if(callBack!=null){
                                callBack.refreshFail();
                            }
                        }
                    }
                    @Override
                    public void onError(Request request, Response response, Exception e) {
                        if (callBack!=null){
                            callBack.refreshFail();
                        }
                    }
                });
    }
    /**
     * 解析刷新结果，成功时把新token保存到tokenKey下
     * @param response
     */
    public boolean imToken(String response,String tokenKey){
        // Worked example: a reply {code:0, token:t2} gives code "0" because org.json getString
        // converts the number, so t2 is stored under tokenKey and true is returned. A reply
        // {code:401} yields false, and so does a non-JSON body, through the caught JSONException.
        // Refresh-token keys are never rewritten here.
        boolean isSueess=false;
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject jSonObject=new JSONObject(response);
                String code=jSonObject.getString("code");
                if(!TextUtils.isEmpty(code)&&code.equals("0")){
                    isSueess=true;
                    PreferencesUtils.setFieldStringValue(tokenKey,jSonObject.getString("token"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSueess;
    }
    /*****
     * 检查是否本地有token
     */
    public  boolean  checkIsToken(){
        String imToken= PreferencesUtils.getFieldStringValue("imtoken");
        String token= PreferencesUtils.getFieldStringValue("token");
        // Both the main and im tokens must be non-empty; holding only one counts as having no
        // login.
        if (!TextUtils.isEmpty(imToken)&&!TextUtils.isEmpty(token)){
            return true;
        }else {
            return false;
        }
    }
    /******
     * 如果有token刷新 没有的话回调失败
     */
    public void startCheckLogin(){
        // Entry point: with both tokens present, the main refresh starts the chain; otherwise
        // failure is reported synchronously without any network call.
        if(checkIsToken()){
            refreshToken();
        }else {
            if (callBack!=null){
                callBack.refreshFail();
            }
        }
    }

}
