/*
 * Sends two requests to the back end and republishes each ZnResponseObject reply on RxBus under a
 * fixed tag. One request looks up the order type for a scanned QR code; the other submits a patrol
 * check result. Both build a JSONObject, wrap it with HttpBiz.generateParamsJson and send the
 * PrineroStringUtils headers, as DecorationBiz does.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.Items;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class DecorationCheckBiz {
    /**
     * 扫二维码获取单据类型
     *
     * @param context 上下文
     * @param strCode 二维码字符信息
     * @param UserId  用户id
     */
    public static void getDecorationCheckDetailByCode(Context context, String strCode, String UserId) {
        // The scanned text goes under QRCode exactly as received; nothing here checks or trims it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("QRCode", strCode);
        jsonObject.put("UserId", UserId);
        // The endpoint path asks for the order type for the QR code, so the reply describes the
        // kind of order rather than its details.
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/QROrder/CRM_GetOrderTypeByQR")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getDecorationCheckDetailByCode", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "getDecorationCheckDetailByCode: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMGetDecorationCheckDetailByCode");
                    }
                });
    }

    /**
     * 提交巡检结果
     *
     * @param context     上下文
     * @param checkParams 上传类
     */
    public static void submitDecorationCheckByCode(Context context, Items checkParams) {
        String jsonString = JSON.toJSONString(checkParams);
        JSONObject jsonObject = JSON.parseObject(jsonString);
        // Unlike DecorationBiz, the serialised bean is nested under the key Items in a new object.
        // The body is therefore {"Items": {...bean fields...}} rather than the bean's fields at
        // the top level.
        JSONObject Head = new JSONObject();
        Head.put("Items", jsonObject);

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/PatrolOrder/CRM_SubmitPatrolOrder")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("submitDecorationCheckByCode", Head))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject zgResponse) {
                        LogUtils.i("MyOkHttp", "submitDecorationCheckByCode: " + zgResponse.toString());
                        RxBus.getInstance().post(zgResponse, "eventTagsCRMSubmitDecorationCheckByCode");
                    }
                });
    }
}
