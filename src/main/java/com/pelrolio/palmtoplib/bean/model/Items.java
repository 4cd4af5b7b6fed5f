/*
 * Holds one patrol item record: an id, the patroller, the situation text and a list of attachment
 * ids, mapped to JSON through fastjson. Every accessor is annotated, so the keys keep the
 * capitalised field spellings.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class Items {
    private ArrayList<String> AttachIds;
    private String Id;
    private String Patroller;
    private String Situation;

    /**
     * Returns the held list itself, which is null until set; the setter replaces the reference
     * rather than copying the entries.
     */
    @JSONField(name = "AttachIds")
    public ArrayList<String> getAttachIds() {
        return AttachIds;
    }

    @JSONField(name = "AttachIds")
    public void setAttachIds(ArrayList<String> AttachIds) {
        this.AttachIds = AttachIds;
    }

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    @JSONField(name = "Id")
    public void setId(String Id) {
        this.Id = Id;
    }

    @JSONField(name = "Patroller")
    public String getPatroller() {
        return Patroller;
    }

    @JSONField(name = "Patroller")
    public void setPatroller(String Patroller) {
        this.Patroller = Patroller;
    }

    @JSONField(name = "Situation")
    public String getSituation() {
        return Situation;
    }

    @JSONField(name = "Situation")
    public void setSituation(String Situation) {
        this.Situation = Situation;
    }
}
