/*
 * Sends meter-reading requests to the CRM service: one fetches the previous reading, the other
 * submits a new one. Each method logs the caller's JSON and posts it unchanged with the shared
 * header set. It then republishes the parsed ZnResponseObject on RxBus under its own tag, so
 * screens get results by subscribing to that tag rather than from a return value.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

public class MeterBiz {


    /**
     * 获取上次抄表读数
     */
    public static void getLastData(Context context, JSONObject param) {
        // The parameter object is sent as is, with no wrapping through HttpBiz, so the caller must
        // build the exact body the endpoint expects.
        LogUtils.e("GetLastData", param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/MeterReading/CRM_GetMeterLastReading")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    // Only the success callback is overridden, so on failure this method posts
                    // nothing to RxBus.
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getLastData: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetLastData");
                    }
                });
    }


    /**
     * 提交抄表信息
     */
    public static void commitMeterData(Context context, JSONObject param) {
        LogUtils.e("CommitMeterData", param.toString());
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/MeterReading/CRM_SubmitMeterReading")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(param.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "commitMeterData: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMCommitMeterData");
                    }
                });
    }

}
