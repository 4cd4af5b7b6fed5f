/*
 * Looks up empty-house records by a scanned code and submits empty-house maintenance. Each method
 * posts a JSONObject wrapped by HttpBiz.generateParamsJson to an OCRM path and publishes the
 * ZnResponseObject reply on RxBus under a fixed tag. The two calls share no state and use separate
 * tags, so the caller decides their order.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.CodeEmptyHouseDealParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class EmptyHouseBiz {
    // 二维码查询空房查询关联的上报记录
    public static void getEmptyHouseDetailByCode(Context mContext, String code, String userId) {
        JSONObject params = new JSONObject();
        // The keys are capitalised (QRCode, UserId), unlike the camel-case keys used in the PMS
        // distribute-order calls.
        params.put("QRCode", code);
        params.put("UserId", userId);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/QROrder/CRM_GetOrderTypeByQR")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("getEmptyHouseDetailByCode", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEmptyHouseDetailByCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetEmptyHouseDetailByCode");
                    }
                });
    }

    public static void dealEmptyHouse(Context mContext, CodeEmptyHouseDealParam codeEmptyHouseDealParam) {
        // The bean is turned into a JSONObject through a JSON string round trip. fastjson's
        // default serializer drops null fields, so only fields that have values reach the server.
        String searchParamStr = JSON.toJSONString(codeEmptyHouseDealParam);
        JSONObject params = JSON.parseObject(searchParamStr);
        OkHttpUtils.post(BaseURLConfig.BASE_URL + "OCRM/EmptyHouse/CRM_SubmitEmptyHouseMaintenance")
                .tag(mContext)
                .headers(PrineroStringUtils.getHeader())
                .postJson(HttpBiz.generateParamsJson("dealEmptyHouse", params))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "dealEmptyHouse: " + response.toString());
                        // Subscribers to the submit result must listen on this exact tag, which is
                        // different from the lookup tag.
                        RxBus.getInstance().post(response, "eventTagsCRMDealEmptyHouseByCode");
                    }
                });
    }
}
