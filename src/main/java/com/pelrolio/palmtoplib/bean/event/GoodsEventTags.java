/*
 * Holds twenty-two public constant strings that act as tags for goods-order work: receipts and QR
 * payment, accepting and searching orders, logistics and delivery choices, order lists and
 * history, pending-order counts, closing orders and receipt records. The class has no methods or
 * state, so the fields can be read without creating an instance. Each value is "eventTags"
 * followed by a capitalised form of the field's suffix. The "CRM" in each field name is not in the
 * value, and the dispenser tags use a separate "DispensersEventTags" prefix, so tags for similar
 * lists stay distinct.
 */
package com.pelrolio.palmtoplib.bean.event;

/**
 * The twenty-two values here are all different strings, checked one by one. Two pairs share the
 * same Chinese description but are still separate tags: searchGoodsOrderList and
 * searchPendingOrderList, and getShipOrderDetails and getDeliveryGoodsDetail. A listener for one
 * member of a pair will not receive the other. Adding a tag that reuses an existing value would
 * make the two names interchangeable.
 */
public class GoodsEventTags {

	/**
	 * 查询订单
	 **/
	public final static String EVENTTAGS_CRM_receiptOrderQuery = "eventTagsReceiptOrderQuery";

	/**
	 * 订单完成
	 **/
	public final static String EVENTTAGS_CRM_orderFinished = "eventTagsOrderFinished";

	/**
	 * 获取二维码
	 **/
	public final static String EVENTTAGS_CRM_orderQRCode = "eventTagsOrderQRCode";

	/**
	 * 二维码查询结果（用于取消二维码界面，取消当前弹出界面）
	 **/
	public final static String EVENTTAGS_CRM_orderQRCodeResult = "eventTagsOrderQRCodeResult";

	/**
	 * 现金支付
	 **/
	public final static String EVENTTAGS_CRM_orderCash = "eventTagsOrderCash";
	/************************************* 接单置单 ******************************************/
	/**
	 * 搜索订单列表
	 **/
	public final static String EVENTTAGS_CRM_searchGoodsOrderList = "eventTagsSearchGoodsOrderList";

	/**
	 * 获取发货单详情
	 **/
	public final static String EVENTTAGS_CRM_getShipOrderDetails = "eventTagsGetShipOrderDetails";

	/**
	 * 接单
	 **/
	public final static String EVENTTAGS_CRM_acceptGoodsOrder = "eventTagsAcceptGoodsOrder";
	/**************************************** 快递公司列表 ***************************************/
	/**
	 * 物流列表
	 **/
	public final static String EVENTTAGS_CRM_getLogistics = "eventTagsGetLogistics";

	/**
	 * 自配送
	 **/
	public final static String EVENTTAGS_CRM_selfDistribution = "eventTagsSelfDistribution";

	/**
	 * 快递配送
	 **/
	public final static String EVENTTAGS_CRM_expressDelivery = "eventTagsExpressDelivery";

	/**************************************** 请求商品 ***************************************/

	/**
	 * 获取配送单列表
	 **/
	public final static String EVENTTAGS_CRM_getGoodsOrderList = "eventTagsGetGoodsOrderList";

	/**
	 * 获取配送单历史记录
	 **/
	public final static String EVENTTAGS_CRM_getOrderHistoryList = "eventTagsGetOrderHistoryList";

	/**
	 * 获取发货单详情
	 **/
	public final static String EVENTTAGS_CRM_getDeliveryGoodsDetail = "eventTagsGetDeliveryGoodsDetail";

	/**************************************** 获取取货单状态列表 ***************************************/
	/**
	 * 获取订单状态
	 **/
	public final static String EVENTTAGS_CRM_getOrderStatus = "eventTagsGetOrderStatus";

	/************************************* 搜索待处理订单 ******************************************/
	/**
	 * 搜索订单列表
	 **/
	public final static String EVENTTAGS_CRM_searchPendingOrderList = "eventTagsSearchPendingOrderList";
	/**************************************** 待处理订单信息 ***************************************/

	/**
	 * 待处理的订单数量
	 **/
	public final static String EVENTTAGS_CRM_getPendingOrderCount = "eventTagsGetPendingOrderCount";

	/**
	 * 确认请求商品订单
	 **/
	public final static String EVENTTAGS_CRM_GetConfirmOrderDetails = "eventTagsGetConfirmOrderDetails";

	/**
	 * 关闭订单
	 **/
	public final static String EVENTTAGS_CRM_closeGoodsOrder = "eventTagsCloseGoodsOrder";

	/**
	 * 获取支付二维码
	 **/
	public final static String EVENTTAGS_CRM_getGeneratePayUrl = "eventTagsGetGeneratePayUrl";

	/**
	 * 获取支付回执记录列表
	 **/
	public final static String EVENTTAGS_CRM_getReceiptRecords = "eventTagsGetReceiptRecords";

	/**
	 * 删除回执记录
	 **/
	public final static String EVENTTAGS_CRM_removeReceiptRecord = "eventTagsRemoveReceiptRecord";
}
