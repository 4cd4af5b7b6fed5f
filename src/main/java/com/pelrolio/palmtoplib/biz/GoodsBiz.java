/*
 * Wraps the order, delivery, payment-collection and receipt endpoints of the DispensersUrl_URL
 * service as static calls that return nothing. Each method serializes its request bean to a JSON
 * string with fastjson, logs it, and POSTs that string as the JSON body to one fixed path, with
 * the caller's Context as the request tag. The reply is parsed into a ResponseObject and
 * republished on the RxBus singleton under a tag string specific to that method. Screens therefore
 * have to subscribe to the matching tag to receive results. Only onResponse posts to the bus, and
 * the class keeps no state of its own.
 */
package com.pelrolio.palmtoplib.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.bean.model.HttpDeliveryObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtoplib.bean.model.HttpObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.config.BaseURLConfig;

public class GoodsBiz {
    /**
     * 获取待发货订单物品信息
     */
    public static void getConfirmGoodsDetail(Context mContext, HttpGoodsOpObject httpObject) {
        // The body is whatever fastjson serializes from the bean, so its shape is set by the bean
        // class, not by this method; the type varies across methods (HttpGoodsOpObject here,
        // HttpGoodsObject, HttpDeliveryObject, HttpObject or HttpGoodsDetailItem elsewhere).
        String param = JSON.toJSONString(httpObject);
        // Request and reply lines share the MyOkHttp log tag and the method-name prefix, so a
        // request can be paired with its response in the log.
        LogUtils.i("MyOkHttp", "getConfirmGoodsDetail params: " + param);
        // The full URL is DispensersUrl_URL followed by a path that starts with a slash, so the
        // base is joined without a separator; a base B gives B +
        // "/ShoperProductOrder/getConfirmOrderDetails".
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getConfirmOrderDetails")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    // Only the success callback is overridden, and the caller gets the result only
                    // through the bus post below, never as a return value.
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getConfirmGoodsDetail: " + response.toString());
                        // This tag string is the only link between the call and its subscriber, so
                        // both sides must use exactly the same text; here the tag follows the
                        // endpoint name, whereas several later methods name it after the Java
                        // method instead.
                        RxBus.getInstance().post(response, "eventTagsGetConfirmOrderDetails");
                    }
                });
    }

    /**
     * 关闭订单
     */
    public static void closeGoodsOrder(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "closeGoodsOrder params: " + param);
        // Closing an order goes to the orderClosed path, whose name differs from the Java
        // method's, so search by path when tracing the server side.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderClosed")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "closeGoodsOrder: " + response.toString());
                        // The tag follows the Java name (CloseGoodsOrder), not the orderClosed
                        // path.
                        RxBus.getInstance().post(response, "eventTagsCloseGoodsOrder");
                    }
                });
    }

    /**
     * 接单
     */
    public static void acceptGoodsOrder(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "acceptGoodsOrder params: " + param);
        // Accepting uses the same HttpGoodsOpObject body type as closing, so the two calls differ
        // only in path (orderConfirm versus orderClosed) and in event tag.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderConfirm")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "acceptGoodsOrder: " + response.toString());
                        // The tag again follows the method name rather than the orderConfirm path.
                        RxBus.getInstance().post(response, "eventTagsAcceptGoodsOrder");
                    }
                });
    }

    /**
     * 获取订单/扫描详情页
     */
    public static void getShipOrderDetails(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getShipOrderDetails params: " + param);
        // Path and event tag both carry the getShipOrderDetails name, so subscribers can be found
        // by searching for that one word.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getShipOrderDetails")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getShipOrderDetails: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetShipOrderDetails");
                    }
                });
    }

    /**
     * 获取待发货订单列表
     */
    public static void getGoodsOrderList(Context mContext, HttpGoodsObject httpObject) {
        // Unlike the confirm, close and accept calls, this list request serializes an
        // HttpGoodsObject, so any filter or paging values come from that class's fields.
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getGoodsOrderList params: " + param);
        // The method is called getGoodsOrderList, but the path is getPendingOrderList; the tag
        // below keeps the Java name.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getPendingOrderList")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getGoodsOrderList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetGoodsOrderList");
                    }
                });
    }

    /**
     * 获取物品送货单信息
     */
    public static void getDeliveryGoodsDetail(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getDeliveryGoodsDetail params: " + param);
        // The path getDeliveryOrderDetails differs from the tag eventTagsGetDeliveryGoodsDetail
        // that is posted below.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getDeliveryOrderDetails")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getDeliveryGoodsDetail: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetDeliveryGoodsDetail");
                    }
                });
    }

    /**
     * 自主派发
     */
    public static void selfDistribution(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "selfDistribution params: " + param);
        // Self-distribution goes to orderDelivery and express dispatch goes to orderExpress; both
        // take the same bean type, so the method chosen is what tells the server which dispatch
        // mode is meant.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderDelivery")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "selfDistribution: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSelfDistribution");
                    }
                });
    }

    /**
     * 快递派发
     */
    public static void expressDelivery(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "expressDelivery params: " + param);
        // The path orderExpress is paired with the tag eventTagsExpressDelivery, which is named
        // after the method.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderExpress")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "expressDelivery: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsExpressDelivery");
                    }
                });
    }

    /**
     * 获取物流运输信息
     */
    public static void getLogistics(Context mContext, HttpDeliveryObject httpObject) {
        // This is the only call that serializes an HttpDeliveryObject, and the only one under
        // /Delivery rather than /ShoperProductOrder or /ShopReceipt.
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getLogistics params: " + param);
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/Delivery/getLogistics")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getLogistics: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetLogistics");
                    }
                });
    }

    /**
     * 购物车二维码收款
     */
    public static void orderQRCode(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "orderQRCode params: " + param);
        // QR-code collection and cash collection (the next method) share the HttpGoodsOpObject
        // body and differ only in path and tag.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderQRCode")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "orderQRCode: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsOrderQRCode");
                    }
                });
    }

    /**
     * 现金收款
     */
    public static void orderCash(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "orderCash params: " + param);
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderCash")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "orderCash: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsOrderCash");
                    }
                });
    }

    /**
     * 按页数获取待收款订单列表
     */
    public static void searchPendingOrderList(Context mContext, HttpGoodsOpObject httpObject) {
        // No page number is added here, so any paging has to be set on the bean before the call.
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "searchPendingOrderList params: " + param);
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/searchPendingOrderList")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "searchPendingOrderList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSearchPendingOrderList");
                    }
                });
    }

    /**
     * 获取待收款历史订单列表
     */
    public static void getOrderHistoryList(Context mContext, HttpGoodsObject httpObject) {
        // The history list takes an HttpGoodsObject, while the paged pending search above takes an
        // HttpGoodsOpObject, so the two are filled from different bean types.
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getOrderHistoryList params: " + param);
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getOrderHistoryList")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOrderHistoryList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetOrderHistoryList");
                    }
                });
    }

    /**
     * 获取代发货 / 代收款 /待扫描待订单
     */
    public static void getPendingOrderCount(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getPendingOrderCount params: " + param);
        // Each call posts a single ResponseObject under eventTagsGetPendingOrderCount, whatever
        // the reply contains.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getPendingOrderCount")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getPendingOrderCount: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetPendingOrderCount");
                    }
                });
    }

    /**
     * 获取订单状态
     */
    public static void getOrderStatus(Context mContext, HttpGoodsObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getOrderStatus params: " + param);
        // The path is orderStatus, while the method and the tag say GetOrderStatus.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderStatus")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getOrderStatus: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetOrderStatus");
                    }
                });
    }

    /**
     * 查询订单历史记录
     */
    public static void searchGoodsOrderList(Context mContext, HttpGoodsObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "searchGoodsOrderList params: " + param);
        // The path searchOrderList is paired with the tag eventTagsSearchGoodsOrderList.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/searchOrderList")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "searchGoodsOrderList: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsSearchGoodsOrderList");
                    }
                });
    }


    /**
     * 订单完成
     */
    public static void orderFinished(Context mContext, HttpGoodsOpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "orderFinished params: " + param);
        // Here the path, the method name and the tag all use orderFinished.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderFinished")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "orderFinished: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsOrderFinished");
                    }
                });
    }

    /**
     * 接口二维码查询结果
     */
    public static void orderQRCodeResult(Context mContext, HttpGoodsObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "orderQRCodeResult params: " + param);
        // This takes an HttpGoodsObject, unlike orderQRCode, which takes an HttpGoodsOpObject, so
        // the two QR calls are built from different bean types.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderQRCodeResult")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "orderQRCodeResult: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsOrderQRCodeResult");
                    }
                });
    }





    /**
     * 管家仪表盘收款情况查询
     */
    public static void receiptOrderQuery(Context mContext, HttpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "receiptOrderQuery params: " + param);
        // Receipt calls live under /ShopReceipt, with capitalised path segments such as
        // ReceiptOrderQuery, while their tags keep the Java method names; the body is a plain
        // HttpObject.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/ReceiptOrderQuery")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "receiptOrderQuery: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsReceiptOrderQuery");
                    }
                });
    }

    /**
     * 生成待支付二维码
     */
    public static void getGeneratePayUrl(Context mContext, HttpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getGeneratePayUrl params: " + param);
        // The path GeneratePayUrl drops the get prefix that both the method and the tag
        // eventTagsGetGeneratePayUrl carry.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/GeneratePayUrl")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getGeneratePayUrl: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetGeneratePayUrl");
                    }
                });
    }

    /**
     * 查询收款记录列表
     */
    public static void getReceiptRecords(Context mContext, HttpObject httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "getReceiptRecords params: " + param);
        // The list query sends an HttpObject, the same body type as the other two ShopReceipt
        // queries.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/GetReceiptRecords")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "getReceiptRecords: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsGetReceiptRecords");
                    }
                });
    }

    /**
     * 删除收款记录
     */
    public static void removeReceiptRecord(Context mContext, HttpGoodsDetailItem httpObject) {
        String param = JSON.toJSONString(httpObject);
        LogUtils.i("MyOkHttp", "removeReceiptRecord params: " + param);
        // This is the only method that serializes an HttpGoodsDetailItem as the body, rather than
        // one of the Http*Object request types.
        OkHttpUtils.post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/RemoveReceiptRecord")
                .tag(mContext)
                .postJson(param)
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        LogUtils.i("MyOkHttp", "removeReceiptRecord: " + response.toString());
                        RxBus.getInstance().post(response, "eventTagsRemoveReceiptRecord");
                    }
                });
    }

}
