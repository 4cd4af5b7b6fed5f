/*
 * Sends meter-reading requests: one reads a meter's last reading and one submits a new reading.
 * Each method logs the caller's JSON, posts it unchanged with the shared headers, and publishes
 * the ZnResponseObject on the RxBus under its own tag. Results reach callers only through those
 * tags.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

/**
 * 抄表业务类
 */

public class MeterBiz {

    public static void getLastData(Context context, JSONObject parmObject) {
        // The outgoing body is logged at error level under the tag "GetLastData", apart from the
        // MyOkHttp response log.
        LogUtils.e("GetLastData",parmObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/MeterReading/CRM_GetMeterLastReading")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getLastData: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetLastData");
                    }
                });

    }

    /**
     * Submits the caller's reading JSON unchanged. No fields are added here, so the caller must
     * supply every field the submit needs. The reply goes to "eventTagsCRMCommitMeterData".
     */
    public static void commitMeterData(Context context, JSONObject parmObject) {
        LogUtils.e("CommitMeterData",parmObject.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/MeterReading/CRM_SubmitMeterReading")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(parmObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "commitMeterData: " + znResponseObject.toString());
                        com.ralrizo.base.RxBus.RxBus.getInstance().post(znResponseObject, "eventTagsCRMCommitMeterData");
                    }
                });
    }

}
