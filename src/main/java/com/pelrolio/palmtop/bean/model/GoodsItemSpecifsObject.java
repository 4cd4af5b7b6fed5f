/*
 * One specification entry of an item, holding the specification name and its value as plain
 * strings in a BaseObject subclass.
 */
package com.pelrolio.palmtop.bean.model;

import com.prinero.life.lib.base.BaseObject;

/**
 * 根据物品ID获取物品包含的所有规格参数
 */
public class GoodsItemSpecifsObject extends BaseObject {

    private static final long serialVersionUID = 6594757790329170454L;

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
    /**
     * Both fields start null, and the getters return them as stored, with no trimming or defaults.
     */
    private String specifName;/*规格名称*/
    private String attributeValue;/*规格值*/
}
