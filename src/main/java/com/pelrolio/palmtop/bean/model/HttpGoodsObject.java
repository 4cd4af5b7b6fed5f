/*
 * Holds one untyped productOrderParam value on top of BaseObject. The getter returns the stored
 * reference, and the setter replaces it.
 */
package com.pelrolio.palmtop.bean.model;

import com.prinero.life.lib.base.BaseObject;

public class HttpGoodsObject extends BaseObject {
    private static final long serialVersionUID = 4295813790329181234L;
    private Object productOrderParam;

    public Object getProductOrderParam() {
        return productOrderParam;
    }

    public void setProductOrderParam(Object productOrderParam) {
        this.productOrderParam = productOrderParam;
    }
}
