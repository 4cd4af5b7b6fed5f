/*
 * Serializable holder for one untyped appParam value, exposed only through its getter and setter.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class HttpObject implements Serializable {
    private static final long serialVersionUID = 4394813790329181234L;
    private Object appParam;

    public Object getAppParam() {
        return appParam;
    }

    public void setAppParam(Object appParam) {
        this.appParam = appParam;
    }
}
