/*
 * Looks up an item by a scanned bar code. The code and user id are posted as JSON, with the
 * headers from PrineroStringUtils.getHeader(), to PMS/Instrument/GetObject under BASE_URL. The
 * parsed ZnResponseObject is then republished on RxBus under eventTagsInstrumentGetObject.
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

public class InstrumentBiz {
    /**
     * 根据二维码获取物品信息
     */
    public static void getObject(Context mContext, String barCode, String userId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("barCode", barCode);
        jsonObject.put("userId", userId);

        LogUtils.i("MyOkHttp", "getObject: " + jsonObject.toString());

        // Unlike the GoodsBiz calls, this uses BASE_URL with no leading slash on the path and adds
        // headers, so BASE_URL itself has to end with a slash.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Instrument/GetObject")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getObject: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsInstrumentGetObject");                    }
                });
    }
}
