/*
 * Serializable holder for an id, name and position, filled through its setters and read back
 * through its getters. Every field starts null, and each setter stores whatever it receives, null
 * included.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 可选关联对象：id、名称、位置
 */
public class AvaliableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
