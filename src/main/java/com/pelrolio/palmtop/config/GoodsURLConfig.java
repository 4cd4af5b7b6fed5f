/*
 * Relative endpoint paths for the mall goods-order workflow: QR-code lookup, listing and search,
 * detail views, and state changes such as confirm, delivery, finish and close. Cashier payment
 * notices and records, and logistics, are covered as well. The pending-list and history paths name
 * the same endpoints as those in DispensersURLConfig, but carry a leading slash. Some constant
 * names differ from their endpoint names; for example, Good_selfDistribution maps to
 * orderDelivery, and Good_getOrderStatus maps to orderStatus.
 */
package com.pelrolio.palmtop.config;

public class GoodsURLConfig {

    //根据QRCode获取工单号
    public static final String Good_orderQRCode =  "/ShoperProductOrder/orderQRCode";

    //根据工单Id获取二维码
    public static final String Good_orderQRCodeResult="/ShoperProductOrder/orderQRCodeResult";

    //获取商城商品订单列表
    public static final String Good_getGoodsOrderList = "/ShoperProductOrder/getPendingOrderList";

    //搜索商品订单
    public static final String Good_searchGoodsOrderList = "/ShoperProductOrder/searchOrderList";

    public static final String Good_getConfirmOrderDetails = "/ShoperProductOrder/getConfirmOrderDetails";

    public static final String Good_getShipOrderDetails = "/ShoperProductOrder/getShipOrderDetails";

    //查询待售后条数
    public static final String Good_getPendingOrderCount = "/ShoperProductOrder/getPendingOrderCount";

    //查详细待配送订单
    public static final String Good_getDeliveryGoodsDetail = "/ShoperProductOrder/getDeliveryOrderDetails";

    //订单状态确认(确认收货确认过户)
    public static final String Good_orderConfirm = "/ShoperProductOrder/orderConfirm";

    //查询订单状态
    public static final String Good_getOrderStatus = "/ShoperProductOrder/orderStatus";

    //订单状态配送
    public static final String Good_expressDelivery = "/ShoperProductOrder/orderExpress";

    public static final String Good_orderCash = "/ShoperProductOrder/orderCash";

    //查询商品订单历史列表
    public static final String Good_getOrderHistoryList = "/ShoperProductOrder/getOrderHistoryList";

    //订单完成
    public static final String Good_orderFinished = "/ShoperProductOrder/orderFinished";

    //订单自提
    public static final String Good_selfDistribution = "/ShoperProductOrder/orderDelivery";

    //订单关闭
    public static final String Good_orderClosed = "/ShoperProductOrder/orderClosed";

    //查询已通知，待支付接口（收银端）
    public static final String Good_receiptOrderQuery = "/ShopReceipt/ReceiptOrderQuery";

    //订单通知支付
    public static final String Good_getGeneratePayUrl = "/ShopReceipt/GeneratePayUrl";

    //查询已通知支付记录
    public static final String Good_getReceiptRecords = "/ShopReceipt/GetReceiptRecords";
    //删除已经支付成功的记录信息
    public static final String Good_removeReceiptRecord = "/ShopReceipt/RemoveReceiptRecord";

    /**
     * This is the only path here outside the ShoperProductOrder and ShopReceipt groups.
     */
    public static final String Good_getLogistics = "/Delivery/getLogistics";

}
