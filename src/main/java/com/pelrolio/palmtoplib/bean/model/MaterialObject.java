/*
 * Describes one material line with a count, name and price, all held as Strings. The fields are
 * mapped by fastjson to JSON keys of the same capitalised names, and the class is also
 * Java-serialisable.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MaterialObject implements Serializable{

    /**
     * A fixed serialVersionUID; keeping it unchanged lets previously serialised instances still
     * deserialise after compatible edits.
     */
    private final static long serialVersionUID = -1643132101234333945L;

    String Count;
    String Name;
    String Price;
    @JSONField(name = "Count")
    public String getCount() {
        return this.Count;
    }
    @JSONField(name = "Count")
    public void setCount(String Count) {
        this.Count = Count;
    }
    @JSONField(name = "Name")
    public String getName() {
        return this.Name;
    }
    @JSONField(name = "Name")
    public void setName(String Name) {
        this.Name = Name;
    }
    @JSONField(name = "Price")
    public String getPrice() {
        return this.Price;
    }
    @JSONField(name = "Price")
    public void setPrice(String Price) {
        this.Price = Price;
    }
}
