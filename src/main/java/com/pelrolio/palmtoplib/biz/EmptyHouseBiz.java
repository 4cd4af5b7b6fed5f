/*
 * Sends scanned empty-house requests to the CRM endpoints under OCRM and rebroadcasts the replies
 * over RxBus. One call looks up a house by its scanned code and user id. The other submits a
 * maintenance record built from CodeEmptyHouseDealParam. Both wrap their JSON with
 * HttpBiz.generateParamsJson, attach the token header and return before the reply arrives.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.CodeEmptyHouseDealParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * 利用CRM中的接口，扫码获取空置房屋信息
 */
public class EmptyHouseBiz {

    /**
     * 根据房屋的编码，获取房屋信息
     */
    public static void getEmptyHouseDetailByCode(Context context, String QRCode, String userId) {
        JSONObject jsonObject = new JSONObject();
        // Keys are spelled QRCode and UserId. The lookup goes to QROrder/CRM_GetOrderTypeByQR
        // rather than an EmptyHouse path, so the reply on eventTagsCRMGetEmptyHouseDetailByCode is
        // whatever that QR endpoint returns for the code.
        jsonObject.put("QRCode", QRCode);
        jsonObject.put("UserId", userId);
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/QROrder/CRM_GetOrderTypeByQR")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("getEmptyHouseDetailByCode", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getEmptyHouseDetailByCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMGetEmptyHouseDetailByCode");
                    }
                });
    }

    /**
     * CRM空置房维修接口
     */
    public static void dealEmptyHouse(Context context, CodeEmptyHouseDealParam param) {
        // The maintenance bean is flattened into a JSONObject through fastjson before wrapping, so
        // its keys follow the bean's property names. The result comes back on
        // eventTagsCRMDealEmptyHouseByCode, which is separate from the lookup tag.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(param));
        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "OCRM/EmptyHouse/CRM_SubmitEmptyHouseMaintenance")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())  // token用户验证
                .postJson(HttpBiz.generateParamsJson("dealEmptyHouse", jsonObject))
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "dealEmptyHouse: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsCRMDealEmptyHouseByCode");
                    }
                });
    }

}
