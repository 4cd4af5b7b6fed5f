/*
 * Posts supplier lookups to the PMS/Supplier endpoints, one static method per endpoint, each
 * taking a ready-made parameter bean. Each method turns the bean into a JSON string with fastjson,
 * parses that back into a JSONObject, logs it and posts its text with the shared headers. None
 * goes through HttpBiz, so the bean's serialized fields are the whole body. A BeanCallBack logs
 * the ZnResponseObject and posts it on RxBus under a fixed tag that starts with eventTagsSupplier,
 * which is how callers receive the data.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.GetSupplierInfoParam;
import com.pelrolio.palmtop.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtop.bean.model.GetSuppliersParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;
import com.pelrolio.palmtop.utils.PrineroStringUtils;

public class SupplierBiz {

    /**
     * 获取供应商数据
     *
     * @param context
     * @param getSuppliersParam
     */
    public static void getSuppliers(Context context, GetSuppliersParam getSuppliersParam) {

        // The bean-to-string-to-JSONObject round trip gives a map view of the serialized fields;
        // only its toString is used afterwards, for both the log and the body.
        String param = JSON.toJSONString(getSuppliersParam);
        JSONObject paramJson = JSON.parseObject(param);

        LogUtils.i("MyOkHttp", "getSuppliers: " + paramJson.toString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetSuppliers")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getSuppliers: " + response.toString());
                        // Subscribers must listen for this exact tag; it is the only way the
                        // result leaves the callback.
                        RxBus.getInstance().post(response, "eventTagsSupplierGetSuppliers");
                    }
                });
    }

    /**
     * 获取供应商二级数据
     *
     * @param context
     * @param getSupplierInfoParam
     */
    public static void getSupplierInfo(Context context, GetSupplierInfoParam getSupplierInfoParam
    ) {

        // The second-level query takes its own bean type, GetSupplierInfoParam, but is otherwise
        // built the same way as getSuppliers.
        String param = JSON.toJSONString(getSupplierInfoParam);
        JSONObject paramJson = JSON.parseObject(param);

        LogUtils.i("MyOkHttp", "getSupplierInfo: " + paramJson.toString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetSupplierInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getSupplierInfo: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSupplierGetSupplierInfo");
                    }
                });
    }

    /**
     * 获取供应新供应商数据
     *
     * @param context
     * @param getSuppliersParam
     */
    public static void getSuppliersNew(Context context, GetSuppliersParam getSuppliersParam) {

        // Takes the same GetSuppliersParam as getSuppliers, but posts to GetSuppliersNew and
        // publishes under its own tag, so a screen listening for one never sees the other's
        // response.
        String param = JSON.toJSONString(getSuppliersParam);
        JSONObject paramJson = JSON.parseObject(param);

        LogUtils.i("MyOkHttp", "getSuppliersNew: " + paramJson.toString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetSuppliersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getSuppliersNew: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSupplierGetSuppliersNew");
                    }
                });
    }

    /**
     * 获取供应商三级数据
     *
     * @param context
     * @param getSupplierUnitParam
     */
    public static void getUserBySupplierUnit(Context context, GetSupplierUnitParam getSupplierUnitParam
    ) {

        // The third-level query is driven by a GetSupplierUnitParam bean and follows the same
        // serialize, parse and post steps.
        String param = JSON.toJSONString(getSupplierUnitParam);
        JSONObject paramJson = JSON.parseObject(param);

        LogUtils.i("MyOkHttp", "getUserBySupplierUnit: " + paramJson.toString());

        OkHttpUtils
                .post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetUserBySupplierUnit")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(paramJson.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {
                    @Override
                    public void onResponse(ZnResponseObject response) {
                        LogUtils.i("MyOkHttp", "getUserBySupplierUnit: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSupplierGetUserBySupplierUnit");
                    }
                });
    }

}
