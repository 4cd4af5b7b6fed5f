/*
 * Sends three token-authenticated JSON POST requests to endpoints under Nconstants.Nbase, each
 * tagged with the given Context and sent with BodyUtils.getTockenHead() as headers. requestSteward
 * and sendUserLog pass the caller's BeanCallBack<ResponseBean> straight to the HTTP layer.
 * requestOwers wraps its own callback instead: it caches the returned data string in ACache and
 * reports the outcome through NbizCallBack.
 */
package com.ralrizo.biz;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nutils;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtoplib.BodyUtils;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import okhttp3.Request;
import okhttp3.Response;

public class BizImRequest {
    /**
     * 请求im管家信息
     * @param context
     * @param imId
     * @param o
     */
    public static void requestSteward(Context context, String imId, BeanCallBack<ResponseBean> o) {
        // The body holds imId, plus a versionNum field only when Nutils.getFirstStart returns
        // non-null; a null result leaves the key out rather than sending null.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("imId",imId);
        String versionNum=Nutils.getFirstStart(context);
        if (versionNum!=null){
            jsonObject.put("versionNum",versionNum);
            Mlog.logshow(versionNum);
        }
        Mlog.logshow("getFullDoseAndIncrement",jsonObject.toString());
        // Response parsing and error handling are left entirely to the caller-supplied callback o.
        OkHttpUtils.post(Nconstants.Nbase+ Nconstants.getUser).tag(context).headers(BodyUtils.getTockenHead())
                .postJson(jsonObject.toString())
                .execute(o);
    }
    /**
     * 业主信息列表咨询管家
     * @param context
     */

    public static void requestOwers(final Context context,final NbizCallBack nbizCallBack) {
        // The owner id is read from preferences; when it is null or empty the method returns
        // before any request, so nbizCallBack receives neither ok nor fail.
        String MdmID = PreferencesUtils.getFieldStringValue("MdmID");
        Mlog.logshow(MdmID);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mdmId", MdmID);
        if (TextUtils.isEmpty(MdmID)) {
            return;
        }
        OkHttpUtils.post(Nconstants.Nbase + Nconstants.postStewardIdByOwnerId).tag(context)
                .headers(BodyUtils.getTockenHead())
                .postJson(jsonObject.toString()).execute(new BeanCallBack<ResponseBean>() {
            @Override
            public void onResponse(ResponseBean response) {
                Mlog.logshow("\u4e1a\u4e3b\u5217\u8868\uff1aonResponse", response.toString());
                // Success needs both code 0 and a non-empty data string; code 0 with empty data
                // still goes to fail.
                if ((response.getCode() == 0) && !TextUtils.isEmpty(response.getData())) {
                    Mlog.logshow(response.getData());
                    String json=response.getData();
                    if (context!=null){
                        // Stores the raw data JSON in ACache under this key; this is skipped when
                        // context is null, but nbizCallBack.ok still runs.
                        ACache.get(context).put("jasonpostStewardIdByOwnerId",json);
                    }

                    if (nbizCallBack!=null){
                        nbizCallBack.ok(json);
                    }
                } else {
                    if (nbizCallBack!=null){
                        nbizCallBack.fail();
                    }
                }
            }

            @Override
            public void onError(Request request, Response response, Exception e) {
                super.onError(request, response, e);
                if (nbizCallBack!=null){
                    nbizCallBack.fail();
                }
            }
        });
    }
    /**
     * 发送用户日志
     *
     * @param context
     */
    public static void sendUserLog(Context context, BeanCallBack<ResponseBean> o) {
        String json = Nutils.sendlogUser();
        // When Nutils.sendlogUser returns null, no request is made and o is never invoked.
        if (json==null){
            return;
        }
        Mlog.logshow(json);
        OkHttpUtils.post(Nconstants.Nbase + Nconstants.logGet).tag(context)
                .headers(BodyUtils.getTockenHead())
                .postJson(json)
                .execute(o);
    }
}
