/*
 * Serializable holder for one logistics company name, null until set and returned exactly as
 * stored.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 物流公司
 */
public class GoodsLogisticsObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logisticsName;

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }
}
