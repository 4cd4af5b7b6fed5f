/*
 * Sends goods-order, delivery, payment and receipt-splitting requests to the dispensers server and
 * passes each reply to the rest of the app through RxBus. Every method follows the same path: it
 * logs the serialized request object, POSTs that object as a JSON body to a path under
 * BaseURLConfig.DispensersUrl_URL with the caller's Context as the request tag, and on a response
 * logs the reply and posts the ResponseObject to RxBus under an event tag string used by no other
 * method here. The methods share no state and need no call order. Callers get results only by
 * subscribing to the matching tag. Only onResponse is handled, so this class posts no event when a
 * request fails.
 */
package com.pelrolio.palmtop.biz;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.base.RxBus.RxBus;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.bean.model.HttpDeliveryObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtop.bean.model.HttpGoodsObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtop.bean.model.HttpObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.config.BaseURLConfig;

/**
 * Goods order requests; each result is posted on the RxBus under its own event tag.
 */
public class GoodsBiz {

    /**
     * 管家-获取确认订单详情
     */
    public static void getConfirmGoodsDetail(Context context, HttpGoodsOpObject httpObject) {
        // The request object is serialized here only for the log. The body below calls
        // JSON.toJSONString on the same object again, so both strings reflect the object as it
        // stands when the method is called.
        LogUtils.i("MyOkHttp", "getConfirmGoodsDetail params: " + JSON.toJSONString(httpObject));
        // The Context is used only as the request tag. The result is never returned from this
        // method and reaches callers only through the callback and the bus.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getConfirmOrderDetails")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    // Only the success path is overridden. If the request fails, nothing is posted
                    // under eventTagsGetConfirmOrderDetails, so a screen waiting on that tag gets
                    // no event.
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        // The reply is logged through ResponseObject.toString before posting, so
                        // the log shows exactly what subscribers receive.
                        LogUtils.i("MyOkHttp", "getConfirmGoodsDetail: " + znResponseObject.toString());

                        // Subscribers must listen on exactly this tag string. The ResponseObject
                        // is passed on as received, so checking its result code is left to each
                        // subscriber.
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetConfirmOrderDetails");
                    }
                });
    }

    /**
     * 管家-关闭商品订单订单
     */
    public static void closeGoodsOrder(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "closeGoodsOrder params: " + JSON.toJSONString(httpObject));
        // Closing maps to the orderClosed path and uses the same HttpGoodsOpObject type as
        // accepting, delivering and taking payment. The order to act on is therefore carried only
        // in that object's fields.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderClosed")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "closeGoodsOrder: " + znResponseObject.toString());

                        // A close reply has its own tag, so it can't be mistaken for an accept or
                        // detail reply, even though all of them carry the same ResponseObject
                        // type.
                        RxBus.getInstance().post(znResponseObject, "eventTagsCloseGoodsOrder");
                    }
                });
    }

    /**
     * 管家-接单订单
     */
    public static void acceptGoodsOrder(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "acceptGoodsOrder params: " + JSON.toJSONString(httpObject));
        // Accepting an order maps to the server's orderConfirm path, not to a path named after
        // accepting. Keep this pairing in mind when renaming either side.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderConfirm")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "acceptGoodsOrder: " + znResponseObject.toString());

                        // Listeners refreshing the pending list after an accept must subscribe to
                        // this tag, not to the list tag.
                        RxBus.getInstance().post(znResponseObject, "eventTagsAcceptGoodsOrder");
                    }
                });
    }


    /**
     * 管家-配送订单基本信息
     */
    public static void getShipOrderDetails(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "getShipOrderDetails params: " + JSON.toJSONString(httpObject));
        // Fetches the basic shipping data of one order. Here the method name and the server path
        // match, which is not the case for several neighbouring methods.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getShipOrderDetails")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getShipOrderDetails: " + znResponseObject.toString());

                        // A reply to this call is posted only under this tag, separate from the
                        // tag of getDeliveryGoodsDetail, which fetches the items being delivered.
                        RxBus.getInstance().post(znResponseObject, "eventTagsGetShipOrderDetails");
                    }
                });
    }

    /**
     * 管家-获取待接单列表
     */
    public static void getGoodsOrderList(Context context, HttpGoodsObject httpObject) {
        // List and status queries in this class take HttpGoodsObject, while most single-order
        // actions take HttpGoodsOpObject. Passing the wrong type won't compile, which keeps the
        // request shapes apart.
        LogUtils.i("MyOkHttp", "getGoodsOrderList params: " + JSON.toJSONString(httpObject));
        // Lists the orders waiting to be accepted through getPendingOrderList. The count of those
        // orders comes from the separate getPendingOrderCount call.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getPendingOrderList")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getGoodsOrderList: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetGoodsOrderList");
                    }
                });
    }

    /**
     * 管家-配送物品详情
     */
    public static void getDeliveryGoodsDetail(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "getDeliveryGoodsDetail params: " + JSON.toJSONString(httpObject));
        // The server path is getDeliveryOrderDetails, although the method is named after goods
        // details.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getDeliveryOrderDetails")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getDeliveryGoodsDetail: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetDeliveryGoodsDetail");
                    }
                });
    }

    /**
     * 管家-自主配送
     */
    public static void selfDistribution(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "selfDistribution params: " + JSON.toJSONString(httpObject));
        // Self-delivery maps to orderDelivery. Express delivery below maps to orderExpress. The
        // two modes are distinct server actions with distinct reply tags.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderDelivery")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "selfDistribution: " + znResponseObject.toString());

                        // A subscriber handling both delivery modes must listen on this tag and on
                        // eventTagsExpressDelivery.
                        RxBus.getInstance().post(znResponseObject, "eventTagsSelfDistribution");
                    }
                });
    }

    /**
     * 管家-快递配送
     */
    public static void expressDelivery(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "expressDelivery params: " + JSON.toJSONString(httpObject));
        // The express-delivery request uses the same HttpGoodsOpObject type as self-delivery, so
        // the order reference and any carrier data travel in that object's fields.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderExpress")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "expressDelivery: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsExpressDelivery");
                    }
                });
    }

    /**
     * 管家-查询物流
     */
    public static void getLogistics(Context context, HttpDeliveryObject httpObject) {
        // This is the only method here that takes HttpDeliveryObject.
        LogUtils.i("MyOkHttp", "getLogistics params: " + JSON.toJSONString(httpObject));
        // The path sits under /Delivery rather than /ShoperProductOrder, on the same base URL.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/Delivery/getLogistics")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getLogistics: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetLogistics");
                    }
                });
    }



    /**
     * 管家-商品配送码
     */
    public static void orderQRCode(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "orderQRCode params: " + JSON.toJSONString(httpObject));
        // Requests the delivery payment code for an order. Whether it has been paid is a separate
        // later call, orderQRCodeResult. This class does not chain the two, so the caller must
        // issue the result query itself.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderQRCode")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "orderQRCode: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsOrderQRCode");
                    }
                });
    }

    /**
     * 管家-现金收款
     */
    public static void orderCash(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "orderCash params: " + JSON.toJSONString(httpObject));
        // Records a cash payment for the order through orderCash, the alternative to the code
        // payment above. Its reply has its own tag.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderCash")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "orderCash: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsOrderCash");
                    }
                });
    }

    /**
     * 管家-搜索商品订单
     */
    public static void searchPendingOrderList(Context context, HttpGoodsOpObject httpObject) {
        // This search over pending orders takes HttpGoodsOpObject, while searchGoodsOrderList
        // further down takes HttpGoodsObject. The two searches build different request bodies.
        LogUtils.i("MyOkHttp", "searchPendingOrderList params: " + JSON.toJSONString(httpObject));
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/searchPendingOrderList")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "searchPendingOrderList: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsSearchPendingOrderList");
                    }
                });
    }

    /**
     * 管家-获取增值订单（历史）列表
     */
    public static void getOrderHistoryList(Context context, HttpGoodsObject httpObject) {
        LogUtils.i("MyOkHttp", "getOrderHistoryList params: " + JSON.toJSONString(httpObject));
        // Fetches past orders through getOrderHistoryList, using the same HttpGoodsObject type as
        // the pending list.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getOrderHistoryList")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getOrderHistoryList: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetOrderHistoryList");
                    }
                });
    }

    /**
     * 管家-获取待接单数
     */
    public static void getPendingOrderCount(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "getPendingOrderCount params: " + JSON.toJSONString(httpObject));
        // Gets only the number of orders waiting to be accepted. The list itself comes from
        // getGoodsOrderList.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/getPendingOrderCount")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getPendingOrderCount: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetPendingOrderCount");
                    }
                });
    }

    /**
     * 管家-获取订单状态
     */
    public static void getOrderStatus(Context context, HttpGoodsObject httpObject) {
        LogUtils.i("MyOkHttp", "getOrderStatus params: " + JSON.toJSONString(httpObject));
        // The method is named getOrderStatus, but the server path is orderStatus.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderStatus")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getOrderStatus: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetOrderStatus");
                    }
                });
    }

    /**
     * 管家-搜索商品订单列表
     */
    public static void searchGoodsOrderList(Context context, HttpGoodsObject httpObject) {
        LogUtils.i("MyOkHttp", "searchGoodsOrderList params: " + JSON.toJSONString(httpObject));
        // The server path is searchOrderList, while the method name says searchGoodsOrderList.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/searchOrderList")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "searchGoodsOrderList: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsSearchGoodsOrderList");
                    }
                });
    }

    /**
     * 管家-完成订单
     */
    public static void orderFinished(Context context, HttpGoodsOpObject httpObject) {
        LogUtils.i("MyOkHttp", "orderFinished params: " + JSON.toJSONString(httpObject));
        // Marks an order finished through orderFinished.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderFinished")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "orderFinished: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsOrderFinished");
                    }
                });
    }

    /**
     * 管家-查询配送支付结果
     */
    public static void orderQRCodeResult(Context context, HttpGoodsObject httpObject) {
        // Takes HttpGoodsObject, not the HttpGoodsOpObject used by orderQRCode, so the payment
        // check is built from a different request type than the code request.
        LogUtils.i("MyOkHttp", "orderQRCodeResult params: " + JSON.toJSONString(httpObject));
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShoperProductOrder/orderQRCodeResult")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "orderQRCodeResult: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsOrderQRCodeResult");
                    }
                });
    }

    /**
     * 管家-查询账单拆分详情
     */
    public static void receiptOrderQuery(Context context, HttpObject httpObject) {
        // The receipt methods from here on post to /ShopReceipt paths with capitalised segments,
        // and this one takes the general HttpObject.
        LogUtils.i("MyOkHttp", "receiptOrderQuery params: " + JSON.toJSONString(httpObject));
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/ReceiptOrderQuery")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "receiptOrderQuery: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsReceiptOrderQuery");
                    }
                });
    }

    /**
     * 管家-生成拆单支付链接
     */
    public static void getGeneratePayUrl(Context context, HttpObject httpObject) {
        LogUtils.i("MyOkHttp", "getGeneratePayUrl params: " + JSON.toJSONString(httpObject));
        // Asks the server to generate a payment link for a split bill. The link is inside the
        // posted ResponseObject.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/GeneratePayUrl")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getGeneratePayUrl: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetGeneratePayUrl");
                    }
                });
    }

    /**
     * 管家-账单拆分处理记录
     */
    public static void getReceiptRecords(Context context, HttpObject httpObject) {
        LogUtils.i("MyOkHttp", "getReceiptRecords params: " + JSON.toJSONString(httpObject));
        // Fetches the processing records of split bills.
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/GetReceiptRecords")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "getReceiptRecords: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsGetReceiptRecords");
                    }
                });
    }

    /**
     * 管家-关闭拆分账单
     */
    public static void removeReceiptRecord(Context context, HttpGoodsDetailItem httpObject) {
        // Takes an HttpGoodsDetailItem and sends it directly as the JSON body, so the record to
        // close is identified by that item's fields.
        LogUtils.i("MyOkHttp", "removeReceiptRecord params: " + JSON.toJSONString(httpObject));
        OkHttpUtils
                .post(BaseURLConfig.DispensersUrl_URL + "/ShopReceipt/RemoveReceiptRecord")
                .tag(context)
                .postJson(JSON.toJSONString(httpObject))
                .execute(new BeanCallBack<ResponseObject>() {
                    @Override
                    public void onResponse(ResponseObject znResponseObject) {

                        LogUtils.i("MyOkHttp", "removeReceiptRecord: " + znResponseObject.toString());

                        RxBus.getInstance().post(znResponseObject, "eventTagsRemoveReceiptRecord");
                    }
                });
    }

}
