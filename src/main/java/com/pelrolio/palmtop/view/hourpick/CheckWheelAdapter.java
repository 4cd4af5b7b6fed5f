/*
 * Adapts a List of any element type to the wheel's WheelAdapter, showing each entry as its
 * DataDiscKey name when it is one and as toString otherwise. The maximum length it reports is
 * fixed at construction and defaults to 2.
 */
package com.pelrolio.palmtop.view.hourpick;

import com.ralrizo.base.pickerview.WheelAdapter;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import java.util.List;

public class CheckWheelAdapter<T> implements WheelAdapter {

    public static final int DEFAULT_LENGTH = 2;
    private List<T> items;
    private int length;

    public CheckWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public CheckWheelAdapter(List<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.size()) {
            if (items.get(index) instanceof DataDiscKey) {
                return ((DataDiscKey) items.get(index)).getName();
            }else {
                return items.get(index).toString();
            }
        }
        // An index that is out of range, negative ones included, yields null instead of throwing.
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
