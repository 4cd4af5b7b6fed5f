/*
 * Looks up a record by an id and saves collected data for it, posting each ZnResponseObject reply
 * on its own RxBus tag. DataCollectByCode builds its body by hand and sends it unwrapped.
 * commitDataCollectByCode passes its bean through HttpBiz.generateParamsJson, as the other request
 * classes do.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.CodeDataCollectParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class DataCollectBiz {
    /**
     * The user id is nested under requestInfo while ID sits at the top level. With id A1 and uid
     * u9, the body carries ID=A1 and requestInfo={UserId=u9}.
     */
    public static void DataCollectByCode(Context context, String id, String uid) {
        JSONObject paramJson = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("UserId", uid);
        paramJson.put("requestInfo", param);
        paramJson.put("ID", id);
        LogUtils.i("MyOkHttp", "DataCollectByCode: " + paramJson.toString());
        System.out.println("paramJson:" + paramJson.toString());
        // The paramJson string is posted without going through HttpBiz.generateParamsJson, so the
        // body is exactly the JSON built above.
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Instrument/GetDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "DataCollectByCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsDataCollectByCode");
                    }
                });
    }

    /**
     * Saves collected data. Null fields of CodeDataCollectParam are dropped by fastjson's default
     * serialization before paramJson is handed to HttpBiz.generateParamsJson.
     */
    public static void commitDataCollectByCode(Context context, CodeDataCollectParam searchParam) {
        String paramStr = JSON.toJSONString(searchParam);
        JSONObject paramJson = JSON.parseObject(paramStr);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Instrument/SaveNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("commitDataCollectByCode", paramJson))           // 上传json
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "commitDataCollectByCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCommitDataCollectByCode");
                    }
                });
    }
}
