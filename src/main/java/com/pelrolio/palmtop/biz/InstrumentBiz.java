/*
 * Sends a bar code and user ID to the instrument GetObject endpoint. getObject builds a two-field
 * JSON body, posts it with the shared request headers and hands the parsed ZnResponseObject to
 * RxBus under a fixed tag. The caller therefore gets the result from a bus subscriber rather than
 * from a return value.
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

public class InstrumentBiz {
    /**
     * 根据条形码获取对应的对象
     *
     * @param context
     * @param barCode
     * @param userId
     */
    public static void getObject(final Context context, String barCode, String userId) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("barCode", barCode);
        paramJson.put("userId", userId);
        LogUtils.i("MyOkHttp", "getObject: " + paramJson.toString());
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Instrument/GetObject")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getObject: " + znResponseObject.toString());
                        // Any screen waiting for this lookup has to subscribe with this exact tag
                        // string, since the tag is the only link back to the caller.
                        RxBus.getInstance().post(znResponseObject, "eventTagsInstrumentGetObject");
                    }
                });
    }

}
