/*
 * Fetches the self-service store's product orders from the store server and rebroadcasts each raw
 * reply over RxBus. Both methods serialize a HttpGoodsObject to JSON, log it, post it to a path
 * under BaseURLConfig.DispensersUrl_URL and return at once. Unlike the other biz classes, they add
 * no token header. The String reply is passed on unparsed, so subscribers must parse it
 * themselves. Each method posts under its own fixed tag, and a screen receives a reply only if it
 * subscribed with that exact tag.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;

/**
 * 其他模块---服务商店模块，自助商店
 */
public class DispensersGoodsBiz {

    /**
     * 获取商品订单列表
     */
    public static void getGoodsOrderList(Context context, HttpGoodsObject httpGoodsObject){
        // The bean goes out as the request body as it is, without the HttpBiz wrapping, so the
        // server sees the bean's own property names at the top level.
        String headerStr = JSON.toJSONString(httpGoodsObject);
        LogUtils.i("MyOkHttp","getGoodsOrderList: " + headerStr);
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "ShoperProductOrder/getPendingOrderList")
                .tag(context)
                .postJson(headerStr)
                .execute(new BeanCallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("MyOkHttp","getGoodsOrderList: " + response);
                        RxBus.getInstance().post(response, "DispensersEventTagsGetGoodsOrderList");
                    }
                });
    }

    /**
     * 获取商品订单历史
     */
    public static void getOrderHistoryList(Context context, HttpGoodsObject httpGoodsObject){
        String headerStr = JSON.toJSONString(httpGoodsObject);
        LogUtils.i("MyOkHttp","getOrderHistoryList: " + headerStr);
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "ShoperProductOrder/getOrderHistoryList")
                .tag(context)
                .postJson(headerStr)
                .execute(new BeanCallBack<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.i("MyOkHttp","getOrderHistoryList: " + response);
                        RxBus.getInstance().post(response, "DispensersEventTagsGetOrderHistoryList");
                    }
                });
    }
}
