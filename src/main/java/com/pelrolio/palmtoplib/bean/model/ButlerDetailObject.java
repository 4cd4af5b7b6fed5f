/*
 * Serializable pair of text values, level and remax, each null until its setter is called and
 * returned unchanged by its getter.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 管家详情：等级、服务内容
 */
public class ButlerDetailObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String level;
    private String remax;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRemax() {
        return remax;
    }

    public void setRemax(String remax) {
        this.remax = remax;
    }
}
