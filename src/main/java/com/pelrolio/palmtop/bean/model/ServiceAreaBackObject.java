/*
 * Wraps a service-area result: a total held as text plus the list of ServiceAreaBackItemObject
 * rows, which stays null until it is set or parsed.
 */
package com.pelrolio.palmtop.bean.model;

import java.util.ArrayList;

public class ServiceAreaBackObject {
    private String Count;//总楼栋数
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
