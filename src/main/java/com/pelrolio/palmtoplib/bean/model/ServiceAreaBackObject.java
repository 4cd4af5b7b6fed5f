/*
 * Pairs a count, kept as text, with the list of ServiceAreaBackItemObject entries; nothing ties
 * Count to Items.size(), so the two can differ.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.util.ArrayList;

public class ServiceAreaBackObject {
    private String Count;
    private ArrayList<ServiceAreaBackItemObject> Items;

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public ArrayList<ServiceAreaBackItemObject> getItems() {
        return Items;
    }

    public void setItems(ArrayList<ServiceAreaBackItemObject> items) {
        Items = items;
    }
}
