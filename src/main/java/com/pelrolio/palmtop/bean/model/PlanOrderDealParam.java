/*
 * Pairs a UserIdObject with a PlanOrderInfo in one request object. With no @JSONField names, its
 * JSON keys come from the getters as requestInfo and orderInfo.
 */
package com.pelrolio.palmtop.bean.model;

public class PlanOrderDealParam {

        private UserIdObject requestInfo;
        public PlanOrderInfo orderInfo;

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

}
