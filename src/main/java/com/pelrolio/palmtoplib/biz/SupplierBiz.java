/*
 * Four static wrappers for endpoints under PMS/Supplier. Each turns a parameter bean into JSON,
 * posts it with the PrineroStringUtils headers and the caller's Context as tag, then posts the
 * decoded ZnResponseObject to RxBus under its own tag. Unlike most SettingBiz calls, the bean's
 * JSON is the whole body, with no HttpBiz wrapping. Only onResponse is overridden, so this code
 * posts nothing when a request fails.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.GetSupplierInfoParam;
import com.pelrolio.palmtoplib.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtoplib.bean.model.GetSuppliersParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

/**
 * 获取供应商信息
 */
public class SupplierBiz {

    public static void getSuppliers(Context context, GetSuppliersParam params) {
        // Round-trips the bean through a JSON string into a JSONObject, which is only logged and
        // turned back into a string. The body therefore equals the bean's own JSON; under
        // fastjson's default settings, fields that are null are left out.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(params));

        LogUtils.i("MyOkHttp", "getSuppliers: " + jsonObject.toString());

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetSuppliers")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getSuppliers: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsSupplierGetSuppliers");
                    }
                });
    }

    /**
     * Same steps as getSuppliers, with a GetSupplierInfoParam bean and its own endpoint and tag.
     */
    public static void getSupplierInfo(Context context, GetSupplierInfoParam params) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(params));

        LogUtils.i("MyOkHttp", "getSupplierInfo: " + jsonObject.toString());

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetSupplierInfo")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getSupplierInfo: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsSupplierGetSupplierInfo");
                    }
                });
    }

    /**
     * Takes the same GetSuppliersParam as getSuppliers but posts to GetSuppliersNew and answers on
     * a different tag, so the two results are never mixed on one tag.
     */
    public static void getSuppliersNew(Context context, GetSuppliersParam params) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(params));

        LogUtils.i("MyOkHttp", "getSuppliersNew: " + jsonObject.toString());

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetSuppliersNew")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getSuppliersNew: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsSupplierGetSuppliersNew");
                    }
                });
    }

    /**
     * Uses GetSupplierUnitParam, a different bean from the other three, sent the same way.
     */
    public static void getUserBySupplierUnit(Context context, GetSupplierUnitParam params) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(params));

        LogUtils.i("MyOkHttp", "getUserBySupplierUnit: " + jsonObject.toString());

        OkHttpUtils.post(BaseURLConfig.BASE_URL + "PMS/Supplier/GetUserBySupplierUnit")
                .tag(context)
                .headers(PrineroStringUtils.getHeader())
                .postJson(jsonObject.toString())
                .execute(new BeanCallBack<ZnResponseObject>() {

                    @Override
                    public void onResponse(ZnResponseObject object) {
                        LogUtils.i("MyOkHttp", "getUserBySupplierUnit: " + object.toString());
                        RxBus.getInstance().post(object, "eventTagsSupplierGetUserBySupplierUnit");
                    }
                });
    }
}
