/*
 * Wraps one untyped deliveryParam value in a Serializable holder. The payload must itself be
 * Serializable for Java serialization to succeed.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class HttpDeliveryObject implements Serializable {
    private static final long serialVersionUID = 4111233790329181234L;

    private Object deliveryParam;

    public Object getDeliveryParam() {
        return deliveryParam;
    }

    public void setDeliveryParam(Object deliveryParam) {
        this.deliveryParam = deliveryParam;
    }
}
