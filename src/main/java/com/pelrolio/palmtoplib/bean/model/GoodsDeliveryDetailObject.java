/*
 * Order detail that adds an operations list to all the fields of GoodsConfirmDetailObject. The
 * list starts null, and its getter returns the stored instance.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

/**
 * 配送中/历史订单详情
 */
public class GoodsDeliveryDetailObject extends GoodsConfirmDetailObject {

    private static final long serialVersionUID = 1L;

    private ArrayList<RemarkListItemObject> operations;

    public ArrayList<RemarkListItemObject> getOperations() {
        return operations;
    }

    public void setOperations(ArrayList<RemarkListItemObject> operations) {
        this.operations = operations;
    }
}
