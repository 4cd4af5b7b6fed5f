/*
 * Fetches lists of pending and historical product orders from a separate service at
 * DispensersUrl_URL and republishes the raw reply text on RxBus. Unlike the other biz classes, it
 * sends the serialised HttpGoodsObject as the whole body, with no HttpBiz wrapper and no custom
 * headers. The callback is typed to String, so subscribers receive unparsed JSON and must parse it
 * themselves.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.HttpGoodsObject;
import com.pelrolio.palmtop.config.BaseURLConfig;

public class DispensersGoodsBiz {
    /**
     * 获取待处理的商品订单列表
     *
     * @param context     上下文
     * @param searchParam 查询参数Bean类
     */
    public static void getGoodsOrderList(Context context, HttpGoodsObject searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        // The outgoing body is logged before the request is sent, so the exact JSON sent can be
        // read in the log.
        LogUtils.i("MyOkHttp", "getGoodsOrderList: " + jsonString);
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "ShoperProductOrder/getPendingOrderList")
                .tag(context)
                .postJson(jsonString)
                .execute(new BeanCallBack<String>() {
                    @Override
                    public void onResponse(String zgResponse) {
                        LogUtils.i("MyOkHttp", "getGoodsOrderList: " + zgResponse);
                        RxBus.getInstance().post(zgResponse, "DispensersEventTagsGetGoodsOrderList");
                    }
                });
    }

    /**
     * 获取历史商品订单列表
     *
     * @param context     上下文
     * @param searchParam 查询参数Bean类
     */
    public static void getOrderHistoryList(Context context, HttpGoodsObject searchParam) {
        String jsonString = JSON.toJSONString(searchParam);
        LogUtils.i("MyOkHttp", "getOrderHistoryList: " + jsonString);
        // Uses the same base URL and body as getGoodsOrderList; only the path and the tag differ.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "ShoperProductOrder/getOrderHistoryList")
                .tag(context)
                .postJson(jsonString)
                .execute(new BeanCallBack<String>() {
                    @Override
                    public void onResponse(String zgResponse) {
                        LogUtils.i("MyOkHttp", "getOrderHistoryList: " + zgResponse);
                        RxBus.getInstance().post(zgResponse, "DispensersEventTagsGetOrderHistoryList");
                    }
                });
    }

}
