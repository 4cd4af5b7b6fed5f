/*
 * Relative order-list endpoint paths; unlike GoodsURLConfig's matching paths, these have no
 * leading slash.
 */
package com.pelrolio.palmtoplib.config;

public class DispensersURLConfig {

    //获取待处理订单接口
    public static final String Dispensers_getPendingOrderList = "ShoperProductOrder/getPendingOrderList";

    //获取历史订单接口
    public static final String Dispensers_getOrderHistoryList = "ShoperProductOrder/getOrderHistoryList";
}
