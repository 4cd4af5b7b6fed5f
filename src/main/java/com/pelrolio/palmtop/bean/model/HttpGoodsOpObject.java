/*
 * Serializable holder for one untyped productOrderOpParam value. Serializing it fails with
 * NotSerializableException if that value is not itself Serializable.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class HttpGoodsOpObject implements Serializable {
    private static final long serialVersionUID = 4395813790329181234L;
    private Object productOrderOpParam;

    public Object getProductOrderOpParam() {
        return productOrderOpParam;
    }

    public void setProductOrderOpParam(Object productOrderOpParam) {
        this.productOrderOpParam = productOrderOpParam;
    }
}
