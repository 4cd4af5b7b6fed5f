/*
 * Relative paths for water-supply order history and pending orders, written without a leading
 * slash, unlike the goods paths.
 */
package com.pelrolio.palmtop.config;

public class DispensersURLConfig {
    //查询供水订单历史列表
    public static final String Dispensers_getOrderHistoryList = "ShoperProductOrder/getOrderHistoryList";
    //查询供水订单状态及待办
    public static final String Dispensers_getPendingOrderList = "ShoperProductOrder/getPendingOrderList";
}
