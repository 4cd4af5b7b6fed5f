/*
 * Holds the String tags for the goods-order flow: receipt records, order lists and searches,
 * payment links, logistics, accepting, delivery, closing, cash confirmation, completion, pickup
 * codes and pending orders. Each value is eventTags followed by the field's text after CRM_, with
 * its first letter capitalised; for example, getLogistics gives eventTagsGetLogistics. These are
 * static final Strings set from constant expressions, so the compiler copies them into each
 * reading class, and readers must be recompiled after a value changes.
 */
package com.pelrolio.palmtop.bean.event;

/**
 * <p>功能: 用来存放与CRM服务以及相关的EventTags</p>
 */
public class GoodsEventTags {

    public final static String EVENTTAGS_CRM_removeReceiptRecord = "eventTagsRemoveReceiptRecord";                               //删除收货记录
    public final static String EVENTTAGS_CRM_getReceiptRecords = "eventTagsGetReceiptRecords";                                        //获取收货记录
    public final static String EVENTTAGS_CRM_getDeliveryGoodsDetail = "eventTagsGetDeliveryGoodsDetail";                             //送货上门商品详情
    public final static String EVENTTAGS_CRM_getShipOrderDetails = "eventTagsGetShipOrderDetails";                                   // 订单详情
    /**
     * Has the same name as the DispensersEventTags goods-order-list field, but this value has no
     * Dispensers prefix, so the two tags are different strings. The order-history pair below works
     * the same way.
     */
    public final static String EVENTTAGS_CRM_getGoodsOrderList = "eventTagsGetGoodsOrderList";                                         //商品订单列表
    public final static String EVENTTAGS_CRM_getOrderHistoryList = "eventTagsGetOrderHistoryList";                                   //历史订单列表
    /**
     * This is a different string from the pending-order search tag at the end of the class:
     * GoodsOrderList versus PendingOrderList.
     */
    public final static String EVENTTAGS_CRM_searchGoodsOrderList = "eventTagsSearchGoodsOrderList";                                   //搜索商品订单列表
    public final static String EVENTTAGS_CRM_getGeneratePayUrl = "eventTagsGetGeneratePayUrl";                                      // 生成支付链接
    public final static String EVENTTAGS_CRM_getLogistics = "eventTagsGetLogistics";                                  // 获取物流跟踪信息接口
    public final static String EVENTTAGS_CRM_acceptGoodsOrder = "eventTagsAcceptGoodsOrder";                                      // 接单
    public final static String EVENTTAGS_CRM_expressDelivery = "eventTagsExpressDelivery";                                      //快递配送
    public final static String EVENTTAGS_CRM_closeGoodsOrder = "eventTagsCloseGoodsOrder";                                      // 关闭订单
    public final static String EVENTTAGS_CRM_orderCash = "eventTagsOrderCash";                                           // 确认收款
    public final static String EVENTTAGS_CRM_orderFinished = "eventTagsOrderFinished";                                      //订单完成
    public final static String EVENTTAGS_CRM_receiptOrderQuery = "eventTagsReceiptOrderQuery";                                // 提货码方式查询订单信息接口
    /**
     * Shares the eventTagsOrderQRCode stem with the pickup-code fetch tag below and differs only
     * by the Result suffix, so the two stay separate tags.
     */
    public final static String EVENTTAGS_CRM_orderQRCodeResult = "eventTagsOrderQRCodeResult";                                      //自提码结果
    public final static String EVENTTAGS_CRM_selfDistribution = "eventTagsSelfDistribution";                                      // 自提
    /**
     * Unlike its neighbours, the field name starts with a capital Get, but the value follows the
     * same pattern.
     */
    public final static String EVENTTAGS_CRM_GetConfirmOrderDetails = "eventTagsGetConfirmOrderDetails";                                      // 待确认订单
    public final static String EVENTTAGS_CRM_orderQRCode = "eventTagsOrderQRCode";                                     // 自提码获取接口
    public final static String EVENTTAGS_CRM_getPendingOrderCount = "eventTagsGetPendingOrderCount";                                      // 现场付款订单数量
    public final static String EVENTTAGS_CRM_getOrderStatus = "eventTagsGetOrderStatus";                                      // 订单状态列表
    public final static String EVENTTAGS_CRM_searchPendingOrderList = "eventTagsSearchPendingOrderList";                                      //待确认订单列表


}
