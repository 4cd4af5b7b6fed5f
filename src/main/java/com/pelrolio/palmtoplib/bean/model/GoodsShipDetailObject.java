/*
 * Adds nothing to GoodsDeliveryDetailObject; only the type differs.
 */
package com.pelrolio.palmtoplib.bean.model;

/**
 * 待发货订单详情
 */
public class GoodsShipDetailObject extends GoodsDeliveryDetailObject {

    private static final long serialVersionUID = 1L;
}
