/*
 * Holds two constant tag strings for dispenser order lists, each prefixed "DispensersEventTags"
 * rather than the lowercase "eventTags" other classes use.
 */
package com.pelrolio.palmtoplib.bean.event;

public class DispensersEventTags {
    /**
     * 获取盒子管理
     **/
    public final static String Dispensers_EVENTTAGS_getGoodsOrderList = "DispensersEventTagsGetGoodsOrderList";
    /**
     * 领取记录
     **/
    public final static String Dispensers_EVENTTAGS_getOrderHistoryList = "DispensersEventTagsGetOrderHistoryList";
}
