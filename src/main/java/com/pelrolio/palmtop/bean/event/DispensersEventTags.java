/*
 * Holds two String tags, for the goods-order list and the order-history list; these values differ
 * from the matching GoodsEventTags ones.
 */
package com.pelrolio.palmtop.bean.event;

/**
 * <p>功能: 用来存放与CRM服务以及相关的EventTags</p>
 */
public class DispensersEventTags {

    public final static String Dispensers_EVENTTAGS_getGoodsOrderList = "DispensersEventTagsGetGoodsOrderList"; //商品订单列表
    public final static String Dispensers_EVENTTAGS_getOrderHistoryList = "DispensersEventTagsGetOrderHistoryList"; //历史订单列表

}
