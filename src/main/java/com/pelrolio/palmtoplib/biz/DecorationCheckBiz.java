/*
 * Sends two QR-driven decoration inspection requests to the CRM backend through OkHttpUtils, with
 * the shared headers and bodies wrapped by HttpBiz.generateParamsJson. Each ZnResponseObject reply
 * is published on RxBus under a fixed tag. A scanned code is first looked up with the user id, and
 * an Items bean is later submitted as an inspection record; the class keeps no state linking the
 * two calls.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.Items;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

public class DecorationCheckBiz {
    /**
     * Looks up the scanned QR string, sent as "QRCode", together with the user id through the
     * QROrder endpoint. The reply arrives only on the tag below, never as a return value.
     */
    public static void getDecorationCheckDetailByCode(Context context, String code,String userId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("QRCode", code);
        jsonObject.put("UserId",userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/QROrder/CRM_GetOrderTypeByQR")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationCheckDetailByCode", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "getDecorationCheckDetailByCode: " + znResponseObject.toString());
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMGetDecorationCheckDetailByCode");
                    }
                });
    }


    /**
     * 装修巡检录入方法
     * @param context
     * @param items
     */

    public static void submitDecorationCheckByCode(Context context, Items items) {
        // Serializes the Items bean first, then nests it under an "Items" key. The body therefore
        // becomes {"Items": {...}} rather than the bean's fields at top level.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(items));
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("Items",jsonObject);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/PatrolOrder/CRM_SubmitPatrolOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("submitDecorationCheckByCode" , jsonObject1))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject znResponseObject) {
                        LogUtils.i("MyOkHttp", "submitDecorationCheckByCode: " + znResponseObject.toString());
                        // Subscribers receive the raw response whatever it contains and must read
                        // success from its contents.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCRMSubmitDecorationCheckByCode");
                    }
                });
    }



}
