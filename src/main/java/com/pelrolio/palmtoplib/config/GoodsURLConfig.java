/*
 * Holds relative endpoint paths for merchant product orders, delivery tracking and shop receipts;
 * a caller appends each one to a base address. Every path here begins with a slash, while the two
 * matching DispensersURLConfig paths do not. If a path is simply concatenated to a base ending in
 * a slash, such as BASE_URL, the result has a double slash.
 */
package com.pelrolio.palmtoplib.config;

/**
 * F7 实物商品
 */
public class GoodsURLConfig {

    // 获取商品订单列表
    public final static String Good_getGoodsOrderList = "/ShoperProductOrder/getPendingOrderList";

    // 获取商品详情
    public final static String Good_getDeliveryGoodsDetail = "/ShoperProductOrder/getDeliveryOrderDetails";

    // 检索商品订单列表
    public final static String Good_searchGoodsOrderList = "/ShoperProductOrder/searchOrderList";

    /**
     * Same path as DispensersURLConfig.Dispensers_getOrderHistoryList, with a leading slash added.
     */
    public final static String Good_getOrderHistoryList = "/ShoperProductOrder/getOrderHistoryList";

    // 检索待处理订单列表
    public final static String Good_searchPendingOrderList = "/ShoperProductOrder/searchPendingOrderList";

    //商品订单->自提
    public final static String Good_selfDistribution = "/ShoperProductOrder/orderDelivery";

    //商品订单->配送
    public final static String Good_expressDelivery = "/ShoperProductOrder/orderExpress";

    //接单Url
    public final static String Good_orderConfirm = "/ShoperProductOrder/orderConfirm";

    //商品订单--现金交易接口
    public final static String Good_orderCash = "/ShoperProductOrder/orderCash";

    //生成二维码
    public final static String Good_orderQRCode = "/ShoperProductOrder/orderQRCode";

    //完成订单
    public final static String Good_orderFinished = "/ShoperProductOrder/orderFinished";

    //查询二维码的支付结果
    public final static String Good_orderQRCodeResult = "/ShoperProductOrder/orderQRCodeResult";

    //关闭订单
    public final static String Good_orderClosed = "/ShoperProductOrder/orderClosed";

    //物流详情
    public final static String Good_getLogistics = "/Delivery/getLogistics";

    //确认订单页
    public final static String Good_getConfirmOrderDetails = "/ShoperProductOrder/getConfirmOrderDetails";

    //获取待收货/已配送 商家审核状态
    public final static String Good_getOrderStatus = "/ShoperProductOrder/orderStatus";

    /**
     * Count of pending orders, under the same ShoperProductOrder controller as most paths here.
     */
    public final static String Good_getPendingOrderCount = "/ShoperProductOrder/getPendingOrderCount";
    //获取自提码详情
    public final static String Good_getShipOrderDetails ="/ShoperProductOrder/getShipOrderDetails";
    //生成商家二维码
    public final static String Good_getGeneratePayUrl = "/ShopReceipt/GeneratePayUrl";

    /**
     * This path and the two below use the ShopReceipt controller, like Good_getGeneratePayUrl,
     * rather than ShoperProductOrder.
     */
    public final static String Good_getReceiptRecords = "/ShopReceipt/GetReceiptRecords";

    public final static String Good_removeReceiptRecord = "/ShopReceipt/RemoveReceiptRecord";

    public final static String Good_receiptOrderQuery = "/ShopReceipt/ReceiptOrderQuery";
}
