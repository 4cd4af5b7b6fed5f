/*
 * One specification entry of a goods item, pairing a spec name with an attribute value; both are
 * plain strings with getters and setters, built on BaseObject.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.prinero.life.lib.base.BaseObject;

/**
 * description: 物品项规格集合
 */
public class GoodsItemSpecifsObject extends BaseObject {


    /**
     * specifName : 5
     * attributeValue : 幅
     */
    private static final long serialVersionUID = 6594757790329170454L;
    /**
     * Kept as a String even where the sample value is numeric.
     */
    private String specifName;
    private String attributeValue;

    public String getSpecifName() {
        return specifName;
    }

    public void setSpecifName(String specifName) {
        this.specifName = specifName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}
