/*
 * Pairs a user-id request object with a planned-order payload, each reached through a getter and
 * setter pair.
 */
package com.pelrolio.palmtoplib.bean.model;

public class PlanOrderDealParam {
    private UserIdObject requestInfo;

    public UserIdObject getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(UserIdObject requestInfo) {
        this.requestInfo = requestInfo;
    }

    public PlanOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(PlanOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Public as well as behind accessors, so it can be assigned without setOrderInfo.
     */
    public PlanOrderInfo orderInfo;
}
