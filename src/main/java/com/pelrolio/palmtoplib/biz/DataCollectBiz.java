/*
 * Reads and saves data-collection records through the PMS Instrument endpoints and publishes each
 * reply on RxBus. The lookup builds a nested body by hand and posts it unwrapped. The save
 * converts a CodeDataCollectParam bean and wraps it with HttpBiz.generateParamsJson, as the other
 * request helpers do. Each reply has its own fixed event tag.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.CodeDataCollectParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

public class DataCollectBiz {
    /**
     * 根据编号查询数据采集信息
     */
    public static void DataCollectByCode(Context context, String code,String userId) {
        JSONObject paramsJson = new JSONObject();
        // The user id is nested inside a requestInfo object, so for code "A1" the body is
        // {"requestInfo":{"UserId":...},"ID":"A1"}.
        JSONObject jsonRequestInfo = new JSONObject();
        jsonRequestInfo.put("UserId",userId);
        paramsJson.put("requestInfo",jsonRequestInfo);
        paramsJson.put("ID", code);
        // The outgoing body is logged before sending so it can be matched against the reply logged
        // in onResponse.
        LogUtils.i("MyOkHttp", "DataCollectByCode: " + paramsJson.toString());
        System.out.println("paramJson:" + paramsJson.toString());
        // Unlike the other calls, this body is paramsJson's own string, not passed through
        // HttpBiz.generateParamsJson, so the server receives exactly the keys built above.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Instrument/GetDetail")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramsJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "DataCollectByCode: " + response.toString());
                        // Subscribers to this tag receive the record detail for the requested
                        // code.
                        RxBus.getInstance().post(response, "eventTagsDataCollectByCode");
                    }
                });
    }

    /**
     * 提交数据采集
     */
    public static void commitDataCollectByCode(Context context, CodeDataCollectParam paramsJson){
        // The parameter is a bean despite its name; it is round-tripped through fastjson to become
        // the JSONObject handed to generateParamsJson.
        JSONObject params = JSON.parseObject(JSON.toJSONString(paramsJson));
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Instrument/SaveNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("commitDataCollectByCode", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "commitDataCollectByCode: " + response.toString());
                        // The save result is published under its own tag, separate from the
                        // lookup, so a screen can tell a completed save from a loaded record.
                        RxBus.getInstance().post(response, "eventTagsCommitDataCollectByCode");
                    }
                });
    }
}
